/*
 * Tests the app's start against the shop server. openHome builds the start screen, follows it to
 * the home screen and waits until the home fragment holds its home data; the other test classes
 * start from it. shown and dialogsShowing read text off a screen or off the open dialogs. The
 * tests cover the home specials, the notice shown once, the update offer, the retry with the
 * server down, the bottom tabs and the first-run preference dialog.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.UserDialogFragment;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Other;
import shopserver.ShopServer;

/** The app's start: the start screen, then the home screen with what the shop server holds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	public static HomeActivity openHome() {
		StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		HomeActivity home = Screens.next(startup, HomeActivity.class);
		// Waiting for homeJson means callers find the specials loaded, not just the screen
		// created.
		Screens.waitFor("the home specials", () -> ((GoodsFragment) current(home)).homeJson != null);
		return home;
	}

	static List<String> shown(android.app.Activity a) {
		return Screens.texts(a.getWindow().getDecorView());
	}

	@Test
	public void homeShowsTheSpecialsTheServerHolds() throws Exception {
		HomeActivity home = openHome();
		ShopServer server = ShopServer.get();
		JSONArray specials = server.store.array("specials");
		// Both titles come in one answer, so once the first shows, the second is checked at once.
		Screens.waitFor("the first special's title", () -> shown(home).contains(specials.optJSONObject(0).optString("title")));
		assertTrue(shown(home).contains(specials.optJSONObject(1).optString("title")));
		// served records the name of each call the server answered.
		assertTrue(server.served.contains("Goods.home"));
		assertTrue(server.served.contains("Other.start"));
	}

	/** The shown dialogs that show this text. */
	static long dialogsShowing(String text) {
		// Counts only dialogs still showing, so ones dismissed earlier are left out.
		return ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains(text)).count();
	}

	@Test
	public void homeShowsTheServersNoticeOnce() throws Exception {
		HomeActivity home = openHome();
		String content = ShopServer.get().store.seed.getJSONObject("notice").getString("content");
		Screens.waitFor("the notice", () -> dialogsShowing(content) == 1);
		// Dismissing every dialog means any notice counted later must be shown anew.
		ShadowDialog.getShownDialogs().forEach(d -> d.dismiss());

		((GoodsFragment) current(home)).loadNotice();
		// The second notice call proves the app asked again, and the wait afterwards gives a late
		// dialog time to appear.
		Screens.waitFor("the notice asked again", () -> ShopServer.get().served.stream().filter("Other.notice"::equals).count() == 2);
		Screens.pass(500);
		assertEquals(0, dialogsShowing(content));
	}

	@Test
	public void aNewerVersionOnTheServerIsOffered() throws Exception {
		// The seed is changed before the start, so the start call already answers with the newer
		// version.
		ShopServer.get().store.seed.getJSONObject("version").put("now", "1.1").put("type", 2).put("title", "发现新版本1.1");
		openHome();
		Screens.waitFor("the update dialog", () -> dialogsShowing("发现新版本1.1") == 1);
		assertEquals("1.1", MainApp.getAppInstance().getVersionInfo().getNow());
	}

	@Test
	public void withTheServerDownTheStartScreenOffersARetry() {
		String host = JsonRequest.HOST;
		// Points requests at a local port the start request cannot reach, so it fails; the real
		// host is kept to restore it.
		JsonRequest.HOST = "http://127.0.0.1:9/api.php?";
		StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		View loading = startup.findViewById(R.id.loading);
		Screens.waitFor("the retry view", () -> loading.findViewById(R.id.text_Timeout).getVisibility() == View.VISIBLE);
		// peek leaves the queue as it is, so the later Screens.next still sees the home start.
		assertNull(shadowOf(startup).peekNextStartedActivity());

		// The host is restored before the tap, so the retry reaches the server.
		JsonRequest.HOST = host;
		loading.performClick();
		assertNotNull(Screens.next(startup, HomeActivity.class));
	}

	@Test
	public void theBottomTabsSwitchScreens() {
		HomeActivity home = openHome();
		home.findViewById(R.id.layout_hot).performClick();
		// Each wait lets the fragment transaction for the tab run before the container is read.
		Screens.pass(300);
		assertTrue(current(home) instanceof PreheatFragment);
		home.findViewById(R.id.layout_brand).performClick();
		Screens.pass(300);
		assertTrue(current(home) instanceof JuZanFragment);
		home.findViewById(R.id.layout_me).performClick();
		Screens.pass(300);
		assertTrue(current(home) instanceof MeFragment);
		home.findViewById(R.id.layout_home).performClick();
		Screens.pass(300);
		assertTrue(current(home) instanceof GoodsFragment);
	}

	private static Fragment current(HomeActivity home) {
		return home.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	@Test
	public void aNewDeviceIsAskedItsPreferencesAndTheServerKeepsThem() {
		HomeActivity home = openHome();
		Screens.waitFor("the preference dialog", () -> home.getSupportFragmentManager().findFragmentByTag("userInfoDialog") != null);
		UserDialogFragment dialog = (UserDialogFragment) home.getSupportFragmentManager().findFragmentByTag("userInfoDialog");
		View view = dialog.getView();
		GridView sex = (GridView) view.findViewById(R.id.sex_layout);
		GridView cats = (GridView) view.findViewById(R.id.cats_layout);
		// Sex position 1 and category positions 0 and 2 are checked; the server keeps them as 1
		// and 1,3.
		sex.setItemChecked(1, true);
		cats.setItemChecked(0, true);
		cats.setItemChecked(2, true);
		view.findViewById(R.id.submit_btn).performClick();

		Other other = ShopServer.get().module(Other.class);
		String uuid = Util.getUUID(home);
		Screens.waitFor("the server to keep the preferences", () -> other.preferences.containsKey(uuid));
		assertEquals("1", other.preferences.get(uuid)[0]);
		assertEquals("1,3", other.preferences.get(uuid)[1]);

		// Loading the start data again reads the stored choices back, shown by category 1 unchosen
		// and category 2 chosen.
		home.loadStartData();
		Screens.waitFor("the start data again", () -> MainApp.getAppInstance().getStartData().isCollect());
		assertFalse(MainApp.getAppInstance().getStartData().getCats().get(1).isChoose());
		assertTrue(MainApp.getAppInstance().getStartData().getCats().get(2).isChoose());
	}
}
