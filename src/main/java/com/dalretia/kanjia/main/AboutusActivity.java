/*
 * Shows a web page named by the intent's "url" extra in a WebView under a header set from its
 * "title" extra, and closes when the back button is tapped.
 */
package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

/**
 * 
 * 类说明：关于我们
 * 
 * 
 */
public class AboutusActivity extends BaseActivity implements View.OnClickListener {

	
	WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 必须放在setContentView前
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus_view);
		webview = (WebView) findViewById(R.id.webview1);
		MainApp.getAppInstance().setWebViewSetting(webview, true);
		findViewById(R.id.btn_back).setOnClickListener(this);
		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		// A missing or empty url leaves the WebView blank, but the title below is still applied.
		if (!Util.isEmpty(url)) {
			webview.loadUrl(url);
		}
		((TextView) findViewById(R.id.text_title)).setText(title);
	}

	

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any click ends the screen.
		finish();
	}

}
