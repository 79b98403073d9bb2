/*
 * Works the brand tab's view pager, whose page 0 lists all brands in a grid with like buttons and
 * page 1 the signed-in user's liked brands. brands reads names from a page's grid adapter, and
 * pullDown feeds a synthetic drag that makes a page refresh. The tests cover a like reaching the
 * server's Brand.likes map and showing in my brands, a guest's like leading to login, and the
 * on-sale filter and the sort changing the list.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.bean.BrandData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Brand;
import shopserver.ShopServer;
import shopserver.Store;

/** The brand tab: the brands to like, a like, and the liked brand in my brands. */
@RunWith(RobolectricTestRunner.class)
public class LikeBrandTest {

	/** The names of the brands a brand grid shows. */
	static List<String> brands(View page) {
		GridView grid = (GridView) page.findViewById(R.id.gridView);
		List<String> out = new ArrayList<String>();
		// The adapter null check sits in the loop condition, so a grid not yet filled yields an
		// empty list instead of throwing; items that are not BrandData are skipped.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			Object item = grid.getAdapter().getItem(i);
			if (item instanceof BrandData) {
				out.add(((BrandData) item).getBrandName());
			}
		}
		return out;
	}

	/** A finger pulling the view down from its top, as far as the screen allows. */
	static void pullDown(View v) {
		long t = SystemClock.uptimeMillis();
		// All events share the down time t and each later one adds its offset to it, so the events
		// read as one continuous drag.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Ten moves in 60-pixel steps from y 60 to 600, then the finger lifts at 600 after 700 ms.
		for (int y = 60; y <= 600; y += 60) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
	}

	@Test
	public void aLikedBrandShowsInMyBrands() throws Exception {
		Store.User u = GoodsDetailTest.signIn();
		HomeActivity home = StartTest.openHome();
		home.findViewById(R.id.layout_brand).performClick();
		Screens.pass(300);
		JuZanFragment juzan = (JuZanFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
		View all = juzan.mViewPager.getChildAt(0);
		Screens.waitFor("the brands", () -> brands(all).size() == 8);

		GridView grid = (GridView) all.findViewById(R.id.gridView);
		// The child index is the brand's place among the BrandData items plus one row's worth of
		// columns, the same offset the guest test uses for the first brand's view.
		int row = brands(all).indexOf("青柠") + grid.getNumColumns();
		Screens.waitFor("the brand's row", () -> grid.getChildAt(row) != null);
		grid.getChildAt(row).findViewById(R.id.like_tv).performClick();
		Brand brand = ShopServer.get().module(Brand.class);
		Screens.waitFor("the like", () -> brand.likes.containsKey(u.id));
		// Compares the collection's toString, so the user's likes must hold exactly the one id 7.
		assertEquals("[7]", brand.likes.get(u.id).toString());

		home.findViewById(R.id.my_ju_zan_tv).performClick();
		Screens.pass(500);
		// Tapping my_ju_zan_tv is expected to move the pager to page 1.
		assertEquals(1, juzan.mViewPager.getCurrentItem());
		View mine = juzan.mViewPager.getChildAt(1);
		// The my-brands page is refreshed by pulling down its scroll view before its names are
		// read.
		pullDown(mine.findViewById(R.id.scrollView1));
		Screens.waitFor("my brands", () -> brands(mine).equals(List.of("青柠")));
		Screens.png(home, "my-brands");
		assertTrue(StartTest.shown(home).contains("已赞"));
	}

	@Test
	public void aGuestsLikeAsksForALogin() {
		HomeActivity home = StartTest.openHome();
		home.findViewById(R.id.layout_brand).performClick();
		Screens.pass(300);
		JuZanFragment juzan = (JuZanFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
		View all = juzan.mViewPager.getChildAt(0);
		GridView grid = (GridView) all.findViewById(R.id.gridView);
		// Waits for both the eight brands and the first brand's child view, because the click
		// below needs that child to exist.
		Screens.waitFor("the brands", () -> brands(all).size() == 8 && grid.getChildAt(grid.getNumColumns()) != null);

		grid.getChildAt(grid.getNumColumns()).findViewById(R.id.like_tv).performClick();
		assertNotNull(Screens.next(home, LoginActivity.class));
		// The empty likes map shows the guest's tap stored no like on the server.
		assertTrue(ShopServer.get().module(Brand.class).likes.isEmpty());
	}

	@Test
	public void theBargainCheckAndTheSortChangeTheBrands() {
		HomeActivity home = StartTest.openHome();
		home.findViewById(R.id.layout_brand).performClick();
		Screens.pass(300);
		JuZanFragment juzan = (JuZanFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
		View all = juzan.mViewPager.getChildAt(0);
		Screens.waitFor("the brands", () -> brands(all).size() == 8);
		// The expand tab's first child holds the tab buttons: tab 0 carries the have-goods check,
		// and tab 1 opens the sort popup.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) all.findViewById(R.id.expandtab_view)).getChildAt(0);

		tabs.getChildAt(0).findViewById(R.id.sp_top_sele_havegoods).performClick();
		Screens.waitFor("the brands on sale", () -> brands(all).equals(List.of("艾茉", "北岸", "城南", "兰亭", "暖居")));

		tabs.getChildAt(1).performClick();
		// The sort choices sit in a popup window outside the activity's view tree, so the list is
		// taken from the latest popup the application's shadow saw.
		ListView sorts = (ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
		// getView builds a fresh row for the second sort choice and clicks it; the expected result
		// keeps the five on-sale brands, now most liked first.
		sorts.getAdapter().getView(1, null, sorts).performClick();
		Screens.waitFor("the most liked first", () -> brands(all).equals(List.of("城南", "艾茉", "兰亭", "北岸", "暖居")));
	}
}
