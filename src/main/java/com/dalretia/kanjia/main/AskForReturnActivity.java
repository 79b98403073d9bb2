/*
 * Collects a return request for one order item: a quantity bounded by the intent's "returnNum", a
 * reason from a spinner, an optional note and up to a few photos. Photo paths build up in
 * pathList, which the grid adapter displays and which survives recreation through the saved state.
 * commit validates the form, shows a non-cancelable upload dialog and starts a background thread.
 * changePicDegree swaps each path for a compressed copy of the adapter's bitmap and then posts
 * message 0 to the handler. submit sends everything as one multipart POST, and toRejectDetail
 * opens the return detail and closes this form.
 */
package com.dalretia.kanjia.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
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
import com.dalretia.kanjia.adapter.ReturnPicGridAdapter2;
import com.dalretia.kanjia.adapter.SpinnerAdapter;
import com.dalretia.kanjia.bean.ReturnResponce;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.ui.ImgGridView;
import com.dalretia.kanjia.util.PictureUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AskForReturnActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for camera captures; results from the image picker arrive with request code 0
	 * instead.
	 */
	private static final int REQUEST_CAMERA = 1;
	private TextView returnMoneyTopTV, returnMoneyTV, returnNumTV;
	private ImageView returnNumDeleIV, returnNumAddIV;
	private Button commitBtn;
	private EditText returnIntroduceET;
	private Spinner spinner;
	private ImgGridView mGridView;
	private ReturnPicGridAdapter2 adapter;
	TextView returnReasonTV;
	ImageView returnPicBcIv, returnPicTpIv;
	Context context;
	private int returnNum;
	private String orderNo;
	private String goodsId;
	private String specId;
	private String explain;
	String photoPath;
	
	String localTempImgFileName;
	String localTempImgDir;
	String mCurrentPhotoPath;
	ArrayList<String> pathList = new ArrayList<String>();
	/**
	 * Highest quantity the user may choose; stays 1 when the intent carries no "returnNum".
	 */
	private int topReturnNum = 1;
	/**
	 * Unit refund price; the shown amount is count times this value as a float string, e.g. 2 *
	 * 9.5 gives "19.0".
	 */
	private float returnPrice;
	private String returnTotalPriceStr;

	/**
	 * Index of the chosen reason; submit sends it 1-based as "cause", and commit adds extra checks
	 * for indexes 0 and 4.
	 */
	public int selectPosition = 0;
 	List<String> strList;
	Dialog upDialog;
	
	
	/**
	 * 当Activity不在前台时系统可能会回收掉Activity的资源，当这个副本再回到前台的时候是可能的找不到相应的资源，所以此处要保存资源
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The pending camera path is saved with the list so a capture taken just before the
		// activity was destroyed is not lost.
		outState.putStringArrayList("pathList", pathList);
		outState.putString("photoPath", photoPath);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_for_return);
		context = this;
		initView();
		initSpinner();
		initListener();
		initData();
		if(null != savedInstanceState){
			// The restored list is a different object from the one given to the adapter in
			// initView, so it is passed to the adapter explicitly below.
			pathList = savedInstanceState.getStringArrayList("pathList");
			photoPath = savedInstanceState.getString("photoPath");
			if(null != pathList){
				if(!TextUtils.isEmpty(photoPath)){
					pathList.add(photoPath);
				}
				MainApp.getAppInstance().setPhotoNum(pathList.size());
				adapter.myNotifyDataSetChanged(pathList);
			}
		}
	}

	/**
	 * The quantity always starts at 1 with the minus button disabled; the plus button is disabled
	 * as well when the upper bound is 1 or less. A non-numeric "returnNum" or "returnPrice" extra
	 * makes the parse throw.
	 */
	private void initData() {
		String returnNumStr = getIntent().getStringExtra("returnNum");
		if(!TextUtils.isEmpty(returnNumStr)){
			topReturnNum = Integer.parseInt(returnNumStr);
		}
		String returnPriceStr = getIntent().getStringExtra("returnPrice");
		returnTotalPriceStr = getIntent().getStringExtra("returnTotalPrice");
		if(!TextUtils.isEmpty(returnPriceStr)){
			returnPrice = Float.parseFloat(returnPriceStr);
		}
		orderNo = getIntent().getStringExtra("orderNo");
		goodsId = getIntent().getStringExtra("goodsId");
		specId = getIntent().getStringExtra("specId");
		// This local shadows the returnNum field, which commit sets later from the displayed text.
		int returnNum = 1;
		String price = returnNum * returnPrice + "";
		returnNumTV.setText(returnNum + "");
		returnMoneyTV.setText(String.format(context.getString(R.string.return_money), price));
		returnMoneyTopTV.setText(String.format(context.getString(R.string.return_money_top), price));
		if(returnNum >= topReturnNum){
			returnNumAddIV.setBackgroundResource(R.drawable.return_add_unable);
			returnNumAddIV.setClickable(false);
		}
		returnNumDeleIV.setBackgroundResource(R.drawable.return_sub_unable);
		returnNumDeleIV.setClickable(false);
	}

	private void initView() {
		returnPicBcIv = (ImageView) findViewById(R.id.return_pic_bc_iv);
		returnPicTpIv = (ImageView) findViewById(R.id.return_pic_iv0);
		spinner = (Spinner) findViewById(R.id.spinner);
		returnReasonTV = (TextView)findViewById(R.id.return_reason_tv);
		returnMoneyTV = (TextView)findViewById(R.id.return_money_tv);
		returnMoneyTopTV = (TextView)findViewById(R.id.return_money_tv2);
		returnNumDeleIV = (ImageView)findViewById(R.id.return_num_dele_iv);
		returnNumAddIV = (ImageView)findViewById(R.id.return_num_add_iv);
		returnNumTV = (TextView)findViewById(R.id.return_num_tv);
		returnIntroduceET = (EditText)findViewById(R.id.return_introduce_et);
		commitBtn = (Button) findViewById(R.id.commit_btn);
		mGridView = (ImgGridView) findViewById(R.id.return_gridView);
		// Resets the app-wide photo-limit flag. Only a camera result that brings the list to 3 or
		// more photos sets it again.
		MainApp.getAppInstance().setMax(false);
		localTempImgDir = "kanjia";
		adapter = new ReturnPicGridAdapter2(context, pathList);
		mGridView.setAdapter(adapter);
	}

	private void initSpinner() {
		String[]  reasons = getResources().getStringArray(R.array.return_reasons);
		strList = new ArrayList<String>();
		for(int i=0;i<reasons.length;i++){
			strList.add(reasons[i]);
		}
		SpinnerAdapter adapter = new SpinnerAdapter(this, strList);
		spinner.setAdapter(adapter);
	}
	
	private void initListener(){
		findViewById(R.id.img_back).setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		returnNumAddIV.setOnClickListener(this);
		returnNumDeleIV.setOnClickListener(this);
		mGridView.setOnItemClickListener(new ClearCacheItemClickListener(this));
		spinner.setOnItemSelectedListener(new ReturnReasonSelectListener(this));
		// Preselects the fourth reason, so selectPosition does not start out as 0 on this screen.
		spinner.setSelection(3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked here; missing data or a null list throws, the exception
		// is swallowed and pathList stays unchanged.
		if(requestCode == 0){
			try {
				List<String> list = data.getExtras().getStringArrayList("photo_bundle");
				pathList.addAll(list);
				adapter.myNotifyDataSetChanged(pathList);
			} catch (Exception e) {
			}
		}else if (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK) {
				super.onActivityResult(requestCode, resultCode, data);
				try {
					// A null path means no capture file was recorded, so nothing is added.
					if(null != mCurrentPhotoPath){
						pathList.add(mCurrentPhotoPath);
						if(pathList.size() >= 3){
							MainApp.getAppInstance().setMax(true);
						}
						adapter.myNotifyDataSetChanged(pathList);
					}
				} catch (Exception e) {
				}
			}
		}
		// The shared photo count is synced after every result, including cancelled ones.
		MainApp.getAppInstance().setPhotoNum(pathList.size());

	}

	/**
	 * 显示选择图片来源的对话框
	 */
	final void showDialog() {
		String[] items = getResources().getStringArray(R.array.camerae_choose);
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.sel_image))
				.setItems(items, new AskForReturnPhotoDialogListener(this)).create();
		dialog.show();
	}
	
	@Override
	protected void clearData() {
		
	}
	/**
	 * Two rules apply. Reason index 0 needs at least one photo, and index 4 needs a note of at
	 * least 2 characters. For example, index 4 with the note "a" shows the length toast and stops.
	 */
	private void commit() {
		explain = returnIntroduceET.getText().toString();
		// The quantity is read back from the counter's text, so it matches what the user sees.
		returnNum = Integer.parseInt(returnNumTV.getText().toString());
		if(selectPosition == 0 && pathList.size() == 0){
			Toast.makeText(this, "请填写必选项", Toast.LENGTH_SHORT).show();
		}else{
			if(selectPosition == 4){
				if(TextUtils.isEmpty(explain)){
					Toast.makeText(this, "请填写必选项", Toast.LENGTH_SHORT).show();
					return;
				}else if(explain.length() < 2){
					Toast.makeText(this, "补充说明最少2个字", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			showUploadDialog();
			// Image compression is kept off the UI thread while the dialog blocks input.
			Thread thread = new Thread(new AskForReturnRotatePhotoRunnable(this));
			thread.start();
		}
		
	}
	
	final void submit(){
		RequestParams params = new RequestParams();
		params.add("explain", explain);
		params.add("order_no", orderNo);
		params.add("goods_id", goodsId);
		params.add("spec_id", specId);
		params.add("cause", (selectPosition + 1) + "");
		params.add("number", returnNum + "");
		File file;
		for (int i = 0; i < pathList.size(); i++) {
			String path = pathList.get(i);
			try {
				file = new File(path);
				// Each photo becomes its own multipart field: uploadFile0, uploadFile1, and so on.
				// If any file fails to attach, nothing is posted and the upload dialog is closed.
				params.put("uploadFile" + i, file);
			} catch (Exception e) {
				if(upDialog != null){
					upDialog.dismiss();
				}
				return;
			}
		}
		StringBuffer withUrl = new StringBuffer();
		// The endpoint is formed by appending the query string directly to JsonRequest.HOST.
		withUrl.append(JsonRequest.HOST).append("m=ReturnGoods&a=returnGoods");

		JsonRequest.post(this, withUrl.toString(), params, new AskForReturnResponseHandler(this, this, ReturnResponce.class));
	
	}

	final void toRejectDetail(String returnNo){
		Intent intent = new Intent(this, RejectDetailActivity.class);
		intent.putExtra("RejectDetailActivity_returnNo", returnNo);
		intent.putExtra("fromPage", "AskForReturnPage");
		startActivity(intent);
		// Finishing here means pressing back on the detail screen does not reopen the submitted
		// form.
		this.finish();
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		
		
		// Clears the image loader's memory cache whenever the screen leaves view, to release the
		// photo bitmaps.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.return_num_dele_iv:
			returnNumDele();
			break;
		case R.id.return_num_add_iv:
			returnNumAdd();
			break;
		case R.id.commit_btn:
			commit();
			break;
		}
	}

	/**
	 * Raises the count by one and enables minus. On reaching the bound it disables plus and shows
	 * the intent's total price string instead of the product. For example, with a bound of 3 and a
	 * unit price of 9.5, a count of 2 shows "19.0" and a count of 3 shows returnTotalPriceStr.
	 */
	private void returnNumAdd() {
		int returnNum = Integer.parseInt(returnNumTV.getText().toString()) + 1;
		String price = returnNum * returnPrice + "";
		returnNumTV.setText(returnNum+ "");
		returnMoneyTV.setText(String.format(context.getString(R.string.return_money), price));
		returnMoneyTopTV.setText(String.format(context.getString(R.string.return_money_top), price));
		if(returnNum > 0){
			returnNumDeleIV.setBackgroundResource(R.drawable.return_sub_able);
			returnNumDeleIV.setClickable(true);
		}
		if(returnNum >= topReturnNum){
			returnNumAddIV.setBackgroundResource(R.drawable.return_add_unable);
			returnNumAddIV.setClickable(false);
			returnMoneyTV.setText(String.format(context.getString(R.string.return_money), returnTotalPriceStr));
			returnMoneyTopTV.setText(String.format(context.getString(R.string.return_money_top), returnTotalPriceStr));
		}
	}
	
	
	
	/**
	 * Lowers the count by one and enables plus again once the count is below the bound. At 1 or
	 * less, minus is disabled, so the count never drops under 1.
	 */
	private void returnNumDele() {
		int returnNum = Integer.parseInt(returnNumTV.getText().toString()) - 1;
		String price = returnNum * returnPrice + "";
		returnNumTV.setText(returnNum+ "");
		returnMoneyTV.setText(String.format(context.getString(R.string.return_money), price));
		returnMoneyTopTV.setText(String.format(context.getString(R.string.return_money_top), price));
		if(returnNum < topReturnNum){
			returnNumAddIV.setBackgroundResource(R.drawable.return_add_able);
			returnNumAddIV.setClickable(true);
		}
		if(returnNum <= 1){
			returnNumDeleIV.setBackgroundResource(R.drawable.return_sub_unable);
			returnNumDeleIV.setClickable(false);
		}else {
			returnNumDeleIV.setBackgroundResource(R.drawable.return_sub_able);
			returnNumDeleIV.setClickable(true);
		}
	}
	
	

	/**
	 * The dialog is built once and reused; it cannot be cancelled by the user and is dismissed in
	 * submit when a file fails to attach.
	 */
	private void showUploadDialog(){
		if(upDialog == null){
			upDialog = new Dialog(this , R.style.ReturnDialog);
			upDialog.setContentView(R.layout.return_up_dialog);
			upDialog.setCanceledOnTouchOutside(false);
			upDialog.setCancelable(false);
		}
		upDialog.show();
	};
	
	private Handler handler = new AskForReturnHandler(this);
	
	/**
	 * Assumes adapter.bitmapList holds a bitmap for each index of pathList. An empty result from
	 * compressImage keeps the original path for that photo.
	 */
	final void changePicDegree(){
		List<Bitmap> bitmapList = adapter.bitmapList;
		for (int i = 0; i < pathList.size(); i++) {
			String lastPath = PictureUtil.compressImage(bitmapList.get(i));
			if(!TextUtils.isEmpty(lastPath)){
				pathList.set(i, lastPath);
			}
		}
		// Message 0 tells the handler that every photo has been processed.
		handler.sendEmptyMessage(0);
	}
	
	
	
}
