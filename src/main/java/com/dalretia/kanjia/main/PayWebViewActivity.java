/*
 * Runs a payment web page inside the app: it loads the intent's "url" with JavaScript settings
 * enabled and exposes this activity to the page as "webAction". getPaySuccess sets an OK result,
 * opens the success screen and finishes. Back, whether from the key or from the back button's
 * listener, goes through backMethod.
 */
package com.dalretia.kanjia.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalretia.kanjia.R;

public class PayWebViewActivity extends BaseActivity {
	WebView webview;
	boolean isFromOrderNew;
	Context context;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.pay_webview);
		context = this;
		((TextView) findViewById(R.id.txt_title)).setText(getString(R.string.wap_pay));
		findViewById(R.id.img_back).setOnClickListener(new PayBackClickListener(this));
		webview = (WebView) findViewById(R.id.webview1);
		MainApp.getAppInstance().setWebViewSetting(webview, true);
		// Page scripts reach this activity's methods under the name "webAction".
		webview.addJavascriptInterface(this, "webAction");
		webview.loadUrl(getIntent().getStringExtra("url"));
		webview.setWebViewClient(webViewClient);
		// Read after the load starts, and used only when leaving the page.
		isFromOrderNew=getIntent().getBooleanExtra("isFromOrderNew", false);
	}

	Handler mHandler = new Handler();

	WebViewClient webViewClient = new PayWebViewClient(this);



	/**
	 * 与服务器交互时，手机端提示性的提示信息 <br>
	 * 这些信息不是系统错误信息，比如验证失败，密码错误。<br>
	 * 
	 * @param msg
	 *            提示信息
	 *
	 */
	public void showMessage(final String msg) {
		// Posted to the UI thread, so this method can be called from any thread.
		runOnUiThread(new PayFailToastRunnable(this, msg));
	}

	/**
	 * 跳转到支付成功界面
	 * 
	 * @param payadrnum
	 *            : 支付号码
	 * */
	final void getPaySuccess(String payadrnum) {
		Intent data = new Intent();
		// -1 is the value of Activity.RESULT_OK, so the caller sees a successful result.
		setResult(-1, data);
		Intent intent = new Intent(context, OrderDealOkActivity.class);
		intent.putExtra("pay_no", payadrnum);
		startActivity(intent);
		finish();

	}

	
	/**
	 * 返回跳转
	 * **/
	void backMethod() {
		// Sends the "EndOrderNewActivity" broadcast only when the page was opened from the
		// new-order flow.
		if (isFromOrderNew) {
				Intent mintent = new Intent();
				mintent.setAction("EndOrderNewActivity");
				sendBroadcast(mintent);
		}		
		// A missing "type" extra counts as 0, so the order list opens by default.
		if (getIntent().getIntExtra("type",0)==0) {
			
			UIHelper.toOrderActivity(this, 2, null);
		}
         finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听是否返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backMethod();
		}
		// Back is not consumed here; the superclass still handles the key after backMethod has
		// run.
		return super.onKeyDown(keyCode, event);
	}
}
