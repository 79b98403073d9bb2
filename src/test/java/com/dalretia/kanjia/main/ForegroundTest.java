/*
 * Robolectric tests that take the home screen's coming-specials block to one special's goods and
 * that special's sale reminder. Each test first polls until the home shows a link view whose
 * JumpPageData tag has type 7, then clicks it. It reads the specials from ForegroundFragment.goods
 * and opens the first one into SpecialGoodsActivity. The signed-in run confirms the reminder
 * dialog and checks the ShopServer Goods module stored it for the user. The guest run expects a
 * refusal and an empty store, and the last run rebuilds the specials screen and expects the same
 * list again.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.bean.ForegroundItemBean;
import com.dalretia.kanjia.data.JumpPageData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Goods;
import shopserver.ShopServer;
import shopserver.Store;

/** The coming specials of the home screen's block, one of them and its sale reminder. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {

	/** The view below root whose tag is the home block's link of this type. */
	static View link(View root, int type) {
		// Depth-first pre-order search: the root is checked before its children, so the first
		// match in layout order wins. Views without a matching tag are only descended into.
		if (root.getTag() instanceof JumpPageData && ((JumpPageData) root.getTag()).getType() == type) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = link(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		// Null when nothing in the tree matches, so callers can poll with waitFor until the block
		// is inflated.
		return null;
	}

	/**
	 * Titles in list order, so one equals against a List.of value checks both the count and each
	 * title.
	 */
	static List<String> titles(ForegroundFragment f) {
		List<String> out = new ArrayList<String>();
		for (ForegroundItemBean b : f.goods) {
			out.add(b.getTitle());
		}
		return out;
	}

	@Test
	public void theComingSpecialsShowAndOneTakesASaleReminder() throws Exception {
		// Signs in before the home opens, so the reminder is sent under this user's id, which the
		// final check looks up.
		Store.User u = GoodsDetailTest.signIn();
		HomeActivity home = StartTest.openHome();
		// The block shows only after the home's data arrives, so the link is polled for first;
		// clicking earlier would dereference null.
		Screens.waitFor("the coming block", () -> link(home.getWindow().getDecorView(), 7) != null);
		link(home.getWindow().getDecorView(), 7).performClick();
		ForegroundActivity coming = Screens.next(home, ForegroundActivity.class);
		ForegroundFragment f = (ForegroundFragment) coming.getSupportFragmentManager().findFragmentById(R.id.fragment);
		Screens.waitFor("the coming specials", () -> titles(f).equals(List.of("悠米母婴预热")));
		Screens.png(coming, "coming");

		// Picks the grid entry backed by the very first goods object, matched by identity, not
		// equals.
		SpecialGoodsTest.clickItem(f.gridView, t -> t == f.goods.get(0));
		SpecialGoodsActivity sp = Screens.next(coming, SpecialGoodsActivity.class);
		SpecialGoodsFragment list = sp.sgFragment;
		Screens.waitFor("the goods of the special", () -> SpecialGoodsTest.names(list).equals(List.of("婴儿纯棉爬服")));
		assertEquals(View.VISIBLE, list.tvSaleRemind.getVisibility());
		assertEquals("开售提醒", list.tvSaleRemind.getText().toString());

		list.tvSaleRemind.performClick();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		// The reminder asks for confirmation, and only the positive button sends it.
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Goods goods = ShopServer.get().module(Goods.class);
		Screens.waitFor("the reminder", () -> "已设提醒".equals(list.tvSaleRemind.getText().toString()));
		// Reminders are kept per user id, and this user's entry must hold "16".
		assertTrue(goods.reminders.get(u.id).contains("16"));
		Screens.png(sp, "coming-special");
	}

	@Test
	public void aGuestsSaleReminderIsRefused() {
		HomeActivity home = StartTest.openHome();
		Screens.waitFor("the coming block", () -> link(home.getWindow().getDecorView(), 7) != null);
		link(home.getWindow().getDecorView(), 7).performClick();
		ForegroundActivity coming = Screens.next(home, ForegroundActivity.class);
		ForegroundFragment f = (ForegroundFragment) coming.getSupportFragmentManager().findFragmentById(R.id.fragment);
		Screens.waitFor("the coming specials", () -> f.goods.size() == 1);
		SpecialGoodsTest.clickItem(f.gridView, t -> t == f.goods.get(0));
		SpecialGoodsFragment list = Screens.next(coming, SpecialGoodsActivity.class).sgFragment;
		// With no signed-in step before it, the test waits for the reminder label to exist and be
		// visible before tapping it.
		Screens.waitFor("the sale reminder", () -> list.tvSaleRemind != null && list.tvSaleRemind.getVisibility() == View.VISIBLE);

		list.tvSaleRemind.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// For a guest the server's refusal arrives as a toast, the label keeps its unset text, and
		// no user gets a reminder.
		Screens.waitFor("the server's answer", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("开售提醒", list.tvSaleRemind.getText().toString());
		assertTrue(ShopServer.get().module(Goods.class).reminders.isEmpty());
	}

	@Test
	public void theComingSpecialsShowAgainWhenTheScreenIsRebuilt() {
		HomeActivity home = StartTest.openHome();
		Screens.waitFor("the coming block", () -> link(home.getWindow().getDecorView(), 7) != null);
		link(home.getWindow().getDecorView(), 7).performClick();
		// The started activity is rebuilt from the intent the home fired, through an
		// ActivityController, so recreate can tear it down and rebuild it.
		ActivityController<ForegroundActivity> coming = Robolectric
				.buildActivity(ForegroundActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		coming.recreate();
		// The fragment is looked up again after recreate because the rebuilt activity holds a new
		// instance.
		ForegroundFragment f = (ForegroundFragment) coming.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
		Screens.waitFor("the coming specials", () -> titles(f).equals(List.of("悠米母婴预热")));
	}
}
