/*
 * Takes a logged-in user from the list of orders awaiting receipt to a goods' return form. Two
 * outcomes are checked: a return with a reason and a photo reaches the server, and the other
 * reason without words is refused. openForm, reason and pickPhoto are the steps both tests share,
 * and the server's modules are read afterwards to see what arrived.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.adapter.ReturnPicGridAdapter2;
import com.dalretia.kanjia.photo.SelectPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Order;
import shopserver.ReturnGoods;
import shopserver.ShopServer;

/** Asking to return a goods of a sent order, from its detail. */
@RunWith(RobolectricTestRunner.class)
public class AskForReturnTest {

	/** The return form of the sent order's goods, opened from its detail in the list of orders to receive. */
	static AskForReturnActivity openForm() {
		// Of the two orders made, only one is listed as awaiting receipt.
		UserOrderTest.twoOrders();
		HomeActivity home = StartTest.openHome();
		UserOrderActivity list = UserOrderTest.logInThrough(home, R.id.rel_waitgoods, UserOrderActivity.class);
		UserOrderTest.waitForRows(list, 1);
		UserOrderDetailActivity detail = UserOrderDetailTest.open(list, 0);
		LinearLayout goods = (LinearLayout) detail.findViewById(R.id.dynamic_layout);
		// The detail's first goods row carries the return button.
		goods.getChildAt(0).findViewById(R.id.tv_return).performClick();
		return Screens.next(detail, AskForReturnActivity.class);
	}

	static void reason(Activity a, int position) {
		((Spinner) a.findViewById(R.id.spinner)).setSelection(position);
		// Lets the spinner's selection callback run before the form is read.
		Screens.pass(200);
	}

	/**
	 * Picks a photo the way the picker hands it back: a 800x600 picture in the app's files, its path
	 * in "photo_bundle".
	 */
	static void pickPhoto(Activity a, GridView grid) throws IOException {
		// The grid's last cell adds a photo, and the dialog's first option opens the picker.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
		// The same start is also on the plain queue; taking it off leaves the next screen for
		// Screens.next.
		shadowOf(a).getNextStartedActivity();
		assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());
		File photo = new File(a.getFilesDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
			b.eraseColor(0xff3366cc);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(photo.getPath());
		// Answers for the picker with the photo's path under the key the form reads.
		shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photo_bundle", paths));
	}

	@Test
	public void aGoodsIsReturnedWithAReasonAndAPhoto() throws IOException {
		AskForReturnActivity form = openForm();
		reason(form, 0);
		assertEquals("商品质量问题", form.returnReasonTV.getText().toString());
		GridView grid = (GridView) form.findViewById(R.id.return_gridView);
		pickPhoto(form, grid);
		// The adapter decodes the photo in the background, and its first slot fills once that is
		// done.
		Screens.waitFor("the photo", () -> ((ReturnPicGridAdapter2) grid.getAdapter()).bitmapList.get(0) != null);
		form.findViewById(R.id.commit_btn).performClick();

		RejectDetailActivity detail = Screens.next(form, RejectDetailActivity.class);
		ReturnGoods.Entry asked = ShopServer.get().module(ReturnGoods.class).returns.get(0);
		// The first reason reaches the server as cause 1, and the order stays sent.
		assertEquals("1", asked.cause);
		assertEquals(1, asked.photos.size());
		assertEquals(ReturnGoods.REQUESTED, asked.state);
		assertEquals(Order.SENT, ShopServer.get().module(Order.class).find(asked.orderNo).state);
		Screens.waitFor("the return", () -> detail.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
		assertTrue(StartTest.shown(detail).contains("退货单号：" + asked.returnNo));
	}

	@Test
	public void anotherReasonWithoutWordsIsNotSent() {
		AskForReturnActivity form = openForm();
		// Position 4 is the other reason, which needs words; with none given, the form shows a
		// toast and the server is never asked.
		reason(form, 4);
		((EditText) form.findViewById(R.id.return_introduce_et)).setText("");
		form.findViewById(R.id.commit_btn).performClick();
		Screens.pass(500);
		assertEquals("请填写必选项", ShadowToast.getTextOfLatestToast());
		assertTrue(ShopServer.get().module(ReturnGoods.class).returns.isEmpty());
		assertTrue(!ShopServer.get().served.contains("ReturnGoods.returnGoods"));
	}
}
