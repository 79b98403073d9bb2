/*
 * Tests the search screen built as the system would start it. search types a word, taps search and
 * returns the goods fragment of the SpecialGoodsActivity that starts next; names from
 * SpecialGoodsTest reads its goods. list digs the brand wall's ListView out of its view tree. The
 * tests cover word results, the empty and signs-only inputs, the brand wall's sorted brands, and
 * the category tabs' two-level lists leading to a goods screen.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.sortview.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search screen, started as the system starts it: the word search, the brand wall and the category tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * The explicit Intent gives the activity the same intent a launch from the system would.
	 */
	static SearchActivity openSearch() {
		return Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
	}

	/** The goods list the search opens for the word. */
	static SpecialGoodsFragment search(SearchActivity search, String word) {
		((TextView) search.findViewById(R.id.auto_complete_tv)).setText(word);
		search.findViewById(R.id.text_search).performClick();
		// Screens.next returns the activity that search started, so each call opens a fresh goods
		// screen.
		return Screens.next(search, SpecialGoodsActivity.class).sgFragment;
	}

	@Test
	public void aWordShowsItsGoodsAnUnknownWordNoneAndAnEmptyOrSignsOnlyWordNoList() {
		SearchActivity search = openSearch();
		SpecialGoodsFragment shoes = search(search, "跑步");
		Screens.waitFor("the goods of the word", () -> SpecialGoodsTest.names(shoes).equals(List.of("轻便跑步鞋")));

		// A word with no goods still opens the list, which shows its no-goods layout instead of
		// rows.
		SpecialGoodsFragment none = search(search, "手表");
		Screens.waitFor("the no-goods view", () -> none.getView() != null
				&& none.getView().findViewById(R.id.layout_no).getVisibility() == View.VISIBLE);
		assertEquals(0, SpecialGoodsTest.names(none).size());

		((TextView) search.findViewById(R.id.auto_complete_tv)).setText("  ");
		// A blank word and a word of signs only are both tapped; the toast checked below belongs
		// to the last tap, and neither tap may start a screen.
		search.findViewById(R.id.text_search).performClick();
		((TextView) search.findViewById(R.id.auto_complete_tv)).setText("!?");
		search.findViewById(R.id.text_search).performClick();
		assertEquals(search.getString(R.string.input_wrong_agagin_input), ShadowToast.getTextOfLatestToast());
		// Waits so a late start would be recorded before getNextStartedActivity is checked.
		Screens.pass(300);
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	/**
	 * Searches depth first and returns the first ListView, or null if the tree has none; the
	 * loop's instanceof check ends it at once for a leaf view.
	 */
	private static ListView list(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = list(((ViewGroup) v).getChildAt(i));
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	@Test
	public void theBrandWallListsTheBrandsByLetterAndTheCategoriesOpenTheirGoods() {
		SearchActivity search = openSearch();
		BrandWallFragment wall = (BrandWallFragment) search.getSupportFragmentManager().findFragmentById(R.id.fragment);
		// The adapter is only set once the brands have arrived from the server.
		Screens.waitFor("the brands", () -> wall.stickyLvAdapter != null);
		List<String> brands = new ArrayList<String>();
		for (int i = 0; i < wall.stickyLvAdapter.getCount(); i++) {
			brands.add(((SortModel) wall.stickyLvAdapter.getItem(i)).getName());
		}
		// The adapter holds the brands already sorted into the wall's letter order.
		assertEquals(List.of("艾茉", "北岸", "城南", "兰亭", "木槿", "暖居", "青柠", "悠米"), brands);
		// Clicks position 2 with a null view, as the list's item listener only needs the position;
		// that brand's goods are the two checked below.
		list(wall.sortListView).performItemClick(null, 2, 0);
		SpecialGoodsActivity brand = Screens.next(search, SpecialGoodsActivity.class);
		Screens.waitFor("the brand's goods", () -> SpecialGoodsTest.names(brand.sgFragment).equals(List.of("真皮单肩包", "轻便跑步鞋")));

		((android.widget.RadioButton) search.findViewById(R.id.search_classify)).setChecked(true);
		// Lets the fragment swap after the classify tab is checked.
		Screens.pass(300);
		// The fragment is looked up again because the container now holds the classify fragment.
		SearchClassifyFragment classify = (SearchClassifyFragment) search.getSupportFragmentManager().findFragmentById(R.id.fragment);
		Screens.waitFor("the categories", () -> classify.classifyRightAdapter != null);
		assertEquals(6, classify.leftAdapter.getCount());
		// Before any tap, the right list shows the first category's children.
		assertEquals("连衣裙", ((com.dalretia.kanjia.data.DataClassify) classify.classifyRightAdapter.getItem(0)).catName);
		ListView left = (ListView) classify.getView().findViewById(R.id.classify_filter_classify_lv);
		// Choosing the third left category refills the right list, which then holds three items.
		left.performItemClick(null, 2, 2);
		ListView right = classify.classifyRighttLv;
		assertEquals(3, right.getAdapter().getCount());
		// The second right item opens a goods screen titled with that category's name and holding
		// its one goods.
		right.performItemClick(null, 1, 1);
		SpecialGoodsActivity shoes = Screens.next(search, SpecialGoodsActivity.class);
		assertEquals("鞋靴", ((TextView) shoes.findViewById(R.id.btn_title)).getText().toString());
		Screens.waitFor("the category's goods", () -> SpecialGoodsTest.names(shoes.sgFragment).equals(List.of("轻便跑步鞋")));
	}
}
