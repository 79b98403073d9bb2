/*
 * Back button for WebviewActivity: it steps back through web history while it can, and otherwise
 * hides the keyboard and closes the activity.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
	final WebviewActivity activity;
	BackButtonClickListener(WebviewActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.webview.canGoBack())
			activity.webview.goBack();
		else {
			MainApp.getAppInstance().closeInput(activity);
			activity.finish();
		}
	}
}
