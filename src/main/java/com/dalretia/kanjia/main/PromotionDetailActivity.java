/*
 * Swipe-back activity that shows a promotion page in a CustomWebView, opening the URL passed in
 * the intent. The page title and the close button's visibility come from the web view's callbacks,
 * and Back steps through the web history before it closes the screen. onActivityResult reports a
 * login result to a registered listener and answers the page's file requests from the camera or
 * the gallery, using callback state stored on the application object.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomWebView;
import com.dalretia.kanjia.ui.HideCloseListener;
import com.dalretia.kanjia.ui.TitleOnListener;

import java.io.File;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 最新热门活动详情页
 */
public class PromotionDetailActivity extends SwipeBackActivity implements
		TitleOnListener, HideCloseListener {
	CustomWebView webview;
	Context context;


	/**
	 * Integer share data read from the intent's "shareData" extra.
	 */
	int[] shareData;

	/*** 商品数据 */
	DataGoods mDataGs;

	/*** 专场数据 */
	DataSpeciallist mDataSp;

	/*** 传入登录Activity的结果数据 */
	private loginActivityResultListener loginReuslt;

	/***需要标题的处理*/
	String strTitle;
	
	String content;

	String goods_id;

	int item_type;

	Dialog shareDialog;
     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.gs_promotion_view);
		context = this;

		// A scrim colour of 0 is transparent, and only swipes from the left edge close the screen.
		mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setScrimColor(0);
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

		ivClose = (ImageView) findViewById(R.id.btn_close);
		findViewById(R.id.btn_back).setOnClickListener(
				new PromotionBackClickListener(this));
		ivClose.setOnClickListener(new PromotionCloseClickListener(this));
		findViewById(R.id.btn_share).setOnClickListener(
				new PromotionShareClickListener(this));
		webview = (CustomWebView) findViewById(R.id.gs_webview);
		webview.setOnWebtitle(this);
		webview.setHideClose(this);
		MainApp.getAppInstance().setWebViewSetting(webview, true);

		// The share button appears only when the extra is exactly 1.
		if (getIntent().getIntExtra("WebviewActivity_isShare", 0) == 1) {
			findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
			
		}
		// When special-list data is present, this title replaces the page's own title.
		strTitle=getIntent().getStringExtra("PromotionDetailActivity_title");

		shareData = getIntent().getIntArrayExtra("shareData");
		String activeUrl = getIntent().getStringExtra("PromotionDetailActivity_activeUrl");
		payment = getIntent().getBooleanExtra("payment",false);
		mDataSp = (DataSpeciallist) getIntent().getSerializableExtra("dataSp");
		mDataGs = (DataGoods) getIntent().getSerializableExtra("dataGs");
		String string="";
		updateView(string, activeUrl);

		// Posts 39 keyboard-hiding tasks at 10, 20, … 390 ms, so the keyboard is closed repeatedly
		// while the page loads.
		for (int i = 1; i < 40; i++) {
			//  对键盘进行收起
			webview.postDelayed(new HideInputRunnable(this), i * 10);
		}
			
	}

	/** 更新图片和网页 **/
	void updateView(String imgurl, String activeUrl) {
		webview.loadUrl(activeUrl);
		// Sends message 200 to PromotionTitleHandler each time a page is loaded.
		shareHandler.sendEmptyMessage(200);
		// A null image URL skips the image load.
		if (imgurl != null) {
			ImageLoader.getInstance().loadImage(imgurl, new PromotionImageLoadListener(this));
		}
	}

	/**
	 * Receives the message sent from updateView.
	 */
	Handler shareHandler = new PromotionTitleHandler(this);

	String compressPath = "";
	/*** 拍照图片路径 */
	String imagePaths;

	/*** 拍照 */
	private final static int REQ_CAMERA = 2;

	/*** 从相册选择 */
	private final static int REQ_CHOOSE = 3;
	/*** 相机uri */
	Uri cameraUri;

	/*** 用于传递客户端请求设备上文件的回调 */
	private ValueCallback<Uri> mUploadMessage;

	/**
	 * Read from the intent's "payment" extra, which defaults to false.
	 */
	boolean payment = false;

	/**
	 * 需要去登录的操作
	 */
	public interface loginActivityResultListener {
		/**
		 * 判断是否需要回调登录
		 * **/
		public void setLoginStatus(boolean isLogin);

	}

	/**
	 * The listener is notified only from onActivityResult.
	 */
	public loginActivityResultListener getLoginReuslt() {
		return loginReuslt;
	}

	public void setLoginReuslt(loginActivityResultListener loginReuslt) {
		this.loginReuslt = loginReuslt;
	}

	/**
	 * Request code 100 with RESULT_OK counts as a completed login. The file-chooser handling below
	 * then runs for every result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri result = null;
		if (requestCode == 100 && resultCode == RESULT_OK) {
			if (loginReuslt != null) {
				loginReuslt.setLoginStatus(true);
			}
		}

		try {
			// The pending page callback, the camera URI and the photo path are read back from the
			// application object on each result.
			mUploadMessage = MainApp.getAppInstance().getmUploadMessage();
			cameraUri = MainApp.getAppInstance().getCameraUri();
			imagePaths = MainApp.getAppInstance().getImagePath();
			if (resultCode == RESULT_OK) {
				// With no pending page callback there is nothing to answer.
				if (mUploadMessage == null) {
					return;
				}
				// For a camera result the photo is registered in the gallery and the page receives
				// the camera URI.
				if (requestCode == REQ_CAMERA) {
					afterOpenCamera(imagePaths);
					result = cameraUri;
				} else if (requestCode == REQ_CHOOSE) {
					// A gallery pick that cannot be read is answered with null.
					try {
						result = afterChosePic(data);
					} catch (Exception e) {
						// An unreadable pick answers the page with no file.
						result = null;
					}
					System.gc();
				}
				// The callback is cleared after it is answered, so the page is answered only once.
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			} else {
				// A cancelled or failed result still answers the page with null, which ends its
				// pending file request. The outer catch swallows any failure.
				mUploadMessage.onReceiveValue(null);
				mUploadMessage = null;
			}
		} catch (Exception e) {
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void afterOpenCamera(String path) {
		// An empty path does nothing.
		if (!TextUtils.isEmpty(path)) {
			File f = new File(path);
			addImageGallery(f);
		}
	}

	private void addImageGallery(File file) {
		ContentValues values = new ContentValues();
		// Registers the file as a JPEG under its absolute path in external images.
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	private Uri afterChosePic(Intent data) {
		Uri result = null;
		Uri originalUri = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			// Asks only for the file path column of the picked URI. A failed query leaves the
			// cursor null, which gives a null result.
			cursor = managedQuery(data.getData(), proj, null, null, null);
		} catch (Exception e) {
		}

		if (cursor == null) {

			result = null;
		} else {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			String path = cursor.getString(column_index);
			// Only .png/.PNG/.jpg/.JPG are accepted. For example, "photo.jpeg" fails this check,
			// shows a toast and returns null.
			if (path != null
					&& (path.endsWith(".png") || path.endsWith(".PNG")
							|| path.endsWith(".jpg") || path.endsWith(".JPG"))) {
				originalUri = getImageContentUri(context, new File(path));
				result = originalUri;
			} else {
				Toast.makeText(this, getString(R.string.pic_from_support), Toast.LENGTH_SHORT).show();
				result = null;
			}
		}
		return result;
	}
	/*** 
	 * 文件去转URI 
	 * @param context 
	 * @param imageFile 
	 * @return 
	 */
	public static Uri getImageContentUri(Context context, File imageFile) {
	    String filePath = imageFile.getAbsolutePath();
	    Cursor cursor = context.getContentResolver().query(
	    		MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
	    	 MediaStore.Images.Media.DATA + "=? ", new String[] 
	    			 { filePath }, null);
	    if (cursor != null && cursor.moveToFirst()) {
	         int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
	         Uri baseUri = Uri.parse("content://media/external/images/media");
	         return Uri.withAppendedPath(baseUri, "" + id);
	    } else {
	         if (imageFile.exists()) {
	              ContentValues values = new ContentValues();
	              values.put(MediaStore.Images.Media.DATA, filePath);
	              return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	         } else {
	              return null;
	         }
	    }
	}

	String share_content;

	
	/*** 标题 */
	String title;
	private ImageView ivClose;

	@Override
	public void onBackPressed() {
		// Moves back through the web history first, and slides the screen away only when there is
		// no history left.
		if (webview != null && webview.canGoBack()) {
			webview.goBack();
		} else {
			scrollToFinishActivity();
		}
	}

	@Override
	public void setWebViewTitle(String title) {
        // The page title is shown unless special-list data is present and strTitle is non-empty;
        // in that case strTitle wins.
        if (mDataSp == null) {
        	 ((TextView) findViewById(R.id.tv_title)).setText(title);
		}else if(Util.isEmpty(strTitle)){
			  ((TextView) findViewById(R.id.tv_title)).setText(title);
		}else  {
			((TextView) findViewById(R.id.tv_title)).setText(strTitle);			
		}
		
	}

	
	/***关闭软键盘*/
	 void closeInput(){
		// Hides the keyboard for the focused view, and does nothing when there is no manager, no
		// focus or no window token.
		InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		   View view  = getCurrentFocus();
		   if(manager !=null && view !=null && view.getWindowToken()!=null){
			   manager.hideSoftInputFromWindow(view.getWindowToken(),
			                                InputMethodManager.HIDE_NOT_ALWAYS);			
		   }
	}

	/*
	 * (非 Javadoc) 实现接口
	 * com.dalretia.kanjia.ui.HideCloseListener.setHideClose
	 * (boolean) 是否存在关闭事件
	 */
	@Override
	public void setHideClose(boolean flag) {
		// The web view decides whether the close button is visible.
		if (flag) {
			ivClose.setVisibility(View.VISIBLE);
		} else {
			ivClose.setVisibility(View.GONE);
		}

	}
	private SwipeBackLayout mSwipeBackLayout;
    private final static int FILECHOOSER_RESULTCODE = 1;
	
}
