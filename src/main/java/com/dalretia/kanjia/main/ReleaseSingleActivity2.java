/*
 * Builds the screen for posting a photo review of a purchased item and uploading it. onCreate runs
 * initView (which also builds the hidden upload dialog), initData, initListener and then requests
 * the user's goods list; the parsed ReleaseSingleResponce is shown through showData, which fills
 * the header from the item matching gsId or else the first item. Photos arrive in onActivityResult
 * and are appended to pathList, the list shared with PicGridAdapter and mirrored into MainApp's
 * photo count. A result for request 200 replaces the chosen item. Publishing posts every path in
 * pathList together with goods_id, spec_id and the comment, and uploadSuccess then resets the list
 * and the count.
 */
package com.dalretia.kanjia.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.PicGridAdapter;
import com.dalretia.kanjia.bean.CommitResponce;
import com.dalretia.kanjia.bean.ReleaseSingleResponce;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.ImgGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class ReleaseSingleActivity2 extends BaseActivity implements View.OnClickListener {

	/**
	 * onActivityResult reads request 0 as a gallery result carrying "photo_bundle", this code 1 as
	 * a camera result, and 200 as an item picked in SelectSingleActivity.
	 */
	private static final int REQUEST_CAMERA = 1;

	private ImgGridView mGridView;
	private PicGridAdapter adapter;

	/**
	 * Local file paths of the chosen photos. The adapter receives this list when it is built,
	 * onSaveInstanceState keeps it across a restart, and submit uploads each entry.
	 */
	ArrayList<String> pathList = new ArrayList<String>();
	/**
	 * Set by showData, by sinleFromOrderdetail or by a request-200 result, and sent by submit.
	 */
	private int good_id;
	private String spec_id;
	/**
	 * Goods id from the intent, 0 when the extra is absent; any value above 0 makes showData
	 * search the list for that item.
	 */
	private int gsId;

	private ImageView img_good;
	TextView txt_num;
	private TextView txt_name;
	private TextView txt_price;
	private TextView txt_size;
	private TextView txt_color;
	private TextView txt_date;
	private EditText edtContent;
	/**
	 * Intent flag, 0 by default; at 1 the right arrow is hidden and tapping layout_top does
	 * nothing.
	 */
	private int isBask;

	String localTempImgFileName, localTempImgDir;
	
	Context context;

	@Override
	protected void clearData() {
		mGridView = null;
		adapter = null;
		upDlg = null;
	}

	// 对话框
	Dialog upDlg;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keeps the photo paths and photoPath so that a process restart, for example while the
		// camera app is open, does not lose the selection.
		outState.putStringArrayList("pathList", pathList);
		outState.putString("photoPath", photoPath);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single);
		context = this;
		initView();
		initData();
		initListener();
		singleList();
		// Restore runs after initView, so the adapter already exists with the empty list. The
		// restored list, plus photoPath when it is non-empty, is then pushed to the adapter and to
		// MainApp's photo count.
		if (savedInstanceState != null) {
			pathList = savedInstanceState.getStringArrayList("pathList");
			photoPath = savedInstanceState.getString("photoPath");
			if (pathList != null) {
				if(!TextUtils.isEmpty(photoPath)){
					pathList.add(photoPath);
				}
					MainApp.getAppInstance().setPhotoNum(pathList.size());
					adapter.myNotifyDataSetChanged(pathList);
			}
		}
	}

	HttpClient httpclient;

	private void initData() {

		localTempImgDir = "kanjia";

		gsId = getIntent().getIntExtra("gsId", 0);

		isBask = getIntent().getIntExtra("isBask", 0);
	}

	/**
	 * Must run after initView, because mGridView and upDlg are created there and are dereferenced
	 * here.
	 */
	private void initListener() {
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.layout_top).setOnClickListener(this);
		findViewById(R.id.btn_publish).setOnClickListener(this);
		findViewById(R.id.img_submit).setOnClickListener(this);
		mGridView.setOnItemClickListener(new ReleaseSingleActivity2GridClickListener(this));
		edtContent.addTextChangedListener(new ReleaseSingleActivity2TextWatcher(this));
		upDlg.setOnCancelListener(new ReleaseSingleActivity2CancelListener(this));
	}

	private void initView() {
		mGridView = (ImgGridView) findViewById(R.id.gridView);
		img_good = (ImageView) findViewById(R.id.imageView1);

		txt_num = (TextView) findViewById(R.id.textView1);
		txt_name = (TextView) findViewById(R.id.textView2);
		txt_price = (TextView) findViewById(R.id.textView3);
		txt_size = (TextView) findViewById(R.id.txt_size);

		txt_color = (TextView) findViewById(R.id.txt_color);
		txt_date = (TextView) findViewById(R.id.textView4);

		edtContent = (EditText) findViewById(R.id.editText1);
		// Only creates the dialog and its child views without showing it. initListener relies on
		// upDlg being non-null.
		showUploadDialog();
		adapter = new PicGridAdapter(context, pathList);
		mGridView.setAdapter(adapter);

	}

	private void singleList() {

		StringBuilder r = new StringBuilder();
		// Builds HOST + "m=bask_order&a=goods&user_id=<user>&goods_id=<gsId>&index=0", always
		// asking for index 0.
		r.append(JsonRequest.HOST).append("m=bask_order").append("&a=goods").append("&user_id=").append(MainApp.getAppInstance().getUser_id()).append("&goods_id=").append(String.valueOf(gsId)).append("&index=").append(0);
		
		JsonRequest.get(this, r.toString(), new ReleaseSingleActivity2ResponseHandler(this,this, ReleaseSingleResponce.class));
	}

	/**
	 * The spinner is hidden even when data is null. A total of 0 hides the item header. getResult
	 * must parse as an integer, and only "1" fills the header; with gsId 0 the first item is used,
	 * e.g. goods[0], and MainApp's selection is set to 0.
	 */
	void showData(ReleaseSingleResponce data) {
		findViewById(R.id.progressBar1).setVisibility(View.GONE);
		if (data != null) {

			if (data.getData().getTotals() == 0) {
				findViewById(R.id.layout_top).setVisibility(View.GONE);
			} else {
				findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
				if (Integer.parseInt(data.getResult()) == 1) {

					List<ReleaseSingleResponce.ReleaseSingleData.GoodsData> goodsLists = data.getData().getGoods();

					if (gsId > 0) {

						sinleFromOrderdetail(data.getData().getGoods(), gsId);
					} else {
						good_id = goodsLists.get(0).getGoodsId();
						spec_id = goodsLists.get(0).getSpecId();
						APIManager.loadUrlImage(goodsLists.get(0).getPic(), img_good);
						txt_name.setText(goodsLists.get(0).getGoodsName());
						txt_price.setText(goodsLists.get(0).getPrice() + this.getString(R.string.gs_yuan));
						String size = "";
						if (!Util.isEmpty(goodsLists.get(0).getColor())) {
							size = goodsLists.get(0).getColor();
						}
						if (!Util.isEmpty(goodsLists.get(0).getSkusize())) {
							size = size + "  " + goodsLists.get(0).getSkusize() + this.getString(R.string.gs_yard);
						}
						txt_size.setText(size);
						txt_date.setText(Util.getDataTime(goodsLists.get(0).getOrderTime()));
						MainApp.getAppInstance().setIsSelect(0);
					}

					// Matches onClick, where layout_top opens the item picker only while isBask is
					// 0.
					if (isBask == 1) {

						findViewById(R.id.img_right).setVisibility(View.GONE);
					}

				}
			}
		}
	}

	/**
	 * Scans the whole list without breaking, so if several entries share goods_id the last one
	 * wins. With no match, good_id, spec_id, the views and MainApp's selection keep their old
	 * values. Unlike the first-item path, this also fills txt_color and records the matching index
	 * i as the selection.
	 */
	void sinleFromOrderdetail(List<ReleaseSingleResponce.ReleaseSingleData.GoodsData> data, int goods_id) {
		int length = data.size();
		for (int i = 0; i < length; i++) {
			if (goods_id == data.get(i).getGoodsId()) {
				good_id = data.get(i).getGoodsId();
				spec_id = data.get(i).getSpecId();
				APIManager.loadUrlImage(data.get(i).getPic(), img_good);
				txt_name.setText(data.get(i).getGoodsName());
				txt_price.setText(data.get(i).getPrice() + this.getString(R.string.gs_yuan));
				String size = "";
				if (!Util.isEmpty(data.get(i).getColor())) {
					size = data.get(i).getColor();
				}
				if (!Util.isEmpty(data.get(i).getSkusize())) {
					size = size + "  " + data.get(i).getSkusize() + this.getString(R.string.gs_yard);
				}
				txt_size.setText(size);
				txt_color.setText(data.get(i).getColor());
				txt_date.setText(Util.getDataTime(data.get(i).getOrderTime()));

				MainApp.getAppInstance().setIsSelect(i);

			}
		}
	}

	/**
	 * mCurrentPhotoPath is read on a camera result; photoPath is the value saved and restored with
	 * the instance state.
	 */
	String mCurrentPhotoPath, photoPath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery result, accepted whatever the resultCode is. Any exception, such as null data on
		// cancel, is swallowed and leaves pathList unchanged.
		if (requestCode == 0) {
			try {
				Bundle b = data.getExtras();
				pathList.addAll(b.getStringArrayList("photo_bundle"));
				adapter.myNotifyDataSetChanged(pathList);
			} catch (Exception e) {

			}
		} else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);

			try {
				// At 6 or more paths MainApp's max flag is set; e.g. 5 photos plus this one gives
				// 6 and setMax(true).
				if (mCurrentPhotoPath != null) {
					pathList.add(mCurrentPhotoPath);
					if (pathList.size() >= 6) {
						MainApp.getAppInstance().setMax(true);
					}
					adapter.myNotifyDataSetChanged(pathList);

				}
			} catch (Exception e) {

			}

		} else if (requestCode == 200 && resultCode == RESULT_OK) {

			// The item fields come straight from the extras: the price is shown without the
			// gs_yuan suffix and order_time without Util.getDataTime formatting.
			if (data == null)
				return;
			Bundle b = data.getExtras();
			if (b != null) {

				good_id = b.getInt("goods_id");
				spec_id = b.getString("spec_id");
				APIManager.loadUrlImage(b.getString("pic"), img_good);
				txt_name.setText(b.getString("goods_name"));
				txt_price.setText(b.getString("price"));
				String size = "";
				if (!Util.isEmpty(b.getString("color"))) {
					size = b.getString("color");
				}
				if (!Util.isEmpty(b.getString("skusize"))) {
					size = size + "  " + b.getString("skusize") + this.getString(R.string.gs_yard);
				}
				txt_size.setText(size);
				txt_date.setText(b.getString("order_time"));
			}

		}
		// Reached for every request code except a request-200 result with null data, which returns
		// early; it syncs the photo count and closes the upload dialog if it is open.
		MainApp.getAppInstance().setPhotoNum(pathList.size());
		if (upDlg.isShowing()) {
			upDlg.dismiss();
		}
	}
	
	/**
	 * Offers the camerae_choose entries; handling of the chosen row lives in
	 * ReleaseSingleActivity2ImageDialogListener.
	 */
	final void showDialog(){
		String[] strChoice = getResources().getStringArray(R.array.camerae_choose);
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.sel_image))
				.setItems(strChoice,new ReleaseSingleActivity2ImageDialogListener(this))
				.create().show();
	}
	
	/**
	 * If adding any file throws, the whole submit stops silently and nothing is posted. All files
	 * use the same "uploadfile" key.
	 */
	private void submit(){
		RequestParams p = new RequestParams();
		for (String outPath : pathList) {
			File file = new File(outPath);
			try {
				p.put("uploadfile", file);
			} catch (Exception e) {
				return;
			}
		}
		
		p.add("goods_id", String.valueOf(good_id));
		p.add("spec_id", spec_id);
		p.add("user_id", MainApp.getAppInstance().getUser_id());
		// The comment is trimmed; an empty box sends an empty string.
		p.add("comment", edtContent.getText().toString().trim() + "");
		

		StringBuffer r = new StringBuffer();
		r.append(JsonRequest.HOST).append("m=bask_order&a=commit");
		
		JsonRequest.post(this, r.toString(), p, new CommitResponseHandler(this,this, CommitResponce.class));
	}

	/**
	 * Marks the upload as done, swaps the spinner for the success text, empties pathList and the
	 * MainApp photo count, and refreshes MainApp's list. It then replaces the button's cancel
	 * listener with a close listener.
	 */
	final void uploadSuccess(String info) {
		upload_status = 1;
		linearLayout1.setVisibility(View.GONE);
		textView_msg.setText(this.getString(R.string.p_single_succ));
		textView_btn.setText(this.getString(R.string.sure));
		if (pathList.size() > 0) {
			pathList.clear();
		}
		MainApp.getAppInstance().setPhotoNum(0);
		MainApp.getAppInstance().getSingleList(0, null, null);
		textView_btn.setOnClickListener(new CommitDialogCloseListener(this));
	}

	int upload_status;


	// 上传中...(菊花效果)
	private LinearLayout linearLayout1;
	// 表示上传成功，或失败.图片地址不存在.
	private TextView textView_msg;
	// 点击关闭按钮的操作
	private TextView textView_btn;

	/**
	 * Built only once. Back cancels it but a touch outside does not, and it is sized to the full
	 * screen below the status bar.
	 */
	void showUploadDialog() {
		if (upDlg == null) {
			upDlg = new Dialog(this, R.style.GoodDetDialog);
			upDlg.setContentView(R.layout.upimg_dialog);
			upDlg.setCanceledOnTouchOutside(false);
			upDlg.setCancelable(true);
			final WindowManager.LayoutParams params1 = upDlg.getWindow()
					.getAttributes();
			setParams(params1);

			linearLayout1 = (LinearLayout) upDlg
					.findViewById(R.id.linearLayout1);
			textView_msg = (TextView) upDlg.findViewById(R.id.textView_msg);
			textView_btn = (TextView) upDlg.findViewById(R.id.textView_btn);

			textView_btn.setOnClickListener(new CommitDialogCancelListener(this));

		}

	}

	/**
	 * Height is the screen height minus the top of the visible frame (the status bar), e.g. 1920 −
	 * 72 = 1848 px; width is the full screen width.
	 */
	private void setParams(WindowManager.LayoutParams params) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect); // 获取状态栏高度
		params.height = dm.heightPixels - rect.top;
		params.width = dm.widthPixels;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clears the image loader's memory cache and requests a garbage collection each time the
		// screen stops.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:

			finish();
			break;
		case R.id.btn_publish:
		case R.id.img_submit:

			// Publishing needs at least one photo; otherwise a toast shows the sel_image text.
			if (pathList != null && pathList.size() > 0) {
				submit();
			} else {
				Toast.makeText(context, this.getString(R.string.sel_image), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout_top:
			// Passes the current good_id to the picker, whose reply arrives as request 200.
			if (isBask == 0) {
				Intent in = new Intent(context, SelectSingleActivity.class);
				in.putExtra("gsId", good_id);
				startActivityForResult(in, 200);
			}
			break;
		default:
			break;
		}
	}

}
