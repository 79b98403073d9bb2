/*
 * Robolectric tests of the show-orders of goods 106, opened from its goods screen. theirs writes
 * another buyer's post with one photo straight into the ShopServer BaskOrder module, and
 * waitForRows polls a pager page until its list shows the expected count. One test likes that
 * post, takes the like back, and opens its picture. The other rebuilds the screen and checks the
 * post is still listed.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shopserver.BaskOrder;
import shopserver.ShopServer;
import shopserver.Store;

/** A goods' show-orders, from its detail: another buyer's one liked and the like taken back, its pictures opened. */
@RunWith(RobolectricTestRunner.class)
public class ShowOrderTest {

	/** Another buyer's show-order of goods 106 (the home's first goods), with one photo. */
	static BaskOrder.Entry theirs() {
		// Uses a different account from signIn's, with a fresh id and the store's current time,
		// and appends to the posts list directly.
		ShopServer server = ShopServer.get();
		Store.User other = server.store.addUser("13600136000", "secret6");
		BaskOrder.Entry theirs = new BaskOrder.Entry();
		theirs.boId = server.store.newId();
		theirs.userId = other.id;
		theirs.userName = "小林";
		theirs.goodsId = "106";
		theirs.specId = "1061";
		theirs.comment = "皮质很好";
		theirs.time = server.store.now();
		// A single photo of one byte; only the count matters, and it must be 1 in the image
		// viewer.
		theirs.photos.add(new byte[] { 1 });
		server.module(BaskOrder.class).posts.add(theirs);
		return theirs;
	}

	static void waitForRows(Fragment page, int rows) {
		Screens.waitFor("the show-orders", () -> page.getView() != null
				&& ((ListView) page.getView().findViewById(R.id.listView1)).getAdapter() != null
				&& ((ListView) page.getView().findViewById(R.id.listView1)).getAdapter().getCount() == rows);
	}

	@Test
	public void anotherBuyersShowOrderIsLikedTheLikeTakenBackAndItsPicturesOpened() {
		BaskOrder.Entry theirs = theirs();
		Store.User u = GoodsDetailTest.signIn();
		HomeActivity home = StartTest.openHome();
		GoodsDetailActivity goods = GoodsDetailTest.openGoods(home, 0);
		goods.findViewById(R.id.txt_shaidan).performClick();
		ShowOrderActivity shows = Screens.next(goods, ShowOrderActivity.class);
		Fragment all = shows.getAdapter().getItem(0);
		waitForRows(all, 1);
		// the pictures page lists it too, and its rows store the like state of what they show
		waitForRows(shows.getAdapter().getItem(1), 1);
		ListView list = (ListView) all.getView().findViewById(R.id.listView1);
		// Measuring and laying out the list creates its row views, so getChildAt(0) returns the
		// post's row.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, 4000);
		View row = list.getChildAt(0);
		assertTrue(Screens.texts(row).contains("皮质很好"));
		TextView likes = (TextView) row.findViewById(R.id.tv_like_num);

		row.findViewById(R.id.layout_like).performClick();
		// The like is stored as the user's id in the entry's likes, and the row's count reads 1;
		// the second tap removes it and brings the count back to 0.
		Screens.waitFor("the like", () -> theirs.likes.contains(u.id));
		Screens.waitFor("the count", () -> "1".equals(likes.getText().toString()));
		row.findViewById(R.id.layout_like).performClick();
		Screens.waitFor("the like taken back", () -> theirs.likes.isEmpty());
		Screens.waitFor("the count again", () -> "0".equals(likes.getText().toString()));

		GridView pictures = (GridView) row.findViewById(R.id.gridView1);
		// Tapping the first picture opens the image viewer with an array of one image.
		pictures.performItemClick(null, 0, 0);
		ImagesActivity images = Screens.next(shows, ImagesActivity.class);
		assertEquals(1, images.getIntent().getStringArrayExtra("ImagesActivity_imgs").length);
	}

	@Test
	public void aRebuiltScreenStillListsTheGoodsShowOrders() {
		theirs();
		HomeActivity home = StartTest.openHome();
		GoodsDetailActivity goods = GoodsDetailTest.openGoods(home, 0);
		goods.findViewById(R.id.txt_shaidan).performClick();
		ActivityController<ShowOrderActivity> shows = Robolectric
				.buildActivity(ShowOrderActivity.class, shadowOf(goods).getNextStartedActivity()).setup();
		// recreate tears down and rebuilds the activity, so its pages are new fragments.
		shows.recreate();
		// The pager page is found by the tag FragmentPagerAdapter gives it: "android:switcher:",
		// the pager id, ":" and the position, here 0.
		Fragment all = shows.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		waitForRows(all, 1);
		ListView list = (ListView) all.getView().findViewById(R.id.listView1);
		// The row is built straight from the adapter, so no layout pass is needed to read its
		// texts.
		assertTrue(Screens.texts(list.getAdapter().getView(0, null, list)).contains("皮质很好"));
	}
}
