/*
 * Close button for WebviewActivity: it hides the keyboard and finishes the activity at once,
 * without stepping back through web history.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class CloseWebviewClickListener implements View.OnClickListener {
	final WebviewActivity activity;
	CloseWebviewClickListener(WebviewActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		MainApp.getAppInstance().closeInput(activity);
		activity.finish();
	}
}
