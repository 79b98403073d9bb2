/*
 * Runs a return request screen with four parts: a reason spinner, a quantity stepper with a live
 * refund total, a grid of up to three photos, and a commit that uploads everything. Photos come
 * from a picker (request code 0) or the camera. They are decoded off the main thread by MyRunnable
 * or MyRunnable2, and the list changes are posted to the handler. bitmapList holds grid thumbnails
 * with a trailing add-photo tile, pathBitmapList holds the larger bitmaps that get uploaded, and
 * pathList holds the file paths. Only pathList and photoPath survive recreation; onCreate rebuilds
 * the bitmaps from them.
 */
package com.dalretia.kanjia.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.ReturnPicGridAdapter;
import com.dalretia.kanjia.adapter.SpinnerAdapter;
import com.dalretia.kanjia.bean.ReturnResponce;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.pay.Base64;
import com.dalretia.kanjia.photo.BitmapUtil;
import com.dalretia.kanjia.ui.ImgGridView;
import com.dalretia.kanjia.util.PictureUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class AskForReturnActivity2 extends BaseActivity implements
		View.OnClickListener {
	private Spinner spinner;
	private ImageView returnNumDeleIV, returnNumAddIV;
	private TextView returnNumTV, returnMoneyTV, returnMoneyTopTV;
	private EditText returnIntroduceET;
	private Button commitBtn;

	/**
	 * File paths of the chosen photos, shared with the grid adapter and saved in
	 * onSaveInstanceState so onCreate can decode them again.
	 */
	ArrayList<String> pathList = new ArrayList<String>();
	/**
	 * Large and 100x100 versions of the latest camera photo, built in onActivityResult.
	 */
	private Bitmap myBitmap, minBitmap;
	/**
	 * Upper limit for the quantity stepper, read from the "returnNum" extra; it stays 1 when the
	 * extra is missing.
	 */
	private int topReturnNum = 1;
	/**
	 * Unit refund price from the "returnPrice" extra, or 0 when absent, so every total then shows
	 * "0.0".
	 */
	private float returnPrice;
	/**
	 * Grid thumbnails; new ones are inserted at index 0 so the add-photo tile stays last, and once
	 * size passes 3 the last entry is removed.
	 */
	List<Bitmap> bitmapList;
	/**
	 * Bitmaps that commit compresses and uploads as image1..imageN; its size is the photo count
	 * reported to MainApp.
	 */
	List<Bitmap> pathBitmapList;
	Context context;
	private ImgGridView mGridView;
	ReturnPicGridAdapter adapter;
	private ArrayList<String> photoList;
	String photoPath;
	// 订单号；货物id，商品id
	private String orderNo, goodsId, specId;
	/**
	 * Index of the chosen reason; commit refuses 0 and otherwise sends it as "cause".
	 */
	public int selectPosition = 0;
	List<String> strList;
	Dialog upDialog;
	HttpClient httpclient;

	/**
	 * initView must run first because the spinner, listener and data setup all use the views it
	 * looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_for_return);
		context = this;
		initView();
		initSpinner();
		initListener();
		initData();
		// On recreation the bitmap lists are emptied, given a fresh add-photo tile, and refilled
		// by MyRunnable2 from the saved paths.
		if (savedInstanceState != null) {
			pathList = savedInstanceState.getStringArrayList("pathList");
			photoPath = savedInstanceState.getString("photoPath");
			if (pathList != null) {
				// removeAll with the list itself as argument empties it.
				bitmapList.removeAll(bitmapList);
				pathBitmapList.removeAll(pathBitmapList);
				ImageView iv = new ImageView(context);
				iv.setImageResource(R.drawable.photograph_pic_plus);
				bitmapList.add(((BitmapDrawable) iv.getDrawable()).getBitmap());
				if (!TextUtils.isEmpty(photoPath)) {
					pathList.add(photoPath);
				}
				new Thread(new MyRunnable2()).start();
			}
		}
	}

	@Override
	protected void clearData() {

	}

	/**
	 * A non-numeric "returnNum" or "returnPrice" extra throws NumberFormatException here, because
	 * neither parse is guarded.
	 */
	private void initData() {
		String num = getIntent().getStringExtra("returnNum");
		if (!TextUtils.isEmpty(num)) {
			topReturnNum = Integer.parseInt(num);
		}
		String price = getIntent().getStringExtra("returnPrice");
		if (!TextUtils.isEmpty(price)) {
			returnPrice = Float.parseFloat(price);
		}
		orderNo = getIntent().getStringExtra("orderNo");
		goodsId = getIntent().getStringExtra("goodsId");
		specId = getIntent().getStringExtra("specId");
		// The display always starts at quantity 1, so the total is one unit price; a price of
		// "12.5" shows "12.5" and "3" shows "3.0".
		float totaMoneyFloat =  1 * returnPrice;
		String totalMoney = totaMoneyFloat + "";
		returnNumTV.setText(1 + "");
		returnMoneyTV.setText(String.format(
				context.getString(R.string.return_money), totalMoney));
		returnMoneyTopTV.setText(String.format(
				context.getString(R.string.return_money_top), totalMoney));
		// With a limit of 1 or less the plus button starts disabled, since the starting quantity
		// already meets it.
		if (1 >= topReturnNum) {// 若1大于等于限制数
			returnNumAddIV.setBackgroundResource(R.drawable.return_add_unable);
			returnNumAddIV.setClickable(false);
		}
	}

	private void initView() {
		spinner = (Spinner) findViewById(R.id.spinner);
		returnReasonTV = (TextView) findViewById(R.id.return_reason_tv);
		returnMoneyTV = (TextView) findViewById(R.id.return_money_tv);
		returnMoneyTopTV = (TextView) findViewById(R.id.return_money_tv2);
		returnNumDeleIV = (ImageView) findViewById(R.id.return_num_dele_iv);
		returnNumAddIV = (ImageView) findViewById(R.id.return_num_add_iv);
		returnNumTV = (TextView) findViewById(R.id.return_num_tv);
		returnIntroduceET = (EditText) findViewById(R.id.return_introduce_et);
		commitBtn = (Button) findViewById(R.id.commit_btn);
		mGridView = (ImgGridView) findViewById(R.id.return_gridView);

		bitmapList = new ArrayList<Bitmap>();
		pathBitmapList = new ArrayList<Bitmap>();
		ImageView iv = new ImageView(context);
		iv.setImageResource(R.drawable.return_photo);
		bitmapList.add(((BitmapDrawable) iv.getDrawable()).getBitmap());
		// Clears the app-wide flag that marks the three-photo limit, which onActivityResult and
		// addDecoded set when the grid overflows.
		MainApp.getAppInstance().setMax(false);
		localTempImgDir = "kanjia";
		adapter = new ReturnPicGridAdapter(context, bitmapList, pathBitmapList,
				pathList);
		mGridView.setAdapter(adapter);
	}

	private void initSpinner() {
		String[] str = getResources().getStringArray(R.array.return_reasons);
		strList = new ArrayList<String>();
		for (int i = 0; i < str.length; i++) {
			strList.add(str[i]);
		}
		SpinnerAdapter adapter = new SpinnerAdapter(this, strList);
		spinner.setAdapter(adapter);
	}

	private void initListener() {
		findViewById(R.id.img_back).setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		returnNumAddIV.setOnClickListener(this);
		returnNumDeleIV.setOnClickListener(this);
		mGridView.setOnItemClickListener(new AskForReturnItemListener(this));
		spinner.setOnItemSelectedListener(new ReasonSelectListener(this));
	}

	/**
	 * Bitmaps are not saved; only paths are kept, and onCreate decodes them again.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putStringArrayList("pathList", pathList);
		outState.putString("photoPath", photoPath);
		super.onSaveInstanceState(outState);
	}

	/**
	 * The picker branch ignores resultCode, so a cancelled picker leaves data null; the resulting
	 * exception is caught and nothing is added.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			try {
				photoList = data.getExtras().getStringArrayList("photo_bundle");
				pathList.addAll(photoList);
				new Thread(new MyRunnable()).start();
			} catch (Exception e) {
			}

		} else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			try {
				if (mCurrentPhotoPath != null) {
					pathList.add(mCurrentPhotoPath);
					// Decoded at sample size 8 for upload, while the 100x100 copy goes to the
					// grid.
					myBitmap = getThumbBitmap(mCurrentPhotoPath, 1080);
					minBitmap = PictureUtil.getSmallBitmap(mCurrentPhotoPath,
							100, 100);
					// Example: two photos plus the tile make three entries; a third photo makes
					// four, so the tile is removed and the max flag set.
					bitmapList.add(0, minBitmap);
					if (bitmapList.size() > 3) {
						MainApp.getAppInstance().setMax(true);// 最多上传的图片为3张
						bitmapList.remove(bitmapList.size() - 1);
					}
					pathBitmapList.add(myBitmap);
					adapter.myNotifyDataSetChanged(pathList);
				}
			 } catch (Exception e) {
			 }
		 }
		MainApp.getAppInstance().setPhotoNum(pathBitmapList.size());
	}

	/**
	 * A bounds-only pass rejects images 640 px wide or narrower, or whose integer height/width
	 * ratio is 5 or more, sending message 102 and returning null. For example, 720x1280 gives beY
	 * 1 and is decoded in full, while 1440x2560 takes the sampled path. A zero width throws
	 * ArithmeticException, which the catch turns into null, as it does for any other failure.
	 */
	private Bitmap getResultBitmap(String imagePath) {
		Bitmap imageBitmap = null;
		try {
			FileInputStream fis = new FileInputStream(new File(imagePath));
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 第一次执行解析只获得图片高和宽
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(fis, null, options);
			int beY = options.outHeight / options.outWidth;
			if (options.outWidth <= 640 || beY >= 5) {// 图过小或比值过大，拒绝使用此图
				handler.sendEmptyMessage(102);
				return null;
			}
			// The stream above is used up by the bounds pass, so getThumbBitmap opens the file
			// again.
			if (options.outWidth > 1080) {
				imageBitmap = getThumbBitmap(imagePath, 1080);
			} else {
				imageBitmap = getThumbBitmap(imagePath, 0);
			}
		} catch (Exception e) {
		}
		return imageBitmap;
	}

	/**
	 * Any positive screenWidth selects a fixed inSampleSize of 8 (4000x3000 decodes to 500x375);
	 * the bounds read here do not change it. Zero decodes at full size. Both results are passed
	 * through BitmapUtil.reviewPicRotate with the file path.
	 */
	private Bitmap getThumbBitmap(String imagePath, int screenWidth)
			throws Exception {
		Bitmap imageBitmap = null;
		if (screenWidth > 0) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 第一次执行解析只获得图片高和宽
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			options.inSampleSize = 8;
			// 第二次获取数据
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory
					.decodeStream(new FileInputStream(new File(imagePath)),
							null, options);
			imageBitmap = bitmap;
		} else {
			imageBitmap = BitmapFactory.decodeStream(
					new FileInputStream(new File(imagePath)), null, null);
		}
		imageBitmap = BitmapUtil.reviewPicRotate(imageBitmap, imagePath);
		return imageBitmap;
	}

	/**
	 * Camera capture path that onActivityResult decodes when REQUEST_CAMERA returns RESULT_OK.
	 */
	String mCurrentPhotoPath;
	String localTempImgDir;
	String localTempImgFileName;
	private static final int REQUEST_CAMERA = 1;
	TextView returnReasonTV;

	/**
	 * Lists the camera_choose entries; the choice is handled by AskForReturnPhotoPickListener.
	 */
	final void showDialog() {
		String[] str = getResources().getStringArray(R.array.camerae_choose);
		android.app.AlertDialog dialog = new AlertDialog.Builder(
				AskForReturnActivity2.this)
				.setTitle(getString(R.string.sel_image))
				.setItems(str, new AskForReturnPhotoPickListener(this)).create();
		dialog.show();
	}

	/**
	 * Receives 102 after a rejected image, 103 after decoding, and 200 or 202 from submit; the
	 * runnables from addDecoded also run on its thread.
	 */
	Handler handler = new AskReturnMessageHandler(this);

	/**
	 * Quantity is read back from the TextView rather than a field, so it always matches what the
	 * stepper shows.
	 */
	private void commit() {
		String introduceStr = returnIntroduceET.getText().toString();
		int num = Integer.parseInt(returnNumTV.getText().toString());
		if (selectPosition == 0 || num == 0 || pathBitmapList.size() == 0) {
			Toast.makeText(AskForReturnActivity2.this, "请填写必选项", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// The dialog is shown before the images are encoded; touches outside it and the back key
		// cannot cancel it.
		showUploadDialog();
		RequestParams params = new RequestParams();
		for (int i = 0; i < pathBitmapList.size(); i++) {
			Bitmap bm = pathBitmapList.get(i);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Each bitmap is JPEG-compressed at quality 90 and Base64-encoded, so the form carries
			// text rather than binary.
			bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			byte[] b = baos.toByteArray();
			String file = Base64.encode(b);
			params.put("image" + (i + 1), file);
		}
		params.add("order_no", orderNo);
		params.add("goods_id", goodsId);
		params.add("spec_id", specId);
		params.add("cause", selectPosition + "");
		params.add("number", num + "");
		params.add("explain", introduceStr);
		StringBuffer url = new StringBuffer();
		url.append(JsonRequest.HOST).append(
				"m=returnedGoods&a=returnGoods");
		JsonRequest.post(AskForReturnActivity2.this, url.toString(), params,
				new AskForReturnResponseHandler2(AskForReturnActivity2.this, this, ReturnResponce.class));
	}

	/**
	 * Blocking upload of the images alone as a chunked, URL-encoded form with 20-second connect
	 * and read timeouts; UploadFileTask runs it off the main thread.
	 */
	void submit() {

		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
				pathBitmapList.size());
		for (int i = 0; i < pathBitmapList.size(); i++) {
			Bitmap bm = pathBitmapList.get(i);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			byte[] b = baos.toByteArray();
			String file = Base64.encode(b);
			nameValuePair.add(new BasicNameValuePair("image" + (i + 1), file));
		}

		try {
			httpclient = new DefaultHttpClient();
			// 设置参数
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
			httpclient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 20000);
			HttpPost httppost = new HttpPost("");
			UrlEncodedFormEntity encodedFormEntity = null;
			encodedFormEntity = new UrlEncodedFormEntity(nameValuePair, "UTF-8");
			encodedFormEntity.setChunked(true);
			httppost.setEntity(encodedFormEntity);
			HttpResponse resp = httpclient.execute(httppost);
			// On HTTP 200 the body is decrypted by APIManager.decrypt; result 1 carries data.coin,
			// and any other result carries message, both sent as what 200.
			if (resp.getStatusLine().getStatusCode() == 200) {
				JSONObject obj = APIManager
						.decrypt(EntityUtils.toString(resp.getEntity()));
				Bundle bundle = null;
				Message msg = null;
				if (obj != null) {
					bundle = new Bundle();
					if (obj.getInt("result") == 1) {
						JSONObject data = obj.getJSONObject("data");
						bundle.putInt("result",
								obj.getInt("result"));
						bundle.putString("coin", data.getString("coin"));
					} else {
						bundle.putInt("result",
								obj.getInt("result"));
						bundle.putString("msg", obj.getString("message"));
					}
					msg = new Message();
					msg.setData(bundle);
					msg.what = 200;
					// Sets result code 300 for the calling screen whenever a decrypted body was
					// parsed, whether or not result was 1.
					setResult(300, null);
				}
				handler.sendMessage(msg);
			} else {
				// Non-200 status is reported as 202; an exception is reported as an empty 200 with
				// no bundle.
				handler.sendEmptyMessage(202);
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(200);
		}
	}

	/**
	 * Adds a decoded photo to the lists the adapter holds, on the handler's thread.
	 */
	private void addDecoded(final Bitmap small, final Bitmap big) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// big is null when getResultBitmap rejected or failed the image, so neither list
				// grows, though the trim below still runs.
				if (big != null) {
					bitmapList.add(0, small);
					pathBitmapList.add(big);
				}

				if (bitmapList.size() > 3) {
					MainApp.getAppInstance().setMax(true);// 最多上传的图片为3张
					bitmapList.remove(bitmapList.size() - 1);
				}
			}
		});
	}

	/**
	 * Decodes the picker's photoList and sends 103 once after the whole batch.
	 */
	public class MyRunnable implements Runnable {

		@Override
		public void run() {

			// Decoding runs on this worker thread; the lists the adapter holds are changed on
			// the handler's thread.
			for (int i = 0; i < photoList.size(); i++) {
				try {
					Bitmap small = PictureUtil.getSmallBitmap(photoList.get(i),
							100, 100);
					Bitmap big = getResultBitmap(photoList.get(i));
					addDecoded(small, big);
				} catch (Exception e) {
				}
			}
			handler.sendEmptyMessage(103);
		}
	}
	/**
	 * Decodes every saved path after recreation and sends 103 after each one, so three paths yield
	 * three 103 messages.
	 */
	public class MyRunnable2 implements Runnable {

		@Override
		public void run() {

			for (int i = 0; i < pathList.size(); i++) {
				try {
					Bitmap small = PictureUtil.getSmallBitmap(pathList.get(i),
							100, 100);
					Bitmap big = getResultBitmap(pathList.get(i));
					addDecoded(small, big);
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(103);
			}
		}
	}

	/**
	 * Releases ImageLoader's memory cache whenever the screen stops.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.img_back:
			finish();
			break;
		case R.id.return_num_dele_iv:
			returnNumDele();
			break;
		case R.id.return_num_add_iv:
			returnNumAdd();
			break;
		case R.id.commit_btn:// 提交
			commit();
			break;
		default:
			break;
		}
	}

	/**
	 * Example: with price 2.5 and quantity 2, a tap shows 3 and "7.5"; reaching topReturnNum
	 * disables the plus button.
	 */
	private void returnNumAdd() {
		int aard = Integer.parseInt(returnNumTV.getText().toString()) + 1;
		float totaMoneyFloat =  aard * returnPrice;
		String totalMoney = totaMoneyFloat + "";
		returnNumTV.setText(aard + "");
		returnMoneyTV.setText(String.format(
				context.getString(R.string.return_money), totalMoney));
		returnMoneyTopTV.setText(String.format(
				context.getString(R.string.return_money_top), totalMoney));
		if (aard > 0) {
			returnNumDeleIV
					.setBackgroundResource(R.drawable.return_sub_able);
			returnNumDeleIV.setClickable(true);
		}
		if (aard >= topReturnNum) {// 若第二次大于等于限制数
			returnNumAddIV.setBackgroundResource(R.drawable.return_add_unable);
			returnNumAddIV.setClickable(false);
		}
	}

	/**
	 * Going below the limit re-enables plus; reaching 0 disables minus, which is the value commit
	 * rejects.
	 */
	private void returnNumDele() {
		int aard = Integer.parseInt(returnNumTV.getText().toString()) - 1;
		float totaMoneyFloat =  aard * returnPrice;
		String totalMoney = totaMoneyFloat + "";
		returnNumTV.setText(aard + "");
		returnMoneyTV.setText(String.format(
				context.getString(R.string.return_money), totalMoney));
		returnMoneyTopTV.setText(String.format(
				context.getString(R.string.return_money_top), totalMoney));

		if (aard < topReturnNum) {
			returnNumAddIV
					.setBackgroundResource(R.drawable.return_add_able);
			returnNumAddIV.setClickable(true);
		}
		if (aard == 0) {// 减到0时减号不可点
			returnNumDeleIV
					.setBackgroundResource(R.drawable.return_sub_unable);
			returnNumDeleIV.setClickable(false);
		} else {
			returnNumDeleIV
					.setBackgroundResource(R.drawable.return_sub_able);
			returnNumDeleIV.setClickable(true);
		}

	}

	/**
	 * Built once and reused on later commits.
	 */
	private void showUploadDialog() {
		if (upDialog == null) {
			upDialog = new Dialog(this, R.style.ReturnDialog);
			upDialog.setContentView(R.layout.return_up_dialog);
			upDialog.setCanceledOnTouchOutside(false);
			upDialog.setCancelable(false);
		}
		upDialog.show();
	}

	public class UploadFileTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			submit();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

}
