/*
 * One Robolectric test of posting a show-order about received goods, then finding and deleting it
 * from the me tab. It builds two sent orders on the ShopServer, logs in through the show-order
 * cell and opens the post screen. There it picks the second of the two goods, adds a photo and
 * text, and checks the BaskOrder module stored the post. It then reopens the list to find the post
 * in the first row and deletes it. myList waits for the first pager page to hold a given row count
 * and lays the list out so its rows exist as child views.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.BaskOrder;
import shopserver.Order;
import shopserver.ShopServer;

/** Show-orders from the me tab: posting one with a photo about a received goods, finding and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseSingleTest {

	/** The list of the shown page of my show-orders, laid out once it shows this many rows. */
	static ListView myList(MySingleActivity mine, int rows) {
		// The first page of the pager; its view, list and adapter appear asynchronously, so the
		// count is polled before any row is read.
		Fragment page = mine.getAdapter().getItem(0);
		Screens.waitFor(rows + " show-orders", () -> page.getView() != null
				&& ((ListView) page.getView().findViewById(R.id.listView1)).getAdapter() != null
				&& ((ListView) page.getView().findViewById(R.id.listView1)).getAdapter().getCount() == rows);
		ListView l = (ListView) page.getView().findViewById(R.id.listView1);
		// Measuring 480 wide and at most 4000 tall, then laying out, creates the row views, so
		// getChildAt can return them.
		l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		l.layout(0, 0, 480, 4000);
		return l;
	}

	@Test
	public void aShowOrderIsPostedWithAPhotoFoundAmongMineAndDeleted() throws IOException, InterruptedException {
		Order.Entry sent = UserOrderTest.twoOrders()[1];
		Order orders = ShopServer.get().module(Order.class);
		// A second order for the same user and address, with goods spec 1041, is moved to paid and
		// then sent, so two goods can be shown.
		Order.Entry shirt = orders.create(sent.userId, Arrays.asList(orders.line("1041", 1)), "1", sent.addressId);
		orders.move(shirt, Order.PAID);
		orders.send(shirt.orderNo, "顺丰快递", "SF1002", "已揽件");
		HomeActivity home = StartTest.openHome();
		MySingleActivity mine = UserOrderTest.logInThrough(home, R.id.cell_myshoworder, MySingleActivity.class);
		myList(mine, 0);
		mine.findViewById(R.id.relativeLayout1).performClick();
		ReleaseSingleActivity post = Screens.next(mine, ReleaseSingleActivity.class);
		// The progress bar is gone once the goods to show have loaded.
		Screens.waitFor("the goods to show", () -> post.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		assertTrue(StartTest.shown(post).contains("纯棉圆领T恤"));
		post.findViewById(R.id.layout_top).performClick();
		Intent asked = shadowOf(post).getNextStartedActivityForResult().intent;
		SelectSingleActivity pick = Screens.next(post, SelectSingleActivity.class);
		ListView goods = (ListView) pick.findViewById(R.id.listView1);
		Screens.waitFor("the goods to pick", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
		// Picks the second goods; the pick screen's result is passed back to the post screen by
		// hand.
		goods.performItemClick(null, 1, 1);
		shadowOf(post).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertTrue(StartTest.shown(post).contains("针织开衫外套"));
		AskForReturnTest.pickPhoto(post, (GridView) post.findViewById(R.id.gridView));
		// the photo is decoded off the main thread and reaches the grid's lists on it
		for (long end = System.nanoTime() + 10_000_000_000L; !post.isfinish && System.nanoTime() < end; ) {
			Thread.sleep(20);
		}
		assertTrue(post.isfinish);
		// The grid's list stays empty until the main looper runs, which waitFor then lets happen,
		// giving one photo.
		assertEquals(0, post.pathBitmapList.size());
		Screens.waitFor("the photo", () -> post.pathBitmapList.size() == 1);
		((EditText) post.findViewById(R.id.editText1)).setText("很暖和，颜色也正");
		post.findViewById(R.id.btn_publish).performClick();
		Screens.waitFor("the post", () -> post.upload_status == 1);
		BaskOrder bask = ShopServer.get().module(BaskOrder.class);
		BaskOrder.Entry posted = bask.posts.get(0);
		// The post carries the spec of the goods picked at position 1, the first goods of the
		// first sent order.
		assertEquals(sent.goods.get(0).specId, posted.specId);
		assertEquals("很暖和，颜色也正", posted.comment);
		assertEquals(1, posted.photos.size());
		// Closing the screen after a posted upload finishes it.
		post.textView_btn.performClick();
		assertTrue(post.isFinishing());

		mine.finish();
		LoginTest.returnTo(home);
		home.findViewById(R.id.cell_myshoworder).performClick();
		MySingleActivity again = Screens.next(home, MySingleActivity.class);
		ListView list = myList(again, 1);
		assertTrue(Screens.texts(list.getChildAt(0)).contains("很暖和，颜色也正"));

		again.findViewById(R.id.img_del).performClick();
		// After img_del, the first row's delete button is tapped and confirmed in the dialog.
		list.getChildAt(0).findViewById(R.id.btn_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		Screens.waitFor("the delete", () -> bask.posts.isEmpty());
		// The list is polled back down to zero rows once the server has dropped the post.
		myList(again, 0);
	}
}
