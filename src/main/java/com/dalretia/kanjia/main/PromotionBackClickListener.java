package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Steps back in the page's history; with none left it hides the keyboard and closes the screen.
 */
class PromotionBackClickListener implements View.OnClickListener {
	final PromotionDetailActivity activity;
	PromotionBackClickListener(PromotionDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.webview.canGoBack())
			activity.webview.goBack();
		else {
			// The keyboard is closed before the screen is finished.
			activity.closeInput();
			activity.scrollToFinishActivity();
		}
	}
}
