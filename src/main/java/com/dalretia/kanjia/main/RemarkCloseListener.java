/*
 * Finishes RemarkActivity; this listener sets no result for the caller.
 */
package com.dalretia.kanjia.main;

import android.view.View;

// 点击了返回
class RemarkCloseListener implements View.OnClickListener {

	private final RemarkActivity activity;

	RemarkCloseListener(RemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
