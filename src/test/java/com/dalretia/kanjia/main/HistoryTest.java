/*
 * Opens two goods from a special as a signed-in user, then checks that the me tab's history lists
 * them newest first, clears it, and fills again after a pull-down once the server records another
 * view. names reads HistoryActivity.historylist directly, and the server's Goods module keeps the
 * history per user id, which the test both checks and writes. A guest tapping the history row is
 * sent to the login screen.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.HistoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Goods;
import shopserver.ShopServer;
import shopserver.Store;

/** The browse history of the me tab: the goods the user opened, newest first, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	static List<String> names(HistoryActivity a) {
		List<String> out = new ArrayList<String>();
		// Keeps the activity's list order, so the equals checks below test order as well as
		// content.
		for (HistoryInfo h : a.historylist) {
			out.add(h.getGoodsName());
		}
		return out;
	}

	/** Opens the goods of this name from the special's list, then comes back. */
	private static void openGoods(SpecialGoodsActivity sp, String name) {
		SpecialGoodsTest.clickItem(sp.sgFragment.gridView, t -> t instanceof DataGoods && name.equals(((DataGoods) t).gsName));
		GoodsDetailActivity detail = Screens.next(sp, GoodsDetailActivity.class);
		// Each detail screen closes only after its specs have loaded, so every visit reaches a
		// loaded screen before the next one starts.
		Screens.waitFor("the goods' specs", () -> detail.specView != null);
		detail.finish();
	}

	@Test
	public void theHistoryListsTheOpenedGoodsAndClears() throws Exception {
		Store.User u = GoodsDetailTest.signIn();
		HomeActivity home = StartTest.openHome();
		SpecialGoodsActivity sp = SpecialGoodsTest.openSpecial(home, "城南鞋包专场");
		Screens.waitFor("the goods of the special", () -> SpecialGoodsTest.names(sp.sgFragment).size() == 3);
		openGoods(sp, "真皮单肩包");
		openGoods(sp, "轻便跑步鞋");
		sp.finish();

		home.findViewById(R.id.layout_me).performClick();
		// Gives the tab switch 300 ms to show the me tab before its history row is tapped.
		Screens.pass(300);
		home.findViewById(R.id.cell_history).performClick();
		HistoryActivity history = Screens.next(home, HistoryActivity.class);
		// 轻便跑步鞋, opened last, is expected first.
		Screens.waitFor("the history", () -> names(history).equals(List.of("轻便跑步鞋", "真皮单肩包")));
		Screens.png(history, "history");

		history.findViewById(R.id.delete_all).performClick();
		Screens.waitFor("the empty history", () -> names(history).isEmpty());
		assertEquals(View.VISIBLE, history.findViewById(R.id.no_history).getVisibility());
		// Clearing is expected to remove the user's entry from the server's map entirely, so get
		// returns null rather than an empty list.
		assertEquals(null, ShopServer.get().module(Goods.class).history.get(u.id));

		// the user opens a goods elsewhere; pulling the empty history down lists it again
		ShopServer.get().module(Goods.class).viewed(u, "107");
		LikeBrandTest.pullDown(history.findViewById(R.id.history_sv));
		// Counts the adapter's items instead of reading names, waiting until the refreshed adapter
		// holds the one goods.
		Screens.waitFor("the history again", () -> history.listView.getAdapter() != null && history.listView.getAdapter().getCount() == 1);
		assertEquals(View.GONE, history.findViewById(R.id.no_history).getVisibility());
	}

	@Test
	public void aGuestsHistoryAsksForALogin() {
		HomeActivity home = StartTest.openHome();
		home.findViewById(R.id.layout_me).performClick();
		Screens.pass(300);
		home.findViewById(R.id.cell_history).performClick();
		assertNotNull(Screens.next(home, LoginActivity.class));
	}
}
