/*
 * Checks what the me tab shows and starts: order counts per state for the logged-in user only, the
 * coins link built from the server's seed, the version dialog for a current and a newer version,
 * clearing the external cache, and feedback sent or refused when empty. Orders and seed values are
 * written straight into ShopServer before the home screen opens, so the app reads them on its
 * first load. text treats a hidden count badge as empty, which is how a zero count is checked.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.Order;
import shopserver.Other;
import shopserver.ShopServer;
import shopserver.Store;

/** The me tab: the user's order counts and links, the version check, the cache and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

	static String text(HomeActivity home, int id) {
		TextView v = (TextView) home.findViewById(id);
		// A hidden badge reads as "" whatever text it still holds, so a state with no orders is
		// compared against "".
		return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
	}

	@Test
	public void aLoggedInUserSeesTheCountsOfTheirOwnOrdersAndTheirCoins() {
		Store store = ShopServer.get().store;
		Store.User user = store.addUser(LoginTest.PHONE, "secret1"), other = store.addUser("13900139000", "secret1");
		Order orders = ShopServer.get().module(Order.class);
		// Two unpaid orders for the user give the wait-pay count of 2; the other user's order,
		// added last, must not count.
		orders.create(user.id, Collections.singletonList(orders.line("1011", 1)), "1", "");
		orders.create(user.id, Collections.singletonList(orders.line("1012", 2)), "1", "");
		Order.Entry paid = orders.create(user.id, Collections.singletonList(orders.line("1013", 1)), "1", "");
		// Moved to PAID, this order counts as waiting to be sent.
		orders.move(paid, Order.PAID);
		Order.Entry sent = orders.create(user.id, Collections.singletonList(orders.line("1014", 1)), "1", "");
		orders.move(sent, Order.PAID);
		// A paid order that is then sent counts as waiting for goods instead, so each of those two
		// badges shows 1.
		orders.send(sent.orderNo, "顺丰速运", "SF1001", "已揽件");
		orders.create(other.id, Collections.singletonList(orders.line("1015", 1)), "1", "");

		HomeActivity home = StartTest.openHome();
		LoginActivity login = LoginTest.logIn(home, LoginTest.PHONE, "secret1");
		Screens.waitFor("the login", () -> login.isFinishing());
		LoginTest.returnTo(home);
		Screens.waitFor("the counts", () -> "2".equals(text(home, R.id.tv_waitpay_nums)));
		assertEquals("1", text(home, R.id.tv_waitsend_nums));
		assertEquals("1", text(home, R.id.tv_waitgoods_nums));
		assertEquals("", text(home, R.id.tv_regoods_nums));

		home.findViewById(R.id.cell_mycoin).performClick();
		Intent coins = shadowOf(home).getNextStartedActivity();
		assertEquals(PromotionDetailActivity.class.getName(), coins.getComponent().getClassName());
		// The coins page URL is the seed's myStockUrl with the user's id as the user_id query
		// parameter.
		assertEquals(store.seed.optString("myStockUrl") + "?user_id=" + user.id, coins.getStringExtra("PromotionDetailActivity_activeUrl"));
	}

	@Test
	public void theVersionCheckSaysTheAppIsNewest() {
		HomeActivity home = StartTest.openHome();
		LoginTest.meTab(home);
		assertEquals(View.VISIBLE, home.findViewById(R.id.txt_version).getVisibility());
		home.findViewById(R.id.cell_version).performClick();
		assertEquals(1, StartTest.dialogsShowing(home.getString(R.string.now_version)));
	}

	@Test
	public void theVersionCheckOffersTheNewerVersionTheServerHolds() throws Exception {
		// Raising the seed's version before the home screen opens makes the app's first version
		// query see a newer one.
		ShopServer.get().store.seed.getJSONObject("version").put("now", "1.1").put("type", 1).put("title", "发现新版本1.1");
		HomeActivity home = StartTest.openHome();
		Screens.waitFor("the version asked", () -> MainApp.getAppInstance().getVersionInfo() != null);
		// The newer version is fetched at start, but its dialog shows only after the version row
		// is tapped.
		assertEquals(0, StartTest.dialogsShowing("发现新版本1.1"));
		LoginTest.meTab(home);
		assertEquals(View.VISIBLE, home.findViewById(R.id.iv_version).getVisibility());
		home.findViewById(R.id.cell_version).performClick();
		assertEquals(1, StartTest.dialogsShowing("发现新版本1.1"));
	}

	@Test
	public void theCacheRowClearsTheCache() throws Exception {
		HomeActivity home = StartTest.openHome();
		// A file inside a subfolder of the external cache shows clearing reaches nested files; the
		// empty listing below confirms nothing is left.
		File cached = new File(home.getExternalCacheDir(), "img/1.png");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		LoginTest.meTab(home);
		home.findViewById(R.id.cell_cache).performClick();
		assertFalse(cached.exists());
		assertEquals(0, home.getExternalCacheDir().list().length);
		assertEquals(home.getString(R.string.cache_clean), ShadowToast.getTextOfLatestToast());
	}

	static FeedbackActivity openFeedback(HomeActivity home) {
		LoginTest.meTab(home);
		home.findViewById(R.id.cell_appsuggest).performClick();
		return Screens.next(home, FeedbackActivity.class);
	}

	@Test
	public void feedbackReachesTheServer() {
		HomeActivity home = StartTest.openHome();
		FeedbackActivity feedback = openFeedback(home);
		LoginTest.type(feedback.getWindow().getDecorView(), R.id.edt_text, "希望多一些男装特卖");
		// The counter matches the nine characters typed.
		assertEquals("9", ((TextView) feedback.findViewById(R.id.text_num)).getText().toString());
		feedback.findViewById(R.id.button_submit).performClick();
		Screens.waitFor("the feedback sent", () -> feedback.isFinishing());
		Other other = ShopServer.get().module(Other.class);
		assertEquals(1, other.feedback.size());
		// Index 2 of the stored feedback entry holds the message text.
		assertEquals("希望多一些男装特卖", other.feedback.get(0)[2]);
	}

	@Test
	public void emptyFeedbackIsNotSent() {
		HomeActivity home = StartTest.openHome();
		FeedbackActivity feedback = openFeedback(home);
		feedback.findViewById(R.id.button_submit).performClick();
		assertEquals("请填写反馈信息", ShadowToast.getTextOfLatestToast());
		// Waits half a second so a request, had one been sent, would appear in served.
		Screens.pass(500);
		assertFalse(ShopServer.get().served.contains("Other.feedback"));
		assertFalse(feedback.isFinishing());
	}
}
