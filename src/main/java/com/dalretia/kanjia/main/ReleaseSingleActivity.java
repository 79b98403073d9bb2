/*
 * Lets the user publish a review of a purchased item with photos and a text comment. onCreate asks
 * the server for the buyer's goods and fills the header from the reply. Photos come back through
 * onActivityResult: album picks are decoded on worker threads and camera shots are decoded inline.
 * Each accepted photo gives a 100x100 thumbnail in bitmapList, which the grid shows ahead of a
 * trailing plus icon, and a larger bitmap in pathBitmapList, which is what gets uploaded.
 * Submitting runs submit() in an AsyncTask, which posts Base64 JPEGs as form fields and reports
 * the outcome to handler as message codes.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.PicGridAdapter2;
import com.dalretia.kanjia.bean.ReleaseSingleResponce;
import com.dalretia.kanjia.bean.ReleaseSingleResponce.ReleaseSingleData.GoodsData;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.pay.Base64;
import com.dalretia.kanjia.photo.BitmapUtil;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.ImgGridView;
import com.dalretia.kanjia.util.PictureUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.MessageFormat;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ReleaseSingleActivity extends BaseActivity{
	private static final int REQUEST_CAMERA = 1; //拍照
	Context context;
	private ImgGridView mGridView;
	PicGridAdapter2 mAdapter;
	/**
	 * Grid thumbnails, with the newest photo at index 0. The plus icon stays last until the list
	 * grows past six entries.
	 */
	List<Bitmap> bitmapList;
	private ImageView img_good;
	private EditText edtContent;
	private TextView txt_name, txt_price, txt_size, txt_color, txt_date;
	TextView txt_num;
	/**
	 * good_id and spec_id fill the first two slots of the submit URL. They come from the goods
	 * list or from a request-code-200 result.
	 */
	int good_id;
	private String spec_id;
	private int gsId;
	
	HttpClient httpclient;
	
	Dialog upDlg;
	int upload_status;
	String localTempImgDir;
	String localTempImgFileName;
	String mCurrentPhotoPath;
	private Bitmap myBitmap ,minBitmap;
	/**
	 * Paths of every chosen photo, including ones that failed to decode. It is saved across
	 * recreation so the bitmaps can be rebuilt.
	 */
	ArrayList<String> pathList = new ArrayList<String>();
	/**
	 * Larger decoded bitmaps, one per accepted photo, in pick order. submit uploads exactly these,
	 * and its size is reported to MainApp as the photo count.
	 */
	List<Bitmap> pathBitmapList;
	String photoPath;
	boolean isfinish;
	TextView textView_btn;
	TextView textView_msg;
	int isBask;
	private ArrayList<String> photoList;
	LinearLayout linearLayout1;
	/**
	 * One listener instance serves both btn_publish and img_submit.
	 */
	View.OnClickListener onClickListener = new ReleaseSingleSubmitClickListener(this);
	Handler handler = new ReleaseSingleUploadHandler(this);
	@Override
	protected void clearData() {
		mGridView = null;
		mAdapter = null;
		upDlg = null;
		myBitmap = null;
		minBitmap = null;
		bitmapList = null;
		pathBitmapList = null;
		photoList = null;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only paths survive recreation; onCreate rebuilds the bitmaps from them through
		// MyRunnable2.
		outState.putStringArrayList("pathList", pathList);
		outState.putString("photoPath", photoPath);
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single);
		context = this;
		// initView must run first because it creates both bitmap lists and upDlg, which the
		// adapter and the cancel listener below use.
		initView();
		singleList();
		mAdapter = new PicGridAdapter2(context,bitmapList,pathBitmapList,pathList);
		mGridView.setAdapter(mAdapter);
		
		mGridView.setOnItemClickListener(new ReleaseSingleGridClickListener(this));
		findViewById(R.id.img_back).setOnClickListener(new ReleaseSingleCloseListener(this));
		findViewById(R.id.layout_top).setOnClickListener(new ReleaseSingleSelectClickListener(this));
		edtContent.addTextChangedListener(new ReleaseSingleTextWatcher(this));
		findViewById(R.id.btn_publish).setOnClickListener(onClickListener);
		findViewById(R.id.img_submit).setOnClickListener(onClickListener);
		upDlg.setOnCancelListener(new ReleaseSingleCancelListener(this));
		if(savedInstanceState != null){
			pathList = savedInstanceState.getStringArrayList("pathList");
			photoPath = savedInstanceState.getString("photoPath");
			if (pathList != null) {
				// Resets both lists to the state initView leaves them in: bitmapList holding only
				// the plus icon and pathBitmapList empty. This keeps re-decoding from duplicating
				// entries.
				bitmapList.removeAll(bitmapList);
				pathBitmapList.removeAll(pathBitmapList);
				ImageView imageView2=new ImageView(context);   
				imageView2.setImageResource(R.drawable.photograph_pic_plus);
				bitmapList.add(((BitmapDrawable) imageView2.getDrawable()).getBitmap());
				// A camera shot that was pending when the activity was destroyed has only
				// photoPath saved, so it is appended here and decoded with the rest.
				if (!TextUtils.isEmpty(photoPath)) {
					pathList.add(photoPath);
				}
				
				// Every restored path is decoded off the main thread, and each result is handed
				// back through addDecoded.
				Thread thread = new Thread(new MyRunnable2());
				thread.start();

			}
		}
	}
	private void initView() {
		// A gsId above zero makes showData pick the matching item; zero means the first item in
		// the list is used.
		gsId = getIntent().getIntExtra("gsId", 0);
		isBask = getIntent().getIntExtra("isBask", 0);
		mGridView = (ImgGridView) findViewById(R.id.gridView);
		img_good = (ImageView) findViewById(R.id.imageView1);
		txt_num = (TextView) findViewById(R.id.textView1);
		txt_name = (TextView) findViewById(R.id.textView2);
		txt_price = (TextView) findViewById(R.id.textView3);
		txt_size = (TextView) findViewById(R.id.txt_size);
		txt_color = (TextView) findViewById(R.id.txt_color);
		txt_date = (TextView) findViewById(R.id.textView4);
		edtContent = (EditText) findViewById(R.id.editText1);
		
		bitmapList = new ArrayList<Bitmap>();
		pathBitmapList = new ArrayList<Bitmap>();
	    
		ImageView imageView2 = new ImageView(context);   
		imageView2.setImageResource(R.drawable.photograph_pic_plus);
		// The plus-icon bitmap is the only entry at start; later thumbnails are inserted before
		// it.
		bitmapList.add(((BitmapDrawable) imageView2.getDrawable()).getBitmap());
		MainApp.getAppInstance().setMax(false);
		isfinish = false;
		showUploadDialog();
		localTempImgDir = "kanjia";
	}
	//初始化列表数据
	private void singleList(){
		// The query is HOST followed by m=bask_order&a=goods, then user_id, goods_id and index=0,
		// and the reply is typed as ReleaseSingleResponce.
		StringBuilder sbBuilder = new StringBuilder();
		sbBuilder.append(JsonRequest.HOST).append("m=bask_order").append("&a=goods")
		.append("&user_id=").append(MainApp.getAppInstance().getUser_id())
		.append("&goods_id=").append(String.valueOf(gsId))
		.append("&index=").append(0);
		
		String strUrl = sbBuilder.toString();
		
		JsonRequest.get(this, strUrl,
				new ReleaseSingleResponseHandler(this,this,ReleaseSingleResponce.class));
	}
	//主要处理 数据加载完成 根据返回的数据进行现实
	void showData(ReleaseSingleResponce data){
		findViewById(R.id.progressBar1).setVisibility(View.GONE);
		if(data != null){
			// With zero totals the header holding the goods summary is hidden and nothing else is
			// filled.
			if(data.getData().getTotals() == 0 ){
				findViewById(R.id.layout_top).setVisibility(View.GONE);
			}else{
				findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
				// The result field is a numeric string, and only a value of 1 fills the header.
				int re = Integer.parseInt(data.getResult());
				if(re == 1){
					List<GoodsData> list = data.getData().getGoods();
					if(gsId > 0){
						sinleFromOrderdetail(data.getData().getGoods(),gsId);
					}
					else{
						good_id = list.get(0).getGoodsId();
						spec_id = list.get(0).getSpecId();
					APIManager.loadUrlImage(list.get(0).getPic(), img_good);
					txt_name.setText(list.get(0).getGoodsName());
					txt_price.setText(list.get(0).getPrice()+getString(R.string.gs_yuan));
					// The size text joins color and skusize with two spaces. For example, "Red"
					// and "42" give "Red  42" followed by the gs_yard string; an empty part is
					// left out.
					String size="";
					if(!Util.isEmpty(list.get(0).getColor())){
						size=list.get(0).getColor();
					}
						
						if(!Util.isEmpty(list.get(0).getSkusize())){
							size=size+"  "+list.get(0).getSkusize()+getString(R.string.gs_yard);
						}
					txt_size.setText(size);
					txt_date.setText(Util.getDataTime(list.get(0).getOrderTime()));
					MainApp.getAppInstance().setIsSelect(0);
					}
					// An isBask value of 1 hides img_right.
					if(isBask == 1){
						findViewById(R.id.img_right).setVisibility(View.GONE);
					}
				}
			}
		}
	}
	
	/**
	 * Scans the whole list for goods whose id equals id and copies them into the header and into
	 * good_id and spec_id. If several match, the last one wins; if none match, the header keeps
	 * its earlier contents. Unlike the first-item branch of showData, it also fills txt_color and
	 * stores the matching index through setIsSelect.
	 */
	void sinleFromOrderdetail(List<GoodsData> list,int id){
		int count = list.size();
		for(int i=0;i<count;i++){
			if(id == list.get(i).getGoodsId()){
				good_id = list.get(i).getGoodsId();
				spec_id = list.get(i).getSpecId();
				APIManager.loadUrlImage(list.get(i).getPic(), img_good);
				txt_name.setText(list.get(i).getGoodsName());
				txt_price.setText(list.get(i).getPrice()+getString(R.string.gs_yuan));
				String size="";
				if(!Util.isEmpty(list.get(i).getColor())){
					size=list.get(i).getColor();
				}
				if(!Util.isEmpty(list.get(i).getSkusize())){
					size=size+"  "+list.get(i).getSkusize()+getString(R.string.gs_yard);
				}
				txt_size.setText(size);
				txt_color.setText(list.get(i).getColor());
				txt_date.setText(Util.getDataTime(list.get(i).getOrderTime()));
				MainApp.getAppInstance().setIsSelect(i);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getContentResolver();
		// The album result is read whatever resultCode is. When the picker returns no data, the
		// exception is caught and nothing is added.
		if (requestCode == 0) {// 相册
			try {
				// 更新选中的图像
				Bundle bunde = data.getExtras();
				photoList = bunde.getStringArrayList("photo_bundle");
				
				// Paths are appended before decoding, so a photo that getResultBitmap refuses
				// still stays in pathList.
				pathList.addAll(photoList);
				Thread thread = new Thread(new MyRunnable());
				thread.start();
				
				
			} catch (Exception e) {
			}
		} else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) { 
			super.onActivityResult(requestCode, resultCode, data);
			try {
				// mCurrentPhotoPath must be set before the camera is started; when it is null the
				// result is ignored.
				String photoName = this.mCurrentPhotoPath;
				if(photoName != null){
					pathList.add(photoName);
					// Unlike the album branch, the camera photo is decoded on the main thread and
					// the adapter is refreshed right here.
					myBitmap = getThumbBitmap(photoName,1080);
					minBitmap = PictureUtil.getSmallBitmap(photoName, 100, 100);
				
					bitmapList.add(0,minBitmap);
					// Example: the plus icon and five thumbnails make six entries. A sixth photo
					// makes seven, so the last entry, the plus icon, is dropped and setMax(true)
					// marks the grid as full.
					if(bitmapList.size() > 6){
						MainApp.getAppInstance().setMax(true);
						bitmapList.remove(bitmapList.size()-1);
					}
					pathBitmapList.add(myBitmap);
					mAdapter.myNotifyDataSetChanged(pathList);
				}
			} catch (Exception e) {
			}
			isfinish = true;
		}else if (requestCode == 200 && resultCode == Activity.RESULT_OK){
			// Request 200 carries a chosen goods item in its extras, replacing what showData set.
			if(data == null)return;
			Bundle extras = data.getExtras();
			if(extras != null){
				good_id = extras.getInt("goods_id");
				spec_id = extras.getString("spec_id");
				APIManager.loadUrlImage(extras.getString("pic"), img_good);
				txt_name.setText(extras.getString("goods_name"));
				txt_price.setText(extras.getString("price"));
				String size="";
				if(!Util.isEmpty(extras.getString("color"))){
					size=extras.getString("color");
				}
				if(!Util.isEmpty(extras.getString("skusize"))){
					size=size+"  "+extras.getString("skusize")+getString(R.string.gs_yard);
				}
				txt_size.setText(size);
				txt_date.setText(extras.getString("order_time"));
			}
		}
		// For album picks this runs before the worker thread has added anything, so the count
		// covers only photos decoded so far.
		MainApp.getAppInstance().setPhotoNum(pathBitmapList.size());
		// upDlg is dismissed after any result, whatever the request code.
		if(upDlg.isShowing()){
			upDlg.dismiss();
		}
	}
	private Bitmap getRealBitmap(Bitmap bitmap,String photoName){
		int heigth = bitmap.getHeight();
		int width = bitmap.getWidth();
		int heigthScale = heigth/width;
		Bitmap b = null;
		if(width > 640  &&  heigthScale < 5){
				if (width > 1080)
					try {
						b = getThumbBitmap(photoName,1080);
					} catch (Exception e) {
						e.printStackTrace();
					}
		}
		
		return b;
		
	}
	/**
	 * Reads only the image bounds first, then decides. A width over 640 with height/width below 5
	 * (integer division) is decoded through getThumbBitmap: sampled when the width exceeds 1080,
	 * full size otherwise. Anything narrower or relatively taller sends message 102 and returns
	 * null. Example: a 3000x4000 photo has ratio 1 and width over 1080, so it is sampled; a
	 * 600x800 photo is refused. Exceptions are swallowed and give null.
	 */
	private Bitmap getResultBitmap(String photoName ){
		FileInputStream fis = null;
		Bitmap bitmap = null;
		try {
			fis = new FileInputStream(new File(photoName));
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true; 
			BitmapFactory.decodeStream(fis, null, options);
			int widthScale = options.outHeight/options.outWidth;
			if(options.outWidth > 640  &&  widthScale < 5)
			{
				if (options.outWidth > 1080)
				{
					bitmap = getThumbBitmap(photoName,1080);
				}
				else
				{
					bitmap = getThumbBitmap(photoName,0);
				}
				
			}else{
				handler.sendEmptyMessage(102);

			}
			
		
		} catch (Exception e) {
		}
		return bitmap;
	}
	/**
	 * A positive width selects a decode at inSampleSize 8, so a 3000x4000 photo becomes about
	 * 375x500; zero decodes at full size. It throws if the file cannot be opened.
	 */
	private Bitmap getThumbBitmap(String photoName,int width) throws Exception {
		Bitmap bitmap = null;
		if(width > 0){
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true; 
			BitmapFactory.decodeFile(photoName, options);
			// 获得图像的宽和高
			int imageHeight = options.outHeight;
			int imageWidth = options.outWidth;
			// 我们按照缩略图的宽度要求缩放，根据比例计算高度
			if (imageHeight != 0) {
				int height = (int) (imageHeight * width / imageWidth);
			}
			options.inSampleSize = 8;
			// 读入缩略图
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(photoName)), null, options);
		}else{
			bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(photoName)), null, null);
		}
			//判断照片方向
			bitmap  = BitmapUtil.reviewPicRotate(bitmap, photoName);
		return bitmap;
			
	}

	/**
	 * Offers the camerae_choose entries, and ReleaseSingleImageDialogListener handles the chosen
	 * index.
	 */
	final void showDialog() {
		String[] choose = getResources().getStringArray(R.array.camerae_choose);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.sel_image)).setItems(choose,new ReleaseSingleImageDialogListener(this)).create().show();
		
	}
	 
	/**
	 * Runs on the AsyncTask worker thread, so it reports results only through handler messages and
	 * never touches views.
	 */
	void submit(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for(int i=0;i<pathBitmapList.size();i++){
			Bitmap bitmap = pathBitmapList.get(i);
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Each large bitmap is encoded as a JPEG at quality 90, then as Base64, in fields
			// named image1, image2 and so on, following pathBitmapList order.
			bitmap.compress(CompressFormat.JPEG, 90, baos);

			byte[] bytes = baos.toByteArray();
			String base64Img = Base64.encode(bytes);
			params.add(new BasicNameValuePair("image"+(i+1), base64Img));
		}
		String comment = edtContent.getText().toString().trim();
		comment = comment.replace("//s+/g", "");
		params.add(new BasicNameValuePair("comment", comment));
		
		try {
			// single_url is a MessageFormat pattern whose {0}, {1} and {2} take good_id, spec_id
			// and the user id; g and os are appended after it.
			String path = APIManager.HOST+new MessageFormat(getString(R.string.single_url)).format(new Object[]{String.valueOf(good_id),spec_id,
					MainApp.getAppInstance().getUser_id()})+"&g="+APIManager.getVersionParam()+"&os=android";
            // 设置超时
			httpclient = new DefaultHttpClient();
			// Both the connect timeout and the read timeout are 20 seconds.
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
			HttpPost httppost = new HttpPost(path);
			
			UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			// Chunked transfer sends the large form body without a Content-Length header.
			uefe.setChunked(true);
			httppost.setEntity(uefe);
			
			//执行post操作
			HttpResponse response = httpclient.execute(httppost);
			//状态码
			int statusCode = response.getStatusLine().getStatusCode();
			if(statusCode == 200 ){
				String strResult = EntityUtils.toString(response.getEntity());
				JSONObject jo = new JSONObject(strResult);
				
				Message msg = null;
				if(jo != null){
					//1 ok
					Bundle data = new Bundle();
					int re = jo.getInt("result");
					// A result of 1 stores only the code, and the data object must be present or
					// the catch below is reached. Any other code also stores the server message
					// under msg.
					if(re == 1){
						jo.getJSONObject("data");
						data.putInt("result", jo.getInt("result"));
					}else{
						data.putInt("result", jo.getInt("result"));
						data.putString("msg", jo.getString("message"));
					}
					msg = new Message();
					msg.setData(data);
					msg.what = 200;
					// Result code 300, with no intent, is set for the caller before the message
					// goes out.
					setResult(300, null);
				}
				handler.sendMessage(msg);
			}else{
				// A non-200 HTTP status is reported as message 202 with no bundle.
				handler.sendEmptyMessage(202);
			}
		} catch (Exception e) {
			// Any exception, including a JSON parse error, sends an empty message 200 without a
			// result bundle.
			handler.sendEmptyMessage(200);
		}
	}
	/**
	 * Uploads only when at least one large bitmap exists; otherwise the sel_image text is shown as
	 * a toast.
	 */
	final void sumbitVoid(){ 
		if(pathBitmapList != null && pathBitmapList.size() > 0){
			UploadFileTask task = new UploadFileTask();
			task.execute();
		}else{
			Toast.makeText(context, getString(R.string.sel_image), Toast.LENGTH_SHORT).show();
		}
	}
	 /**
	  * Shows upDlg on the main thread before submit runs in the background. onPostExecute does
	  * nothing, so the outcome is handled only through handler's messages.
	  */
	 public class UploadFileTask extends AsyncTask<Void, Void, Void> {

         @Override
         protected void onPreExecute() {
                upDlg.show();
             super.onPreExecute();
         }

         @Override
         protected void onPostExecute(Void result) {
         }

         @Override
         protected void onCancelled() {
             super.onCancelled();
         }

         @Override
         protected Void doInBackground(Void... params) {
        	 submit();
             return null;
         }

     }
	/**
	 * Builds upDlg once and then reuses it. The back key can cancel it, but a touch outside it
	 * cannot.
	 */
	void showUploadDialog(){
		if(upDlg == null){
	    	upDlg = new Dialog(this, R.style.GoodDetDialog);
	    	upDlg.setContentView(R.layout.upimg_dialog);
	    	upDlg.setCanceledOnTouchOutside(false);
	    	upDlg.setCancelable(true);
	    	WindowManager.LayoutParams lp = upDlg.getWindow().getAttributes();
	    	
	    	setParams(lp);
	    	
	    	linearLayout1 = (LinearLayout) upDlg.findViewById(R.id.linearLayout1);
	    	textView_msg = (TextView) upDlg.findViewById(R.id.textView_msg);
	    	textView_btn = (TextView) upDlg.findViewById(R.id.textView_btn);
	    	textView_btn.setOnClickListener(new ReleaseSingleCancelUploadListener(this));
		}
	}

	/**
	 * 设置对话框大小
	 *
	 * @param lp
	 */
	private void setParams(WindowManager.LayoutParams lp) {
		// Sizes the dialog to the full display width and to the display height minus the status
		// bar. For example, a 1920-pixel height with a 63-pixel status bar gives 1857.
		DisplayMetrics dm = new DisplayMetrics(); //取得窗口属性
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);  //窗口的宽度
		Rect rect = new Rect();
		View view = getWindow().getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;   //状态栏高度
		int screenHeight = dm.heightPixels - statusBarHeight; //屏幕可以用高度
		int screenWidth = dm.widthPixels;
		lp.height = screenHeight;
		lp.width = screenWidth;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Clears the image loader's memory cache and asks for garbage collection each time the
		// screen stops being visible.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}
	/**
	 * Hands a decoded photo to the main thread, where the grid's adapter reads the lists. A
	 * thumbnail is added only when the larger bitmap decoded, so the two lists stay paired.
	 */
	private void addDecoded(final Bitmap small, final Bitmap big) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (big != null) {
					bitmapList.add(0, small);
					pathBitmapList.add(big);
				}
				// The same six-entry cap as in the camera branch of onActivityResult.
				if (bitmapList.size() > 6) {
					MainApp.getAppInstance().setMax(true);
					bitmapList.remove(bitmapList.size() - 1);
				}
			}
		});
	}

	/**
	 * Decodes the newly picked album photos; refused photos leave their path in pathList. Message
	 * 103 is sent once, after the loop.
	 */
	public class MyRunnable implements Runnable {
		public void run() {
			// isfinish stays false while the batch decodes.
			isfinish = false;
		    for (int i = 0; i < photoList.size(); i++) {
		    		try{
		    		minBitmap = PictureUtil.getSmallBitmap(photoList.get(i), 100, 100);
		    		myBitmap = getResultBitmap(photoList.get(i));
		    		addDecoded(minBitmap, myBitmap);
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}
		   }
		    handler.sendEmptyMessage(103);
		    isfinish = true;
		  }
	}

	/**
	 * Re-decodes every path in pathList after recreation. Unlike MyRunnable, it sends message 103
	 * after each path rather than once, and it leaves isfinish unchanged.
	 */
	public class MyRunnable2 implements Runnable {
		public void run() {
			for (int i = 0; i < pathList.size(); i++) {
				try {
					minBitmap = PictureUtil.getSmallBitmap(pathList.get(i),
							100, 100);
					myBitmap = getResultBitmap(pathList.get(i));
					addDecoded(minBitmap, myBitmap);
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(103);
			}
		}
	}
} // class
