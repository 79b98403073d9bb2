package com.dalretia.kanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests and the start command do with the running app: wait, follow screens, read and draw them. */
public final class Screens {
	private Screens() {
	}

	/**
	 * Runs the main looper, its clock moving 100 ms a step, until the condition holds; the server
	 * and the app's background threads answer in between. Fails after ten seconds of steps, or
	 * fifteen real seconds on a busy machine, whichever is later.
	 */
	public static void waitFor(String what, BooleanSupplier condition) {
		// At least 200 steps: 20 s of app clock and about 4 s of sleep. Steps go on until 15 real
		// seconds have passed.
		long end = System.nanoTime() + 15_000_000_000L;
		for (int i = 0; i < 200 || System.nanoTime() < end; i++) {
			step();
			if (condition.getAsBoolean()) {
				return;
			}
		}
		fail("waited in vain for " + what);
	}

	/** Lets ms of app time pass, the background threads answering in between. */
	public static void pass(long ms) {
		// Rounds up to whole steps: pass(250) runs 3 steps, 300 ms.
		for (long t = 0; t < ms; t += 100) {
			step();
		}
	}

	private static void step() {
		try {
			// Real time for the server and the app's worker threads. Idling the looper only runs
			// main-thread work.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			// Keeps the interrupt visible to the caller.
			Thread.currentThread().interrupt();
		}
		// Moves the main looper's clock and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The screen the activity started last, created and resumed as the system would; its class must be the one given. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		// The start may come from a callback after a server answer, so it is waited for.
		waitFor(expected.getSimpleName() + " to be started", () -> shadowOf(from).peekNextStartedActivity() != null);
		// Taking the intent lets the next call see the following start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent.getComponent());
		assertEquals(expected.getName(), target(intent.getComponent()));
		// Built from the same intent, so its extras reach the new screen.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The class an intent's component runs: an activity-alias runs its target. */
	private static String target(ComponentName c) {
		try {
			ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(c, 0);
			// Only an alias has a targetActivity; a plain activity runs its own class.
			return info.targetActivity != null ? info.targetActivity : c.getClassName();
		} catch (PackageManager.NameNotFoundException e) {
			// A component not known to the package manager is taken as named.
			return c.getClassName();
		}
	}

	/** The texts of the shown TextViews below the view, in drawing order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A hidden group hides its whole subtree, so nothing below is read.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			// Empty texts are left out; the list holds only something shown.
			if (t != null && t.length() > 0) {
				out.add(t.toString());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Draws the activity's window into target/screens/name.png and returns the file. */
	public static File png(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		// Before layout the size is 0, so 480 × 800 is drawn instead.
		int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File dir = new File("target/screens");
		dir.mkdirs();
		File f = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// PNG is lossless, so the quality value has no effect. A file of the same name is
			// overwritten.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}
}
