/*
 * A WebView that installs its own chrome client and a JsBridgeWebViewClient. It shows page alerts
 * in an app dialog, reports titles and load progress, and answers file-upload requests by
 * launching the gallery or the camera. Calls into the page go through invokeWap, which escapes its
 * string arguments and either runs the script or queues it in jsCommand while isJsCanRunnable is
 * false. Login flows either send the user id and hash to the page or open a login screen, and
 * after login updateLoginData acts on the params fields type, return_url and reload. The upload
 * callback, camera path and camera Uri are also stored on the MainApp instance when an upload
 * activity is launched.
 */
package com.dalretia.kanjia.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataGoodsNorms;
import com.dalretia.kanjia.main.LoginActivity;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.OrderDealOkActivity;
import com.dalretia.kanjia.main.OrderNewActivity;
import com.dalretia.kanjia.main.PromotionDetailActivity;
import com.dalretia.kanjia.main.frame.MainActivity;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.util.MD5;
import com.dalretia.kanjia.tool.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class CustomWebView extends WebView implements PromotionDetailActivity.loginActivityResultListener {

	public final static int FILECHOOSER_RESULTCODE = 1;
	/**
	 * Holds the callback from the latest openFileChooser call; each new chooser request overwrites
	 * it, and chosePic and openCarcme copy it to MainApp.
	 */
	ValueCallback<Uri> mUploadMessage;
	Context ctx;
	Animation anim;
	// 是否已经在业务层完成整个生命周期的加载，并且视图状态已经更新完毕
	boolean isJsCanRunnable = false;
	/**
	 * Scripts passed to stringByEvaluatingJavaScriptFromString while isJsCanRunnable is false are
	 * appended here in call order instead of being run.
	 */
	List<String> jsCommand = new ArrayList<String>();
	/**
	 * Set in init by casting getContext(), so every constructor needs an Activity context or the
	 * cast throws ClassCastException.
	 */
	Activity activity;
	DataGoodsNorms[] dgns;
	View mBuyBag;
	TextView mSize;
	DataGoodsNorms norm;
	String compressPath = "";
	boolean dialogFlag = true;
	/**
	 * Only ever assigned when params carries return_url and never cleared, so once set, later
	 * updateLoginData calls keep loading it.
	 */
	String return_url = null;
	/**
	 * When null, updateLoginData skips the type, return_url and reload checks entirely.
	 */
	JSONObject params = null;
	TitleOnListener ontitle;
	HideCloseListener hideClose;
	PageFinishListener pageFinish;
	AlertStockNoticeListener alerStockListener;

	public TitleOnListener getOnWebtitle() {
		return ontitle;
	}

	public void setOnWebtitle(TitleOnListener ontitle) {
		this.ontitle = ontitle;
	}

	public void setOnAlertStockNoticeListener(
			AlertStockNoticeListener alerStockNoticeListener) {
		this.alerStockListener = alerStockNoticeListener;
	}

	public HideCloseListener getHideClose() {
		return hideClose;
	}

	public void setHideClose(HideCloseListener hideClose) {
		this.hideClose = hideClose;
	}

	public PageFinishListener getPageFinish() {
		return pageFinish;
	}

	public void setPageFinish(PageFinishListener pageFinish) {
		this.pageFinish = pageFinish;
	}

	public CustomWebView(Context context) {
		super(context);
		this.ctx = context;
		init();
	}

	// 本地进度条---------------------------------------------------------------------
	private ProgressBar progressbar;
	/**
	 * Only this XML constructor creates the progress bar; the bar is attached as a child only when
	 * the view id is gs_webview, and onProgressChanged updates it whenever it is non-null.
	 */
	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.ctx = context;
		init();
		LayoutInflater mInflater = LayoutInflater.from(context);
		progressbar = (ProgressBar) mInflater.inflate(R.layout.preheat_load_progress, null);
		// WebView extends AbsoluteLayout, so these params pin a full-width bar 5 px high at x 0, y
		// 0, on the top edge of the page.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, 5, 0, 0));
		if (getId() == R.id.gs_webview)//如果是商品详情，则加个进度条
			this.addView(progressbar);
	}
	
	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.ctx = context;
		init();
	}

	/**
	 * Registers this view as the login-result listener when hosted by PromotionDetailActivity,
	 * which lets that activity call setLoginStatus after a login.
	 */
	private void init() {
		activity = (Activity) this.getContext();
		MainApp.getAppInstance().setWebViewSetting(this, true);
		setWebViewClient(webViewClient);
		setWebChromeClient(new ChooserChromeClient());
		if (ctx instanceof PromotionDetailActivity) {
			((PromotionDetailActivity) ctx).setLoginReuslt(this);
		}
	}

	/**
	 * Field initializers run before the constructor body, so this client already exists when init
	 * passes it to setWebViewClient.
	 */
	private WebViewClient webViewClient = new JsBridgeWebViewClient(this);

	public static interface AlertStockNoticeListener {
		public void showAlertStockNotice();
	}

	public static interface PageFinishListener {
		public void setPageFinish(boolean isFinish);
	}

	class ChooserChromeClient extends WebChromeClient {

		private ChooserChromeClient() {
		}
		
		/**
		 * Shows the message in the upimg_dialog layout, with linearLayout1 hidden and one confirm
		 * button. result.confirm() is called right after show, so the page script continues
		 * without waiting for the tap. Returning true in every case keeps the default WebView
		 * alert from appearing.
		 */
		@Override  
	    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)  
	    {
			final Dialog dialog;
			if(activity != null){
				dialog = new Dialog(activity, R.style.dialog);
				dialog.setContentView(R.layout.upimg_dialog);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(true);
				dialog.findViewById(R.id.linearLayout1).setVisibility(View.GONE);
				TextView text1 = (TextView) dialog.findViewById(R.id.textView_msg);
				text1.setText(message);
				TextView text2 = (TextView) dialog.findViewById(R.id.textView_btn);
				text2.setText(activity.getString(R.string.sure));
				text2.setOnClickListener(new DialogConfirmListener(this, dialog, result));
				dialog.show();
				result.confirm(); 
			}
	        return true; 
	    }  
		
		public void onReceivedTitle(WebView view, String title) {
			if (ontitle != null) {
				ontitle.setWebViewTitle(title);
			}
			super.onReceivedTitle(view, title);
		}

		@SuppressLint("NewApi")
		public void onProgressChanged(WebView view, int newProgress) {
			// 只有带进度条的构造方式才有进度条
			if (progressbar != null) {
				// At 100 the bar is filled and hidden; the next load reporting less than 100 makes
				// it visible again.
				if (newProgress == 100) {
					progressbar.setProgress(newProgress);
					progressbar.setVisibility(View.GONE);//加载完网页进度条消失
				} else {
					if (progressbar.getVisibility() == View.GONE) {
						progressbar.setVisibility(View.VISIBLE);
					}
					progressbar.setProgress(newProgress);
				}
			}
			super.onProgressChanged(view, newProgress);
			//进度条----------------结束------------------------------------------
		}
		public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants double the required size each time the cache limit is hit, e.g.
			// requiredStorage of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(requiredStorage * 2);
		}

		/**
		 * The overload with a capture argument offers the gallery-or-camera menu, which requires
		 * mounted storage; the other two overloads go straight to the gallery.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {
			mUploadMessage = uploadMsg;
			selectImage();
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {
			mUploadMessage = uploadMsg;
			chosePic();
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			mUploadMessage = uploadMsg;
			chosePic();
		}
	}

	/**
	 * Request codes for camera and gallery results; the result comes back to the host activity's
	 * onActivityResult under these codes.
	 */
	private static final int REQ_CAMERA = 2;
	private static final int REQ_CHOOSE = 3;
	// 选择相片
	protected final void selectImage() {
		if (!checkSDcard()) {
			return;
		}
		String[] items = { "相册图片", "拍照" };
		Dialog dialog = new AlertDialog.Builder(activity).setItems(items, new PhotoChoiceListener(this)).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new UploadCancelListener(this));
		dialog.show();
	}

	Uri cameraUri;
	String imagePaths;
	// 拍照
	final void openCarcme() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Builds a unique file name under /zfkj/temp/ on external storage from the current time in
		// milliseconds.
		imagePaths = Environment.getExternalStorageDirectory().getPath() + "/zfkj/temp/" + System.currentTimeMillis() + ".jpg";
		File file = new File(imagePaths);
		// A missing file gets its parent directories created, and a leftover file with the same
		// name is deleted before the camera writes to it.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
		} else if (file.exists()) {
			file.delete();
		}
		cameraUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		activity.startActivityForResult(intent, REQ_CAMERA);

		// 覆盖
		MainApp.getAppInstance().setmUploadMessage(this.mUploadMessage);
		MainApp.getAppInstance().setImagePath(imagePaths);
		MainApp.getAppInstance().setCameraUri(cameraUri);
	}

	// 选择相册图片
	final void chosePic() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		Intent intent2 = Intent.createChooser(intent, null);
		activity.startActivityForResult(intent2, REQ_CHOOSE);

		// 覆盖
		MainApp.getAppInstance().setmUploadMessage(this.mUploadMessage);
	}

	public final boolean checkSDcard() {
		boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!flag) {
			Toast.makeText(activity, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
		}
		return flag;
	}

	// 把简单的键值对拼成json字符串---------------------------------------------
	public String simpleMapToJsonStr(Map<String, String> jsonMap) {
		if (jsonMap != null && !jsonMap.isEmpty()) {
			String tempJson = "{";
			for (Object key : jsonMap.keySet()) {
				// insert(0, tempJson) seeds the new builder with the text accumulated so far
				// before the next pair is appended.
				tempJson = new StringBuilder().insert(0, tempJson).append("\"").append(key).append("\":\"").append(jsonMap.get(key)).append("\",").toString();
			}
			tempJson = new StringBuilder().insert(0, tempJson.substring(0, (tempJson.length() - 1))).append("}").toString();

			return tempJson;
		}
		
		return "null";
	}

	// 获取支付结果------------------------------------------------------------
	final void getPaySuccess(String payResult) {
		// Marks the current activity RESULT_OK before opening the order-complete screen with the
		// pay number and pay_method "web".
		activity.setResult(Activity.RESULT_OK, new Intent());
		Intent intent = new Intent(activity, OrderDealOkActivity.class);
		intent.putExtra("pay_no", payResult);
		intent.putExtra("pay_method", "web");
		activity.startActivity(intent);
	}

	/**
	 * 调用页面的invokeWap方法
	 */
	public void invokeWap(String str, Map jsonMap, String data) {
		String tempJson;
		if (jsonMap != null) {
			JSONObject jsonObject = new JSONObject(jsonMap);
			tempJson = jsonObject.toString();
		} else {
			tempJson = "null";
		}
		if (data == null)
			data = "";
		// 转义后放进单引号字符串
		data = data.replace("\\", "\\\\").replace("'", "\\'");
		if (str == null)
			str = "";
		str = str.replace("\\", "\\\\").replace("'", "\\'");
		String f = "invokeWap('" + str + "', " + tempJson + ", '" + data + "')";

		this.stringByEvaluatingJavaScriptFromString(f);
	}

	/**
	 * Runs the script through a javascript: URL once isJsCanRunnable is true; before that it only
	 * queues it.
	 */
	public void stringByEvaluatingJavaScriptFromString(final String script) {
		if (isJsCanRunnable)
			loadUrl("javascript:" + script);
		else
			this.jsCommand.add(script);
	}

	// 登录
	final void loginToApp(JSONObject jsonObj) {
		if (Util.getLoginStatus(activity)) {
			updateLoginData();
		} else {
			// 如果未登陆，则跳转到登陆界面
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("type", 1);
			activity.startActivityForResult(intent, 100);
		}
	}
	
	/**
	 * When logged in, sends the uid and the MD5 of uid joined with APIManager.preEncrypt to the
	 * page's login call, with str as the data argument. Otherwise it opens MainActivity on the
	 * login fragment and registers a WapLoginRunnable as MainApp's follow handler.
	 */
	private void loginToWap(String str) {
			if (Util.getLoginStatus(activity)) {
				String uid = MainApp.getAppInstance().getUser_id();
				Map<String, String> params = new HashMap<String, String>();
				params.put("uid", uid);
				String md5 = MD5.encodeMD5String(uid+ APIManager.preEncrypt);
				params.put("key", md5);
				invokeWap("login", params, str);
			}else{
				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("fromPage", "loginFragment");
				activity.startActivity(intent);
				MainApp.getAppInstance().setFollowHandler(new WapLoginRunnable(this, str));
			}
	}


	public void goHome() {
		MainApp.getAppInstance().goHome();
	}

	// 跳转到购物车界面
	void entraceOrderView() {
		Intent intent3 = new Intent(activity, OrderNewActivity.class);
		intent3.putExtra("fromPage", "购物车图标");
		activity.startActivity(intent3);
	}

	/**
	 * A false status does nothing; only a successful login refreshes.
	 */
	@Override
	public void setLoginStatus(boolean flag) {
		if (flag) {
			updateLoginData();
		}
	}

	// 刷新登录需要的数据
	private void updateLoginData() {
		int type = 0;
		if (params != null && params.has("type")) {
			try {
				// A parse failure is printed and leaves type at 0, so the method falls through to
				// the return_url check.
				type = params.getInt("type");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (type == 1) {
				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("fromPage", "loginFragment");
				activity.startActivity(intent);
				return;
			}
		}
		if (params != null && params.has("return_url")) {
			try {
				return_url = params.getString("return_url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (return_url == null) {
			int reload = 0;
			if (params != null && params.has("reload")) {
				try {
					reload = params.getInt("reload");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (reload == 1) {
					reload();
				}
			}
		} else {
			loadUrl(return_url);
		}
	}

}
