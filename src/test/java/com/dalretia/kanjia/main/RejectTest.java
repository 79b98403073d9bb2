/*
 * Drives the me tab's returns screen end to end against the in-process shop server. aReturn seeds
 * a return into the server's return list before the app starts, and open walks from the returns
 * list to a detail screen. The tests first follow a return to its detail and submit a delivery
 * number, then check that a blank number never reaches the server.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.Order;
import shopserver.ReturnGoods;
import shopserver.ShopServer;

/** The me tab's returns: the list, a return's progress and the delivery number of the parcel sent back. */
@RunWith(RobolectricTestRunner.class)
public class RejectTest {

	/** A return of the sent order's goods, as the server keeps one asked for. */
	static ReturnGoods.Entry aReturn() {
		// The second of the two seeded orders is the sent one, so the return takes its first goods
		// line and its user, letting the logged-in user see it.
		Order.Entry sent = UserOrderTest.twoOrders()[1];
		ReturnGoods.Entry e = new ReturnGoods.Entry();
		e.returnNo = "TH9001";
		e.userId = sent.userId;
		e.orderNo = sent.orderNo;
		e.goodsId = sent.goods.get(0).goodsId;
		e.specId = sent.goods.get(0).specId;
		e.cause = "2";
		e.explain = "";
		e.number = 1;
		e.time = ShopServer.get().store.now();
		// The entry goes straight into the server module's list, so it must be added before the
		// app asks for returns.
		ShopServer.get().module(ReturnGoods.class).returns.add(e);
		return e;
	}

	/** The detail of the list's first return, opened with a tap on its goods. */
	static RejectDetailActivity open(RejectActivity list) {
		UserOrderTest.waitForRows(list, 1);
		View goods = UserOrderTest.row(list, 0).findViewById(R.id.textView1);
		// The goods text itself holds no click listener, so the walk climbs to the nearest
		// ancestor that handles the tap.
		while (!goods.hasOnClickListeners()) {
			goods = (View) goods.getParent();
		}
		goods.performClick();
		return Screens.next(list, RejectDetailActivity.class);
	}

	@Test
	public void aReturnIsFollowedToItsDetailAndGetsTheParcelsDeliveryNumber() {
		ReturnGoods.Entry asked = aReturn();
		HomeActivity home = StartTest.openHome();
		RejectActivity list = UserOrderTest.logInThrough(home, R.id.rel_regoods, RejectActivity.class);
		RejectDetailActivity detail = open(list);
		assertTrue(StartTest.shown(detail).contains("退货单号：TH9001"));
		assertTrue(StartTest.shown(detail).contains("129.00"));
		assertTrue(StartTest.shown(detail).contains("支付宝"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_delivery).getVisibility());
		TextView left = (TextView) detail.findViewById(R.id.tv_time);
		// The return's time is the server clock's now, so the countdown is read near its full
		// length once it has been filled in.
		Screens.waitFor("the time left", () -> left.getText().toString().startsWith("还剩"));
		assertTrue(left.getText().toString(), left.getText().toString().startsWith("还剩6天23时"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_delivery).getVisibility());

		((EditText) detail.findViewById(R.id.edt_text)).setText(" YT2002 ");
		// The number is typed with spaces on both sides; the assertion below expects it stored as
		// YT2002, so it is trimmed before it is sent.
		detail.findViewById(R.id.btn_return).performClick();
		Screens.waitFor("the delivery number", () -> ReturnGoods.DELIVERY_GIVEN.equals(asked.state));
		assertEquals("YT2002", asked.deliveryNo);
		Screens.waitFor("the new progress", () -> detail.findViewById(R.id.layout_delivery).getVisibility() == View.GONE);
		assertEquals("物流单号已提交", ShadowToast.getTextOfLatestToast());

		// Reopening from the same list reads the return afresh, so the saved number must now show
		// in the delivery panel.
		detail.finish();
		RejectDetailActivity again = open(list);
		View delivery = again.findViewById(R.id.us_delivery);
		assertEquals(View.VISIBLE, delivery.getVisibility());
		assertEquals("YT2002", ((TextView) delivery.findViewById(R.id.textView2)).getText().toString());
	}

	@Test
	public void anEmptyDeliveryNumberIsNotSent() {
		aReturn();
		HomeActivity home = StartTest.openHome();
		RejectActivity list = UserOrderTest.logInThrough(home, R.id.rel_regoods, RejectActivity.class);
		RejectDetailActivity detail = open(list);
		((EditText) detail.findViewById(R.id.edt_text)).setText("  ");
		// Two spaces count as an empty number, so the tap gives the empty-number toast.
		detail.findViewById(R.id.btn_return).performClick();
		// Leaves time for any request to go out before checking that the server never served the
		// delivery-number call.
		Screens.pass(300);
		assertEquals("物流单号不能为空 ", ShadowToast.getTextOfLatestToast());
		assertTrue(!ShopServer.get().served.contains("returnGoods.deliveryNo"));
	}
}
