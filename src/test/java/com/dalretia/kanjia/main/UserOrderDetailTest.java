/*
 * Tests one order's detail screen. open taps a row of the order list and waits until the detail's
 * scroll view shows, which marks the order as loaded; text reads a TextView by id. The tests
 * cancel and then delete an unpaid order, refuse a cancel once the server holds the order as paid,
 * show a friend-paid order with its fixed pay way, and follow a sent order to the carrier's steps
 * and its goods.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.util.SharedSetting;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Order;
import shopserver.ShopServer;

/** One order from the order list: its detail, cancelling it and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderDetailTest {

	/** The detail of the list's row, opened with a tap on it. */
	static UserOrderDetailActivity open(UserOrderActivity list, int row) {
		// The tap goes to the row's click_ll view, which opens the detail.
		UserOrderTest.row(list, row).findViewById(R.id.click_ll).performClick();
		UserOrderDetailActivity detail = Screens.next(list, UserOrderDetailActivity.class);
		// The scroll view only shows once the order has been read from the server.
		Screens.waitFor("the order", () -> detail.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
		return detail;
	}

	static String text(UserOrderDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void anUnpaidOrderIsCancelledThenDeletedFromItsDetail() {
		Order.Entry unpaid = UserOrderTest.twoOrders()[0];
		HomeActivity home = StartTest.openHome();
		UserOrderActivity list = UserOrderTest.logInThrough(home, R.id.cell_myorder, UserOrderActivity.class);
		UserOrderTest.waitForRows(list, 2);
		// In the full list the unpaid order is the second row.
		UserOrderDetailActivity detail = open(list, 1);
		assertEquals("订单编号：" + unpaid.orderNo, text(detail, R.id.info_order_number_tv));
		assertEquals("待付款", text(detail, R.id.text_status));
		assertEquals("收货人：王芳", text(detail, R.id.user_tv));
		assertTrue(text(detail, R.id.info_address_tv).contains("浙江杭州西湖区文三路1号"));

		// hasNoPay marks that the user has an unpaid order; cancelling the only one must clear it.
		assertTrue(MainApp.getAppInstance().hasNoPay);
		detail.findViewById(R.id.tit_cancel).performClick();
		UserOrderTest.confirm();
		// A successful cancel finishes the detail.
		Screens.waitFor("the cancel", () -> detail.isFinishing());
		assertEquals(Order.CANCELLED, unpaid.state);
		Screens.waitFor("no unpaid order left", () -> !MainApp.getAppInstance().hasNoPay);

		LoginTest.returnTo(list);
		UserOrderTest.waitForRows(list, 2);
		assertTrue(Screens.texts(UserOrderTest.row(list, 1)).contains("已取消"));
		UserOrderDetailActivity cancelled = open(list, 1);
		// Once cancelled, the same button reads delete and deletes the order.
		assertEquals(cancelled.getString(R.string.delete), text(cancelled, R.id.tit_cancel));
		cancelled.findViewById(R.id.tit_cancel).performClick();
		UserOrderTest.confirm();
		Screens.waitFor("the delete", () -> cancelled.isFinishing());
		assertEquals(Order.DELETED, unpaid.state);
		LoginTest.returnTo(list);
		// The deleted order no longer comes back, so one row is left.
		UserOrderTest.waitForRows(list, 1);
	}

	@Test
	public void anOrderPaidMeanwhileIsNotCancelled() {
		Order.Entry unpaid = UserOrderTest.twoOrders()[0];
		HomeActivity home = StartTest.openHome();
		UserOrderActivity list = UserOrderTest.logInThrough(home, R.id.rel_nopay, UserOrderActivity.class);
		UserOrderTest.waitForRows(list, 1);
		UserOrderDetailActivity detail = open(list, 0);
		// The server now holds the order as paid while the detail still shows it unpaid.
		ShopServer.get().module(Order.class).move(unpaid, Order.PAID);

		detail.findViewById(R.id.tit_cancel).performClick();
		UserOrderTest.confirm();
		// The server refuses the cancel, the app shows its answer and the detail stays open.
		Screens.waitFor("the answer", () -> "订单已付款，不能取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Order.PAID, unpaid.state);
		assertFalse(detail.isFinishing());
	}

	@Test
	public void anOrderAFriendPaysKeepsItsPayWay() {
		Order.Entry unpaid = UserOrderTest.twoOrders()[0];
		unpaid.paymentId = "2";
		// Setting the user id in place of a login lets the detail ask for this user's order.
		SharedSetting.setUser_id(RuntimeEnvironment.getApplication(), unpaid.userId);
		// opened as an order's push opens it (the list opens the friend's page instead)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderDetailActivity.class).putExtra("order_no", unpaid.orderNo);
		UserOrderDetailActivity detail = Robolectric.buildActivity(UserOrderDetailActivity.class, intent).setup().get();
		Screens.waitFor("the order", () -> detail.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pay).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.ll_my_pay).getVisibility());
		// A friend pays, so the pay way is shown but cannot be changed.
		assertFalse(detail.findViewById(R.id.pay_way_rl).isClickable());
	}

	@Test
	public void aSentOrderShowsTheCarriersStepsFromTheListToItsDetailAndOpensItsGoods() {
		Order.Entry sent = UserOrderTest.twoOrders()[1];
		HomeActivity home = StartTest.openHome();
		UserOrderActivity list = UserOrderTest.logInThrough(home, R.id.rel_waitgoods, UserOrderActivity.class);
		UserOrderTest.waitForRows(list, 1);
		// A sent order's row opens its detail from the delivery area.
		UserOrderTest.row(list, 0).findViewById(R.id.delivery_layout).performClick();
		UserOrderDetailActivity detail = Screens.next(list, UserOrderDetailActivity.class);
		Screens.waitFor("the order", () -> detail.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
		assertEquals("待收货", text(detail, R.id.text_status));
		View delivery = detail.findViewById(R.id.us_delivery);
		assertEquals(View.VISIBLE, delivery.getVisibility());
		assertEquals("顺丰快递", ((TextView) delivery.findViewById(R.id.textView1)).getText().toString());
		assertEquals("SF1001", ((TextView) delivery.findViewById(R.id.textView2)).getText().toString());
		View steps = delivery.findViewById(R.id.layout_step);
		assertEquals(View.VISIBLE, steps.getVisibility());
		List<String> shown = Screens.texts(steps);
		// Steps show newest first: out for delivery, in transit, then collected.
		assertTrue(shown.indexOf("派送中") < shown.indexOf("运输中") && shown.indexOf("运输中") < shown.indexOf("已揽件"));
		// Without this, a missing first step would read as index -1 and still pass the ordering
		// check.
		assertTrue(shown.indexOf("派送中") >= 0);
		// The five characters cut off are the order-number label, for example 订单编号： before the
		// number.
		assertEquals(sent.orderNo, text(detail, R.id.info_order_number_tv).substring(5));

		((ViewGroup) detail.findViewById(R.id.dynamic_layout)).getChildAt(0).performClick();
		// The first child of the goods list stands for the order's first goods, so its id reaches
		// the goods detail.
		GoodsDetailActivity goods = Screens.next(detail, GoodsDetailActivity.class);
		assertEquals(sent.goods.get(0).goodsId, goods.getIntent().getStringExtra("GoodsDetailActivity_gsId"));
	}
}
