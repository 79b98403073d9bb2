/*
 * Click listener that finishes SelectSingleActivity, closing it without setting a result here.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class SelectSingleCloseListener implements View.OnClickListener {

	private final SelectSingleActivity activity;

	SelectSingleCloseListener(SelectSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
