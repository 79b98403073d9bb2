/*
 * Robolectric tests of the goods screen, reached by tapping a goods view in the home's first
 * visible horizontal strip. signIn stores a server account's id in SharedSetting, and openGoods
 * waits for the strip and then for specView before returning. choose drives the spec dialog by
 * visible text. The tests then check local state (cart badge, MainApp order list, toasts, started
 * intents) and the ShopServer modules (Cart, Favorites, Other, Order) that the app writes to
 * asynchronously. signIn and openGoods are also called from the order, show-order and specials
 * tests, so changes to them reach those suites.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.util.SharedSetting;
import com.dalretia.kanjia.view.MyHorizontalScrollView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import shopserver.Address;
import shopserver.Cart;
import shopserver.Favorites;
import shopserver.Order;
import shopserver.Other;
import shopserver.ShopServer;
import shopserver.Store;

/** The goods screen, opened from the home's goods strip: see it, choose a spec, cart, favourite, share. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

	/** A shopper with an account on the server, signed in on this device the way a returning user is. */
	static Store.User signIn() {
		// Writes the account on the server, then its id into shared settings, which is all the app
		// reads to count the user as signed in; no login screen is driven.
		Store.User u = ShopServer.get().store.addUser("13800000001", "secret1");
		SharedSetting.setUser_id(RuntimeEnvironment.getApplication(), u.id);
		return u;
	}

	/** The home opened, then the goods at this place of the first wide special's strip, its specs loaded. */
	static GoodsDetailActivity openGoods(HomeActivity home, int place) {
		// The strip's first child is the row of goods views, and place indexes into it: 0 opens
		// goods 106 (the bag) and 1 the shoes in these tests.
		Screens.waitFor("a special's goods strip", () -> strip(home.getWindow().getDecorView()) != null);
		((ViewGroup) strip(home.getWindow().getDecorView()).getChildAt(0)).getChildAt(place).performClick();
		GoodsDetailActivity goods = Screens.next(home, GoodsDetailActivity.class);
		// The specs load after the goods detail, and the dialog choices rely on them, so the
		// screen is returned only once specView is set.
		Screens.waitFor("the goods' specs", () -> goods.specView != null);
		return goods;
	}

	/** Chooses the colour and size in the goods dialog and taps one of its buttons. */
	static void choose(Dialog dialog, String color, String size, int button) {
		// Colour and size are looked up inside their own layouts, so a label that appears in both
		// is not mixed up. The button is tapped only after both choices.
		tap(dialog.findViewById(R.id.layout_color), color);
		tap(dialog.findViewById(R.id.layout_size), size);
		dialog.findViewById(button).performClick();
	}

	/** Taps the shown text view below root that reads text. */
	static void tap(View root, String text) {
		View v = find(root, text);
		// Fails with the missing text named, instead of a NullPointerException on the click.
		assertTrue("no " + text + " shown", v != null);
		v.performClick();
	}

	private static View find(View v, String text) {
		// A hidden view prunes its whole subtree, so text inside a gone or invisible layout is
		// never matched.
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match, so "289" would not find a view that reads "￥289".
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static MyHorizontalScrollView strip(View v) {
		// An invisible strip is not returned, but its children are still searched; the first
		// visible strip in depth-first order wins.
		if (v instanceof MyHorizontalScrollView && v.getVisibility() == View.VISIBLE) {
			return (MyHorizontalScrollView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			MyHorizontalScrollView s = strip(((ViewGroup) v).getChildAt(i));
			if (s != null) {
				return s;
			}
		}
		return null;
	}

	/**
	 * Every text shown in the window; the tests only check membership, so the order and any
	 * repeats don't matter.
	 */
	static List<String> shown(Activity a) {
		return Screens.texts(a.getWindow().getDecorView());
	}

	@Test
	public void aGoodsOfTheHomeShowsItsNamePriceAndSpecs() throws Exception {
		GoodsDetailActivity goods = openGoods(StartTest.openHome(), 0);
		Screens.png(goods, "goods-detail");
		List<String> shown = shown(goods);
		// Each expected string must equal one view's whole text, price signs included.
		assertTrue(shown.contains("真皮单肩包"));
		assertTrue(shown.contains("￥289"));
		assertTrue(shown.contains("￥699"));
		assertTrue(shown.contains("棕色"));
		assertTrue(shown.contains("黑色"));
		assertTrue(shown.contains("均码"));
		assertTrue(shown.contains("品牌：城南"));
	}

	@Test
	public void aChosenSpecGoesIntoTheCartAndTheServersCart() {
		Store.User u = signIn();
		GoodsDetailActivity goods = openGoods(StartTest.openHome(), 0);
		goods.findViewById(R.id.tv_add_bag).performClick();
		// Signed in, the add tap opens the spec dialog at once; the guest case below goes to login
		// instead.
		choose(ShadowDialog.getLatestDialog(), "黑色", "均码", R.id.btn_add_cart);

		// The badge comes from the local cart and updates at once, while the server cart is
		// written asynchronously and so is polled.
		assertEquals("1", ((TextView) goods.findViewById(R.id.tv_bg_num)).getText().toString());
		Cart cart = ShopServer.get().module(Cart.class);
		Screens.waitFor("the server's cart", () -> cart.carts.containsKey(u.id) && !cart.carts.get(u.id).isEmpty());
		Order.Line line = cart.carts.get(u.id).get(0);
		// Black in one size of goods 106 is spec 1062 on the server, with an amount of 1.
		assertEquals("1062", line.specId);
		assertEquals(1, line.num);
	}

	@Test
	public void addingWithNoSpecChosenIsRefused() {
		signIn();
		GoodsDetailActivity goods = openGoods(StartTest.openHome(), 0);
		goods.findViewById(R.id.tv_add_bag).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Tapping add before choosing any spec.
		dialog.findViewById(R.id.btn_add_cart).performClick();

		// The refusal is only a toast: the dialog stays open and nothing reaches the local cart.
		assertEquals(goods.getString(R.string.gs_spec_choose), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertTrue(MainApp.getAppInstance().getOrderList().isEmpty());
	}

	@Test
	public void aFavouriteIsListedInFavouritesAndTakenBack() {
		Store.User u = signIn();
		HomeActivity home = StartTest.openHome();
		GoodsDetailActivity goods = openGoods(home, 0);
		goods.findViewById(R.id.layout_like).performClick();
		Favorites favorites = ShopServer.get().module(Favorites.class);
		// The favourite is stored under goods id 106, the id the share and show-order checks also
		// use for this goods.
		Screens.waitFor("the favourite on the server", () -> favorites.of(u.id).contains("106"));
		Screens.waitFor("the like count", () -> "1".equals(((TextView) goods.findViewById(R.id.textViewLike)).getText().toString()));
		goods.findViewById(R.id.btn_back).performClick();

		home.findViewById(R.id.iv_fav).performClick();
		FavActivity fav = Screens.next(home, FavActivity.class);
		Screens.waitFor("the favourite listed", () -> shown(fav).contains("真皮单肩包"));
		android.widget.ListView list = (android.widget.ListView) fav.findViewById(R.id.listView1);
		// Reopening from the favourites list starts a new goods screen that must learn isfav from
		// the server, so the second like tap removes the favourite rather than adding it.
		list.performItemClick(list.getChildAt(0), 0, 0);
		GoodsDetailActivity again = Screens.next(fav, GoodsDetailActivity.class);
		Screens.waitFor("the goods as a favourite", () -> again.mDataGsDetail != null && again.mDataGsDetail.isfav == 1);
		again.findViewById(R.id.layout_like).performClick();
		Screens.waitFor("the favourite taken back", () -> favorites.of(u.id).isEmpty());
		// favCount is read from the screen's field rather than its label.
		Screens.waitFor("the like count taken back", () -> again.favCount == 0);
	}

	@Test
	public void aShareIsHandedToThePlatformAndReported() {
		Store.User u = signIn();
		GoodsDetailActivity goods = openGoods(StartTest.openHome(), 0);
		goods.findViewById(R.id.btn_share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		android.widget.GridView grid = (android.widget.GridView) share.findViewById(R.id.gridView);
		// The first channel hands the share to ShareSDK and reports it to the server as a pair of
		// user id and goods id; the dialog is expected to close.
		grid.performItemClick(grid.getChildAt(0), 0, 0);

		Other other = ShopServer.get().module(Other.class);
		Screens.waitFor("the share reported", () -> !other.shares.isEmpty());
		assertEquals(u.id, other.shares.get(0)[0]);
		assertEquals("106", other.shares.get(0)[1]);
		// The title is the goods name, a space, then the share_zt string.
		assertEquals("真皮单肩包 " + goods.getString(R.string.share_zt), ShareSDK.getLastShared().getShareParams().get("title"));
		assertFalse(share.isShowing());
	}

	@Test
	public void aGuestsTapOnTheCartGoesToLoginAndComesBackToTheSpecs() {
		GoodsDetailActivity goods = openGoods(StartTest.openHome(), 0);
		goods.findViewById(R.id.tv_add_bag).performClick();
		// A guest's tap starts the login screen for a result with request code 102 instead of
		// opening the dialog.
		ShadowActivity.IntentForResult login = shadowOf(goods).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(102, login.requestCode);

		// The user is signed in before RESULT_OK is delivered, because the screen answers it by
		// opening the spec dialog, and the add that follows needs a user.
		signIn();
		shadowOf(goods).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		choose(dialog, "棕色", "均码", R.id.btn_add_cart);
		assertEquals(1, MainApp.getAppInstance().getOrderList().size());
	}

	@Test
	public void aBargainIsOrderedAtItsPriceListedOnTheHomeWhileUnpaidAndShared() {
		Store.User u = signIn();
		// The order screen needs an address before it accepts payment; payable below waits for it
		// to load.
		ShopServer.get().module(Address.class).create(u.id, "张三", "上海", "上海市", "浦东新区", "世纪大道1号", "13800000001", true);
		HomeActivity home = StartTest.openHome();
		GoodsDetailActivity shoes = openGoods(home, 1);
		shoes.findViewById(R.id.tv_add_bag).performClick();
		// The shoes and, next, the black bag go into the cart first; the buy-now order below must
		// leave both there.
		choose(ShadowDialog.getLatestDialog(), "白色", "38", R.id.btn_add_cart);
		shoes.finish();
		GoodsDetailActivity goods = openGoods(home, 0);
		goods.findViewById(R.id.tv_add_bag).performClick();
		choose(ShadowDialog.getLatestDialog(), "黑色", "均码", R.id.btn_add_cart);
		// With a spec chosen the screen shows the bargain price: 199.00 against the bag's ￥289, a
		// cut of 90 that the order screen shows too.
		assertTrue(shown(goods).contains("砍价价￥199.00"));
		goods.findViewById(R.id.button_buy2).performClick();
		// Buy now with the brown spec orders just that one goods, apart from the cart lines.
		choose(ShadowDialog.getLatestDialog(), "棕色", "均码", R.id.btn_buy_now);
		OrderNewActivity cart = Screens.next(goods, OrderNewActivity.class);
		Screens.waitFor("the bargain's cut", () -> shown(cart).contains("砍掉-90元"));
		OrderNewTest.payable(cart, true);
		cart.findViewById(R.id.tv_now_pay).performClick();
		// The payment comes back unpaid, yet the order already exists on the server.
		Screens.waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// the order holds the bargained goods alone; the shoes and the black bag stay in the cart
		Order.Entry order = ShopServer.get().module(Order.class).orders.get(0);
		assertEquals(1, order.goods.size());
		// The amount is the bargain price, 199.00, not 289.
		assertEquals("199.00", order.amount);
		// The shoes and the black bag are the two lines left in the local cart.
		assertEquals(2, MainApp.getAppInstance().getOrderList().size());

		// back on the home, which asks for the running bargains again
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
		// The home shows the running bargain with the same 90.00 cut.
		Screens.waitFor("the bargain on the home", () -> shown(home).contains("已砍掉90.00元"));
		assertTrue(shown(home).contains("真皮单肩包"));

		// friends are asked to help through a share of the bargain's page
		home.findViewById(R.id.bargin_share_tv).performClick();
		android.widget.GridView channels = (android.widget.GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
		channels.performItemClick(channels.getChildAt(0), 0, 0);
		Screens.waitFor("the bargain shared", () -> ShareSDK.getLastShared() != null);
		// The shared link is the server base plus the order number, so a friend's help reaches
		// this very order.
		assertEquals(ShopServer.get().base() + "/bargain?order_no=" + order.orderNo, ShareSDK.getLastShared().getShareParams().get("url"));
	}

	@Test
	public void thePicturesOpenFullScreenAndTheShopIsCalled() {
		GoodsDetailActivity goods = openGoods(StartTest.openHome(), 0);
		goods.findViewById(R.id.btn_call).performClick();
		Intent call = shadowOf(goods).getNextStartedActivity();
		// The call button starts an intent whose data is this fixed tel: URI.
		assertEquals("tel:400-820-0000", call.getData().toString());

		View pager = goods.findViewById(R.id.vPager);
		((android.support.v4.view.ViewPager) pager).setCurrentItem(1);
		// A down and an up at one point with no move is a tap on the pager's current page, item 1.
		// It opens the full-screen viewer on that same page out of the goods' 3 pictures.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		ImagesActivity images = Screens.next(goods, ImagesActivity.class);
		assertEquals(3, images.imgs.length);
		assertEquals(1, ((android.support.v4.view.ViewPager) images.findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void theShowOrdersOfTheGoodsOpen() {
		GoodsDetailActivity goods = openGoods(StartTest.openHome(), 0);
		goods.findViewById(R.id.txt_shaidan).performClick();
		Intent show = shadowOf(goods).getNextStartedActivity();
		assertEquals(ShowOrderActivity.class.getName(), show.getComponent().getClassName());
		// The show-order screen gets the goods id 106 as a string extra.
		assertEquals("106", show.getStringExtra("ShowOrderActivity_gsId"));
	}
}
