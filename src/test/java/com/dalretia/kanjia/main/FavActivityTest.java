/*
 * Seeds a user's favourites straight into the in-process server, logs in through the me tab, and
 * checks the favourites list, a tap that opens goods detail, and a long press that deletes one
 * after a confirm dialog. The second test starts the attention screen with a bare intent and
 * checks the liked goods' names in the order the server returns them. Favorites.of(u.id) is the
 * server-side list that the seeding, the app and the assertions all share.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Favorites;
import shopserver.ShopServer;
import shopserver.Store;

/** The me tab's favourites: the list, opening one, deleting one; my attention (我的关注), the liked goods' list. */
@RunWith(RobolectricTestRunner.class)
public class FavActivityTest {

	@Test
	public void theFavouritesAreListedOneOpensAndOneIsDeleted() {
		ShopServer server = ShopServer.get();
		Store.User u = server.store.addUser(UserOrderTest.PHONE, UserOrderTest.PASSWORD);
		Favorites favorites = server.module(Favorites.class);
		// Row 1 turns out to be goods 101, as the click below checks, so the list shows 104 first,
		// the reverse of the order added.
		favorites.of(u.id).add("101");
		favorites.of(u.id).add("104");
		HomeActivity home = StartTest.openHome();
		FavActivity fav = UserOrderTest.logInThrough(home, R.id.cell_mylike, FavActivity.class);
		ListView list = (ListView) fav.findViewById(R.id.listView1);
		Screens.waitFor("the favourites", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// A measure and layout pass makes the ListView build its row views, so getChildAt(0) and
		// getChildAt(1) return rows whose texts can be read.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, 4000);
		assertTrue(Screens.texts(list.getChildAt(0)).contains("纯棉圆领T恤"));
		assertTrue(Screens.texts(list.getChildAt(1)).contains("法式碎花连衣裙"));

		// Position 1 and id 1 address the second row, which the assertion below ties to goods
		// "101".
		list.performItemClick(list.getChildAt(1), 1, 1);
		GoodsDetailActivity goods = Screens.next(fav, GoodsDetailActivity.class);
		assertEquals("101", MainApp.getAppInstance().getTmpDataGoods().gsId);
		goods.finish();

		// a long press on the first row asks to delete it, and lifting the finger opens nothing
		float x = 20, y = list.getChildAt(0).getTop() + list.getChildAt(0).getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Idling the main looper 200 ms past the long-press timeout lets the list's pending
		// long-press fire before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		Screens.pass(300);
		// No started activity shows the lift after the long press was not also taken as a click.
		assertNull(shadowOf(fav).getNextStartedActivity());
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_sure).performClick();
		Screens.waitFor("the delete", () -> favorites.of(u.id).size() == 1);
		// The favourite left is 101, so the one deleted was 104, the first row.
		assertEquals("101", favorites.of(u.id).get(0));
		Screens.waitFor("the list again", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("已取消喜欢", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myAttentionStartedByTheSystemListsTheLikedGoods() {
		Store.User u = GoodsDetailTest.signIn();
		Favorites favorites = ShopServer.get().module(Favorites.class);
		favorites.of(u.id).add("106");
		favorites.of(u.id).add("101");
		// Built with an explicit intent carrying no extras; setup() runs the activity through
		// create, start and resume.
		AttentionActivity attention = Robolectric.buildActivity(AttentionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AttentionActivity.class)).setup().get();
		Screens.waitFor("the liked goods", () -> SpecialGoodsTest.names(attention.sgFragment).equals(List.of("真皮单肩包", "法式碎花连衣裙")));
	}
}
