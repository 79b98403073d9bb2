/*
 * Drives the home screen to a category's screen and checks the specials it lists, then switches to
 * another category with that screen's own tabs and opens one special's goods. titles reads the
 * specials' titles from the fragment's adapter data, and tab finds a tab by the DataHomeType held
 * in its view tag. Each check polls with Screens.waitFor because the lists fill only after the
 * server answers.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.data.DataHomeType;
import com.dalretia.kanjia.data.DataSpeciallist;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category of the home screen's tabs: its specials, another category, and a special's goods. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

	/** The titles of the specials a category shows. */
	static List<String> titles(ClassifyFragment f) {
		List<String> out = new ArrayList<String>();
		// Every item is cast to DataSpeciallist without a check, so another item type in the
		// provider would throw ClassCastException; items with hideView set are skipped, so only
		// the shown titles are compared.
		for (Object o : f.imagerLoaderAdapter.dataProvider()) {
			if (!((DataSpeciallist) o).hideView) {
				out.add(((DataSpeciallist) o).title);
			}
		}
		return out;
	}

	/** The tab of the row whose tag is the category of this name. */
	static View tab(ViewGroup row, String catName) {
		for (int i = 0; i < row.getChildCount(); i++) {
			Object tag = row.getChildAt(i).getTag();
			if (tag instanceof DataHomeType && catName.equals(((DataHomeType) tag).catName)) {
				return row.getChildAt(i);
			}
		}
		// Fails with the missing category's name instead of returning null, so the caller's
		// performClick never meets a null view.
		throw new AssertionError("no tab " + catName);
	}

	@Test
	public void aCategoryShowsItsSpecialsAndAnotherCategoryTheirs() throws Exception {
		HomeActivity home = StartTest.openHome();
		AbsListView grid = (AbsListView) home.findViewById(R.id.gridView);
		// Selecting the last cell scrolls the home grid to its end, and only then does the test
		// wait for the category tab strip to be visible.
		grid.setSelection(grid.getCount() - 1);
		Screens.waitFor("the category tabs", () -> home.findViewById(R.id.tabScrollView).getVisibility() == View.VISIBLE);
		tab((ViewGroup) home.findViewById(R.id.tabLayout), "鞋包").performClick();
		ClassifyActivity classify = Screens.next(home, ClassifyActivity.class);
		ClassifyFragment f = classify.spFragment;
		Screens.waitFor("the specials of the category", () -> titles(f).equals(List.of("城南鞋包专场")));

		// bottomLayuout holds the category tabs on the classify screen itself, so switching stays
		// in the same activity and fragment f.
		tab(f.bottomLayuout, "家居").performClick();
		Screens.waitFor("the specials of another category", () -> titles(f).equals(List.of("暖居家居好物")));
		Screens.png(classify, "classify");

		SpecialGoodsTest.clickItem(f.gridView, t -> t instanceof DataSpeciallist && "暖居家居好物".equals(((DataSpeciallist) t).title));
		SpecialGoodsActivity sp = Screens.next(classify, SpecialGoodsActivity.class);
		Screens.waitFor("the goods of the special", () -> SpecialGoodsTest.names(sp.sgFragment).size() == 2);
		assertEquals(List.of("记忆棉枕头", "四件套床品"), SpecialGoodsTest.names(sp.sgFragment));
	}
}
