/*
 * Shows a web page in a CustomWebView, using the URL, optional title and share flag from the
 * intent extras. Without a URL the activity finishes at once. The web view reports page titles and
 * close-button visibility back through setWebViewTitle and setHideClose. After loading starts,
 * CloseInputRunnable is posted repeatedly, and closeInput hides the soft keyboard when a view has
 * focus.
 */
package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomWebView;
import com.dalretia.kanjia.ui.HideCloseListener;
import com.dalretia.kanjia.ui.TitleOnListener;

public class WebviewActivity extends BaseActivity implements HideCloseListener,TitleOnListener {

	CustomWebView webview;
	String title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title=getIntent().getStringExtra("WebviewActivity_title");
		String url=getIntent().getStringExtra("WebviewActivity_url");
		int isShare=getIntent().getIntExtra("WebviewActivity_isShare", 0);
		// finish does not end onCreate, but the else branch keeps the layout and web view from
		// being set up.
		if(TextUtils.isEmpty(url)){
			finish();
		}else{
			setContentView(R.layout.web_view);
			// Only an isShare of 1 shows the share button; the default 0 leaves it as the layout
			// defines it.
			if(isShare==1){
				findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
			}
			findViewById(R.id.btn_back).setOnClickListener(new BackButtonClickListener(this));
			// For the discount-way title the close button starts hidden, though setHideClose can
			// show it again later.
			if(!TextUtils.isEmpty(title)&&title.equals(getString(R.string.discount_way))){
				findViewById(R.id.btn_close).setVisibility(View.GONE);
			}
			findViewById(R.id.btn_close).setOnClickListener(new CloseWebviewClickListener(this));
			webview=(CustomWebView)findViewById(R.id.webView1);
			webview.setOnWebtitle(this);
			webview.setHideClose(this);
			MainApp.getAppInstance().setWebViewSetting(webview,true);
			webview.loadUrl(url);
			// Posts 39 CloseInputRunnable instances at 10 ms steps, from 10 ms to 390 ms after
			// loading starts.
			for (int i = 1; i < 40; i++) {
				webview.postDelayed(new CloseInputRunnable(this),10 * i);
			}	
		}
	}
	
	void closeInput(){
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View v = getCurrentFocus();
		// Hiding needs an input manager, a focused view and that view's window token; if any is
		// missing, nothing happens.
		if (imm != null && v != null && v.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	

	@Override
	public void setHideClose(boolean isShow) {
		if(isShow){
			findViewById(R.id.btn_close).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.btn_close).setVisibility(View.GONE);
		}
		
	}

	@Override
	public void setWebViewTitle(String title) {
		// A title passed in the intent takes priority over the page's own title, which is used
		// only when no title was given.
		if(Util.isEmpty(this.title)){
			((TextView) this.findViewById(R.id.tv_title)).setText(title);
		}else{
			((TextView) this.findViewById(R.id.tv_title)).setText(this.title);
		}
		
	}

}
