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

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Address;
import shopserver.Order;
import shopserver.ShopServer;
import shopserver.Store;

/** The me tab's order lists: the orders by state, cancelling an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderTest {
	static final String PHONE = "13900139000", PASSWORD = "secret9";

	/**
	 * A user with an address and two orders made through the Order module (the cart's checkout is
	 * another branch's): [0] unpaid, [1] paid and sent by the shop with three carrier steps.
	 */
	static Order.Entry[] twoOrders() {
		ShopServer server = ShopServer.get();
		Store.User u = server.store.addUser(PHONE, PASSWORD);
		Address.Entry a = new Address.Entry();
		a.addressId = server.store.newId();
		a.userId = u.id;
		a.consignee = "王芳";
		a.mobile = "13900139000";
		a.province = "31";
		a.city = "383";
		a.district = "3229";
		a.address = "文三路1号";
		a.isDefault = true;
		server.module(Address.class).addresses.add(a);
		Order orders = server.module(Order.class);
		Order.Entry unpaid = orders.create(u.id, Arrays.asList(orders.line("1011", 1)), "1", a.addressId);
		Order.Entry sent = orders.create(u.id, Arrays.asList(orders.line("1021", 2)), "1", a.addressId);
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
		Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
		LoginActivity login = Screens.next(home, LoginActivity.class);
		View form = login.getSupportFragmentManager().findFragmentById(R.id.content).getView();
		LoginTest.type(form, R.id.editText1, PHONE);
		LoginTest.type(form, R.id.editText2, PASSWORD);
		form.findViewById(R.id.button1).performClick();
		Screens.waitFor("the login", () -> login.isFinishing());
		shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		return Screens.next(home, screen);
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.listView2);
	}

	/** Waits for the list to show this many rows, laid out. */
	static void waitForRows(Activity a, int rows) {
		Screens.waitFor(rows + " rows", () -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == rows);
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

	@Test
	public void theOrdersShowInTheListsOfTheirStateAndTheUnpaidOneIsCancelled() {
		Order.Entry[] orders = twoOrders();
		HomeActivity home = StartTest.openHome();
		UserOrderActivity all = logInThrough(home, R.id.cell_myorder, UserOrderActivity.class);
		waitForRows(all, 2);
		assertEquals(orders[1].orderNo, Screens.texts(row(all, 0)).get(0));
		assertTrue(Screens.texts(row(all, 0)).contains("待收货"));
		assertTrue(Screens.texts(row(all, 1)).contains("待付款"));

		all.finish();
		LoginTest.returnTo(home);
		home.findViewById(R.id.rel_waitgoods).performClick();
		UserOrderActivity waiting = Screens.next(home, UserOrderActivity.class);
		waitForRows(waiting, 1);
		assertTrue(Screens.texts(row(waiting, 0)).contains(orders[1].orderNo));
		assertTrue(Screens.texts(row(waiting, 0)).contains("派送中"));

		home.findViewById(R.id.rel_nopay).performClick();
		UserOrderActivity unpaid = Screens.next(home, UserOrderActivity.class);
		waitForRows(unpaid, 1);
		assertTrue(Screens.texts(row(unpaid, 0)).contains(orders[0].orderNo));
		row(unpaid, 0).findViewById(R.id.btn_chanel_order).performClick();
		confirm();
		Screens.waitFor("the cancel", () -> Order.CANCELLED.equals(orders[0].state));
		Screens.waitFor("the row to go", () -> list(unpaid).getAdapter().getCount() == 0);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, unpaid.layout_no.getVisibility());
		assertFalse(Order.CANCELLED.equals(orders[1].state));
	}
}
