/*
 * Tests a special's goods list opened from its home tile, then its sort and filter bar. clickItem
 * finds a laid-out list child by its tag and clicks it at its position, and openSpecial uses it on
 * the home grid. names reads goods from the adapter's data, while tab and position locate the
 * bar's tabs and a filter grid's item. The tests check server order, the price sort, the colour
 * filter and the in-stock switch.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.view.expandtab.ExpandTabView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A special's goods list, opened from its tile on the home screen, with its filter and sort bar. */
@RunWith(RobolectricTestRunner.class)
public class SpecialGoodsTest {

	/** Clicks the shown item of the list whose tag passes the test, as a tap would. */
	static void clickItem(AbsListView list, Predicate<Object> tag) {
		// Rows exist only after the data arrives and the list lays them out, so the click waits
		// for a matching child.
		Screens.waitFor("the item to be shown", () -> child(list, tag) != null);
		View child = child(list, tag);
		// The position is taken from the view, because the child index and the adapter position
		// differ once the list has scrolled.
		int position = list.getPositionForView(child);
		list.performItemClick(child, position, list.getItemIdAtPosition(position));
	}

	/**
	 * Looks only at laid-out children, so an item scrolled off screen is not found; children with
	 * no tag are skipped, so the predicate never sees null.
	 */
	private static View child(AbsListView list, Predicate<Object> tag) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).getTag() != null && tag.test(list.getChildAt(i).getTag())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** The names of the goods a goods list holds, in order. */
	static List<String> names(SpecialGoodsFragment f) {
		List<String> out = new ArrayList<String>();
		// The adapter's data holds every goods, including ones not yet drawn, in the order shown.
		for (Object g : f.imagerLoaderAdapter.dataProvider()) {
			out.add(((DataGoods) g).gsName);
		}
		return out;
	}

	private static View tab(ExpandTabView bar, int index) {
		// The bar's first child holds the tab views, indexed 0 to 2 from the left.
		return ((ViewGroup) bar.getChildAt(0)).getChildAt(index);
	}

	private static int position(AdapterView<?> grid, String name) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(grid.getAdapter().getItem(i))) {
				return i;
			}
		}
		// Failing with the missing name makes a changed filter list show up plainly.
		throw new AssertionError("no " + name);
	}

	static SpecialGoodsActivity openSpecial(String title) {
		return openSpecial(StartTest.openHome(), title);
	}

	static SpecialGoodsActivity openSpecial(HomeActivity home, String title) {
		Fragment goods = home.getSupportFragmentManager().findFragmentById(R.id.content);
		AbsListView grid = (AbsListView) goods.getView().findViewById(R.id.gridView);
		// The home grid's tiles carry their DataSpeciallist as the view tag, matched here by
		// title.
		clickItem(grid, t -> t instanceof DataSpeciallist && title.equals(((DataSpeciallist) t).title));
		return Screens.next(home, SpecialGoodsActivity.class);
	}

	@Test
	public void aSpecialShowsItsGoodsAndTheSortAndFilterChangeThem() throws Exception {
		SpecialGoodsActivity sp = openSpecial("城南鞋包专场");
		SpecialGoodsFragment f = sp.sgFragment;
		Screens.waitFor("the goods of the special", () -> names(f).size() == 3);
		// Unsorted, the goods come in the server's order.
		assertEquals(List.of("真皮单肩包", "轻便跑步鞋", "羊毛围巾"), names(f));
		Screens.waitFor("the filter and sort bar", () -> f.headExpandTabView.getChildCount() > 0);

		tab(f.headExpandTabView, 2).performClick();
		ListView sorts = (ListView) shadowOf(sp.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
		// The popup's rows take their click listener in getView, so a freshly built row 2 can be
		// clicked for the third sort option.
		sorts.getAdapter().getView(2, null, sorts).performClick();
		Screens.waitFor("the goods by price", () -> names(f).equals(List.of("羊毛围巾", "轻便跑步鞋", "真皮单肩包")));

		tab(f.headExpandTabView, 1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView groups = (ListView) dialog.findViewById(R.id.dialog_filter_lv);
		// Group 0 of the filter dialog holds the colour grid, whose items are the colour names.
		GridView colours = (GridView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.item_lv_filter_choose_gv);
		colours.performItemClick(null, position(colours, "黑色"), 0);
		dialog.findViewById(R.id.dialog_filter_finish).performClick();
		// With black chosen and the filter finished, the scarf drops out and the price order
		// stays.
		Screens.waitFor("the black goods", () -> names(f).equals(List.of("轻便跑步鞋", "真皮单肩包")));
		Screens.png(sp, "special-goods");
	}

	@Test
	public void inStockOnlyLeavesOutTheSoldOutGoods() {
		SpecialGoodsActivity sp = openSpecial("城南鞋包专场");
		SpecialGoodsFragment f = sp.sgFragment;
		Screens.waitFor("the goods of the special", () -> names(f).size() == 3);
		Screens.waitFor("the filter and sort bar", () -> f.headExpandTabView.getChildCount() > 0);

		// Tab 0 holds the in-stock switch; one of the three goods is sold out and drops out of the
		// list.
		tab(f.headExpandTabView, 0).findViewById(R.id.sp_top_sele_havegoods).performClick();
		Screens.waitFor("the goods in stock", () -> names(f).equals(List.of("真皮单肩包", "轻便跑步鞋")));
	}
}
