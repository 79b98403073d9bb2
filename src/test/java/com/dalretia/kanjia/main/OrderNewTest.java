/*
 * Robolectric tests of the order screen (OrderNewActivity) reached from a filled cart. cartOfTwo
 * builds the usual starting point through the real screens: it signs in, optionally adds an
 * address, puts the bag and the shoes in the cart, opens the cart and waits until it can pay. rows
 * and row find goods rows by their CartItemView tags, and total reads the pay-amount label. The
 * tests then change amounts, promotions and pay types and check the totals shown, the orders in
 * the ShopServer Order module and the local MainApp cart.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.view.View;
import android.widget.GridView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowInstrumentation;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import shopserver.Address;
import shopserver.Order;
import shopserver.ShopServer;
import shopserver.Store;

/** The cart (the order screen): its goods and amounts, the order confirmed, the payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderNewTest {

	/** A signed-in shopper with an address, who put the bag (1062) and the shoes (1071) in the cart and opened it. */
	static OrderNewActivity cartOfTwo(boolean withAddress) {
		// The steps run in a fixed order. The bag's screen is finished before the shoes' one
		// opens, and the cart opens from the shoes screen's bag button.
		Store.User u = GoodsDetailTest.signIn();
		if (withAddress) {
			ShopServer.get().module(Address.class).create(u.id, "张三", "上海", "上海市", "浦东新区", "世纪大道1号", "13800000001", true);
		}
		HomeActivity home = StartTest.openHome();
		GoodsDetailActivity bag = GoodsDetailTest.openGoods(home, 0);
		bag.findViewById(R.id.tv_add_bag).performClick();
		GoodsDetailTest.choose(ShadowDialog.getLatestDialog(), "黑色", "均码", R.id.btn_add_cart);
		bag.finish();
		GoodsDetailActivity shoes = GoodsDetailTest.openGoods(home, 1);
		shoes.findViewById(R.id.tv_add_bag).performClick();
		GoodsDetailTest.choose(ShadowDialog.getLatestDialog(), "白色", "38", R.id.btn_add_cart);
		shoes.findViewById(R.id.buybag).performClick();
		OrderNewActivity cart = Screens.next(shoes, OrderNewActivity.class);
		// Rows are built asynchronously, so two rows means both lines have arrived.
		Screens.waitFor("the cart's goods", () -> rows(cart).size() == 2);
		payable(cart, withAddress);
		return cart;
	}

	/** Waits for what the cart loads before its pay button works: the pay types and the shopper's address, if any. */
	static void payable(OrderNewActivity cart, boolean withAddress) {
		// Pay types are inflated into pay_layout only after they arrive, and the pay tap needs one
		// to send.
		Screens.waitFor("the pay types", () -> ((ViewGroup) cart.findViewById(R.id.pay_layout)).getChildCount() > 0);
		// Without an address the condition is true at once, so only the pay types are waited for.
		Screens.waitFor("the address", () -> !withAddress || cart.adress_id != null);
	}

	/** The goods rows of the cart. */
	static List<CartItemView> rows(OrderNewActivity cart) {
		List<CartItemView> out = new ArrayList<CartItemView>();
		// Rows are found by their CartItemView tag anywhere under mLayout, in depth-first order.
		collect(cart.mLayout, out);
		return out;
	}

	private static void collect(View v, List<CartItemView> out) {
		// A view is added before its children, so each tagged view counts once wherever it is
		// nested.
		if (v.getTag() instanceof CartItemView) {
			out.add((CartItemView) v.getTag());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	static String total(OrderNewActivity cart) {
		return ((TextView) cart.findViewById(R.id.txt_allPromotionPrice)).getText().toString();
	}

	/** The row of the goods. */
	static CartItemView row(OrderNewActivity cart, String goodsId) {
		for (CartItemView r : rows(cart)) {
			if (r.item.gsId.equals(goodsId)) {
				return r;
			}
		}
		// Fails here, rather than returning null, when no row carries this goods id.
		throw new AssertionError("no row of goods " + goodsId);
	}

	@Test
	public void anAmountChangedAndAGoodsRemovedShowTheServersTotal() {
		OrderNewActivity cart = cartOfTwo(true);
		// Bag 289 plus shoes 199 is 488, and the 满399减30 promotion takes 30 off, giving 458.
		assertEquals("实付款：￥458", total(cart));
		// button2 raises the bag to 2: 2×289+199−30 = 747, the total the server sends back.
		row(cart, "106").view.findViewById(R.id.button2).performClick();
		Screens.waitFor("the total of two bags", () -> total(cart).equals("实付款：￥747"));

		// The delete is confirmed in a dialog. What remains is 2×289−30 = 548, still above 399, so
		// the promotion still applies.
		row(cart, "107").view.findViewById(R.id.btn_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		Screens.waitFor("the total without the shoes", () -> total(cart).equals("实付款：￥548"));
		assertEquals(1, rows(cart).size());
		assertEquals(1, MainApp.getAppInstance().getOrderList().size());
	}

	@Test
	public void aPromotionTakenOffRaisesTheTotal() {
		OrderNewActivity cart = cartOfTwo(true);
		assertTrue(GoodsDetailTest.shown(cart).contains("满399减30"));
		assertEquals("实付款：￥458", total(cart));
		ViewGroup promotions = (ViewGroup) cart.findViewById(R.id.layout_promotion2);
		// Unticking the first promotion leaves 289+199 = 488 with nothing taken off.
		promotions.getChildAt(0).findViewById(R.id.img_sele).performClick();
		Screens.waitFor("the total without the promotion", () -> total(cart).equals("实付款：￥488"));
	}

	@Test
	public void anOrderWithAddressRemarkInvoiceAndPayTypeStaysUnpaidAndIsListedAmongTheUnpaid() {
		OrderNewActivity cart = cartOfTwo(true);
		cart.findViewById(R.id.layout_remark).performClick();
		RemarkActivity remark = Screens.next(cart, RemarkActivity.class);
		((TextView) remark.findViewById(R.id.edt1)).setText("请周末送货");
		remark.findViewById(R.id.textView1).performClick();
		((TextView) remark.findViewById(R.id.edt2)).setText("上海某公司");
		remark.findViewById(R.id.button_go).performClick();
		// The remark screen's result is handed back by hand, with the request that started it and
		// the intent it set.
		shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				shadowOf(remark).getResultIntent());
		ViewGroup payTypes = (ViewGroup) cart.findViewById(R.id.pay_layout);
		// The first pay type is sent as paymentId "1".
		payTypes.getChildAt(0).performClick();
		cart.findViewById(R.id.tv_now_pay).performClick();
		// the billing client covers the screen while it asks
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(cart);

		// The payment comes back unpaid, yet the order stays on the server with the amount,
		// remark, invoice, pay type and both goods.
		Screens.waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		Order.Entry order = ShopServer.get().module(Order.class).orders.get(0);
		assertEquals(Order.UNPAID, order.state);
		assertEquals("458.00", order.amount);
		assertEquals("请周末送货", order.remark);
		assertEquals("上海某公司", order.invoice);
		assertEquals("1", order.paymentId);
		assertEquals(2, order.goods.size());
		// Placing the order empties the local cart even though it is unpaid.
		assertTrue(MainApp.getAppInstance().getOrderList().isEmpty());

		// Once resumed after the failed payment, the cart goes on to the user's orders, where the
		// new order shows as unpaid.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(cart);
		UserOrderActivity unpaid = Screens.next(cart, UserOrderActivity.class);
		Screens.waitFor("the order among the unpaid", () -> GoodsDetailTest.shown(unpaid).contains(order.orderNo));
		assertTrue(GoodsDetailTest.shown(unpaid).contains("待支付"));
	}

	@Test
	public void aPaidAnswerLeadsToTheOutcomeScreenAndThePaidOrder() {
		OrderNewActivity cart = cartOfTwo(true);
		// The pay task is told to answer status 9000 next, which the cart takes as paid.
		PayTask.setNextResultStatus("9000");
		cart.findViewById(R.id.tv_now_pay).performClick();

		OrderDealOkActivity ok = Screens.next(cart, OrderDealOkActivity.class);
		Order.Entry order = ShopServer.get().module(Order.class).orders.get(0);
		Screens.waitFor("the paid order's number", () -> ok.order_no != null);
		assertEquals(order.orderNo, ok.order_no);
		assertEquals(Order.PAID, order.state);
		// The paid path also finishes the cart screen.
		assertTrue(cart.isFinishing());
	}

	@Test
	public void payingByWeChatHandsTheOrdersPaymentToWeChat() {
		OrderNewActivity cart = cartOfTwo(true);
		// The WeChat factory is switched to its test app, and the finally switches it back so
		// later tests see the default.
		WXAPIFactory.setTestWXApp(true, true);
		try {
			ViewGroup payTypes = (ViewGroup) cart.findViewById(R.id.pay_layout);
			// The third pay type is sent as paymentId "3".
			payTypes.getChildAt(2).performClick();
			cart.findViewById(R.id.tv_now_pay).performClick();
			Screens.waitFor("the request handed to WeChat", () -> WXAPIFactory.getLastReq() != null);
		} finally {
			WXAPIFactory.setTestWXApp(false, false);
		}
		Order.Entry order = ShopServer.get().module(Order.class).orders.get(0);
		assertEquals("3", order.paymentId);
		// The request handed to WeChat carries the order's payNo as its prepay id, and the order
		// stays unpaid until WeChat answers.
		assertEquals(order.payNo, WXAPIFactory.getLastReq().prepayId);
		assertEquals(Order.UNPAID, order.state);
	}

	@Test
	public void confirmingWithNoAddressIsRefused() {
		OrderNewActivity cart = cartOfTwo(false);
		Screens.waitFor("the add-an-address row", () -> cart.findViewById(R.id.layout_addads).getVisibility() == View.VISIBLE);
		cart.findViewById(R.id.tv_now_pay).performClick();
		// A refusal leaves no state to poll for, so a fixed wait passes before the checks that
		// nothing reached the server.
		Screens.pass(500);

		assertEquals(cart.getString(R.string.no_address), ShadowToast.getTextOfLatestToast());
		assertTrue(ShopServer.get().module(Order.class).orders.isEmpty());
		assertEquals(2, rows(cart).size());
	}

	@Test
	public void theCartKeepsItsGoodsAndAmountsWhenItsScreenCloses() {
		OrderNewActivity cart = cartOfTwo(true);
		row(cart, "106").view.findViewById(R.id.button2).performClick();
		cart.findViewById(R.id.btn_back).performClick();
		// the system ends the finished screen
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(cart);
		// Leaving the screen keeps both local lines.
		assertEquals(2, MainApp.getAppInstance().getOrderList().size());

		// the stored cart, as a login reads it
		MainApp.getAppInstance().resetOrderList(MainApp.getAppInstance().getUser_id());
		assertEquals(2, MainApp.getAppInstance().getOrderItemById("106").num);
	}

	@Test
	public void aFriendAskedToPayGetsTheLinkAndTheOrderWaitsForThem() {
		OrderNewActivity cart = cartOfTwo(true);
		cart.findViewById(R.id.tv_other_pay).performClick();
		GridView channels = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
		// The third channel places the order with paymentId "2" and puts the pay link with the
		// order number into the shared text.
		channels.performItemClick(channels.getChildAt(2), 2, 2);

		OtherPaySuccessActivity waiting = Screens.next(cart, OtherPaySuccessActivity.class);
		Order.Entry order = ShopServer.get().module(Order.class).orders.get(0);
		assertEquals("2", order.paymentId);
		assertTrue(String.valueOf(ShareSDK.getLastShared().getShareParams().get("text")).contains("/pay?order_no=" + order.orderNo));
		assertTrue(GoodsDetailTest.shown(waiting).contains(String.format(waiting.getString(R.string.order_number), order.orderNo)));

		waiting.findViewById(R.id.other_pay_success_tv).performClick();
		Screens.waitFor("the friend's payment not there", () -> "好友还未支付".equals(ShadowToast.getTextOfLatestToast()));
		// The order is marked paid straight in the server's store, so the next check reports that
		// the friend has paid.
		order.state = Order.PAID;
		waiting.findViewById(R.id.other_pay_success_tv).performClick();
		Screens.waitFor("the friend's payment there", () -> "好友已支付".equals(ShadowToast.getTextOfLatestToast()));
	}
}
