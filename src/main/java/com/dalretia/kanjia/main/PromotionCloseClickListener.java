package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Closes the screen at once, whatever the page's history.
 */
class PromotionCloseClickListener implements View.OnClickListener {
	final PromotionDetailActivity activity;
	PromotionCloseClickListener(PromotionDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		// The input is closed first, while the screen is still up, and only then does the screen
		// scroll away and finish.
		activity.closeInput();
		activity.scrollToFinishActivity();
	}
}
