/*
 * Order list tests, plus sign-in and list helpers that other screen tests reuse. Orders are made
 * either straight in the server's Order module or by buying through the goods and cart screens
 * with a faked billing answer. The shop server's module objects are the ones the app talks to, so
 * the tests read an entry's state after each tap. The tests check which rows each state list
 * shows, cancelling an unpaid order, and a refresh whose answer comes back after its screen is
 * destroyed.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.view.PullToRefreshView;
import com.alipay.sdk.app.PayTask;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import shopserver.Address;
import shopserver.Order;
import shopserver.ShopServer;
import shopserver.Store;

/** The me tab's order lists: the orders by state, cancelling an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderTest {
	/**
	 * logInThrough types these, so the user it signs in must have been added with them.
	 */
	static final String PHONE = "13900139000", PASSWORD = "secret9";

	/**
	 * A user with an address and two orders made straight in the Order module (the order lists'
	 * test makes its orders through the cart): [0] unpaid, [1] paid and sent by the shop with
	 * three carrier steps.
	 */
	static Order.Entry[] twoOrders() {
		ShopServer server = ShopServer.get();
		Store.User u = server.store.addUser(PHONE, PASSWORD);
		// The orders below point at this default address through its id.
		Address.Entry a = server.module(Address.class).create(u.id, "王芳", "浙江", "杭州", "西湖区", "文三路1号", "13900139000", true);
		Order orders = server.module(Order.class);
		Order.Entry unpaid = orders.create(u.id, Arrays.asList(orders.line("1011", 1)), "1", a.addressId);
		Order.Entry sent = orders.create(u.id, Arrays.asList(orders.line("1021", 2)), "1", a.addressId);
		// The order is moved to paid before the shop sends it with three carrier steps.
		orders.move(sent, Order.PAID);
		orders.send(sent.orderNo, "顺丰快递", "SF1001", "已揽件", "运输中", "派送中");
		return new Order.Entry[] { unpaid, sent };
	}

	/**
	 * A guest taps an entry of the me tab, logs in on the screen it opens and comes back to the
	 * screen the entry opens for a user.
	 */
	static <T extends Activity> T logInThrough(HomeActivity home, int entry, Class<T> screen) {
		LoginTest.meTab(home);
		home.findViewById(entry).performClick();
		// Peeks rather than takes the intent, keeping it queued for the next line while still
		// being able to report the login's result against it.
		Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
		LoginActivity login = Screens.next(home, LoginActivity.class);
		// The login form is a fragment inside the login screen's content view.
		View form = login.getSupportFragmentManager().findFragmentById(R.id.content).getView();
		LoginTest.type(form, R.id.editText1, PHONE);
		LoginTest.type(form, R.id.editText2, PASSWORD);
		form.findViewById(R.id.button1).performClick();
		Screens.waitFor("the login", () -> login.isFinishing());
		// The home receives the login's result, and only then opens the screen the entry asked
		// for.
		shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		return Screens.next(home, screen);
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.listView2);
	}

	/** Waits for the list to show this many rows, laid out. */
	static void waitForRows(Activity a, int rows) {
		Screens.waitFor(rows + " rows", () -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == rows);
		// Lays the list out so that row can fetch child views.
		list(a).measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		list(a).layout(0, 0, 480, 4000);
	}

	static View row(Activity a, int i) {
		return list(a).getChildAt(i);
	}

	/** The confirm button of the dialog now shown. */
	static void confirm() {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.btn_sure).performClick();
	}

	/** Buys one goods of the home's first wide special through the cart; payStatus is the billing client's answer. */
	static Order.Entry buy(HomeActivity home, int place, String color, String size, String payStatus) {
		Order orders = ShopServer.get().module(Order.class);
		// The new order is taken to be the one appended at this index, so no other order may be
		// created during the purchase.
		int before = orders.orders.size();
		GoodsDetailActivity goods = GoodsDetailTest.openGoods(home, place);
		goods.findViewById(R.id.tv_add_bag).performClick();
		GoodsDetailTest.choose(ShadowDialog.getLatestDialog(), color, size, R.id.btn_add_cart);
		goods.findViewById(R.id.buybag).performClick();
		OrderNewActivity cart = Screens.next(goods, OrderNewActivity.class);
		Screens.waitFor("the cart's goods", () -> OrderNewTest.rows(cart).size() == 1);
		OrderNewTest.payable(cart, true);
		// The test expects "9000" to leave the order paid and null to leave it unpaid.
		PayTask.setNextResultStatus(payStatus);
		cart.findViewById(R.id.tv_now_pay).performClick();
		if (payStatus == null) {
			// the billing client covers the screen while it asks
			ShadowInstrumentation.getInstrumentation().callActivityOnPause(cart);
			Screens.waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		} else {
			// A paid order opens the deal screen, which is closed at once.
			Screens.next(cart, OrderDealOkActivity.class).finish();
		}
		// Both screens are closed so the home is back on top for the next purchase.
		goods.finish();
		cart.finish();
		return orders.orders.get(before);
	}

	@Test
	public void theOrdersShowInTheListsOfTheirStateAndTheUnpaidOneIsCancelled() {
		Store.User u = GoodsDetailTest.signIn();
		ShopServer.get().module(Address.class).create(u.id, "王芳", "浙江", "杭州", "西湖区", "文三路1号", "13900139000", true);
		HomeActivity home = StartTest.openHome();
		// Shoes from place 1 are paid, and the bag from place 0 is left unpaid.
		Order.Entry shoes = buy(home, 1, "白色", "38", "9000"), bag = buy(home, 0, "黑色", "均码", null);
		assertEquals(Order.PAID, shoes.state);
		assertEquals(Order.UNPAID, bag.state);
		// Sending moves the paid shoes into the waiting-for-goods state, with "派送中" as its latest
		// step.
		ShopServer.get().module(Order.class).send(shoes.orderNo, "顺丰快递", "SF1001", "已揽件", "运输中", "派送中");

		LoginTest.meTab(home);
		home.findViewById(R.id.cell_myorder).performClick();
		UserOrderActivity all = Screens.next(home, UserOrderActivity.class);
		waitForRows(all, 2);
		// Newer orders come first: the bag, bought second, is row 0, with its order number as the
		// row's first text.
		assertEquals(bag.orderNo, Screens.texts(row(all, 0)).get(0));
		assertTrue(Screens.texts(row(all, 0)).contains("待付款"));
		assertEquals(shoes.orderNo, Screens.texts(row(all, 1)).get(0));
		assertTrue(Screens.texts(row(all, 1)).contains("待收货"));

		all.finish();
		LoginTest.returnTo(home);
		// Each state entry opens the same list screen, showing only orders of that state.
		home.findViewById(R.id.rel_waitgoods).performClick();
		UserOrderActivity waiting = Screens.next(home, UserOrderActivity.class);
		waitForRows(waiting, 1);
		assertTrue(Screens.texts(row(waiting, 0)).contains(shoes.orderNo));
		assertTrue(Screens.texts(row(waiting, 0)).contains("派送中"));

		home.findViewById(R.id.rel_nopay).performClick();
		UserOrderActivity unpaid = Screens.next(home, UserOrderActivity.class);
		waitForRows(unpaid, 1);
		assertTrue(Screens.texts(row(unpaid, 0)).contains(bag.orderNo));
		row(unpaid, 0).findViewById(R.id.btn_chanel_order).performClick();
		confirm();
		// Waits on the server's own entry, so the cancel must have reached the server.
		Screens.waitFor("the cancel", () -> Order.CANCELLED.equals(bag.state));
		Screens.waitFor("the row to go", () -> list(unpaid).getAdapter().getCount() == 0);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, unpaid.layout_no.getVisibility());
		// Cancelling one order leaves the other untouched.
		assertFalse(Order.CANCELLED.equals(shoes.state));
	}

	@Test
	public void aRefreshAnsweredAfterTheListIsLeftIsLetGo() {
		twoOrders();
		HomeActivity home = StartTest.openHome();
		Intent asked = logInThrough(home, R.id.cell_myorder, UserOrderActivity.class).getIntent();
		// A second list screen built from the same intent, under a controller so the test can
		// destroy it at will.
		ActivityController<UserOrderActivity> screen = Robolectric.buildActivity(UserOrderActivity.class, asked).setup();
		UserOrderActivity all = screen.get();
		waitForRows(all, 2);
		int served = ShopServer.get().served.size();

		all.onHeaderRefresh((PullToRefreshView) all.findViewById(R.id.scrollView1));
		// The screen is destroyed before the refresh is answered.
		screen.pause().stop().destroy();
		Screens.waitFor("the refresh's answer", () -> ShopServer.get().served.size() > served);
		// The answer is left to arrive after the destroy; the test passes as long as handling it
		// throws nothing.
		Screens.pass(2000);
	}
}
