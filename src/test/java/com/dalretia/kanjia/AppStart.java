package com.dalretia.kanjia;

import static org.junit.Assert.assertTrue;

import com.dalretia.kanjia.main.HomeActivity;
import com.dalretia.kanjia.main.StartupActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the app opened against the shop server stand-in, followed from the
 * start screen to the home screen; prints what each screen shows and draws it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// setup() runs create, start and resume, as the system would.
		StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		show("startup", startup);
		// Fails if the start screen opens any other screen first.
		HomeActivity home = Screens.next(startup, HomeActivity.class);
		// The goods arrive from the server in the background. Drawing before a known name shows
		// would capture an empty home.
		Screens.waitFor("the home screen's goods", () -> Screens.texts(home.getWindow().getDecorView()).contains("艾茉春装特卖"));
		List<String> shown = show("home", home);
		assertTrue(shown.contains("艾茉春装特卖"));
	}

	/**
	 * Prints the screen's texts under its name, draws it to a PNG, and returns the texts for
	 * checks.
	 */
	private static List<String> show(String name, android.app.Activity a) throws Exception {
		List<String> texts = Screens.texts(a.getWindow().getDecorView());
		File png = Screens.png(a, name);
		System.out.println("== " + name + " (" + a.getClass().getSimpleName() + ", " + png + ")");
		for (String t : texts) {
			System.out.println("  " + t);
		}
		return texts;
	}
}
