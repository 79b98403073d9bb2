package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.data.ShareDialog;

/**
 * Opens the share dialog with the share types, goods and special the screen was opened with.
 */
class PromotionShareClickListener implements View.OnClickListener {
	final PromotionDetailActivity activity;
	PromotionShareClickListener(PromotionDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		// shareData, mDataGs and mDataSp are read at tap time, so values set after the listener
		// was made are used.
		new ShareDialog(activity, true, 0, activity.shareData, activity.mDataGs, activity.mDataSp, 0, null);
	}
}
