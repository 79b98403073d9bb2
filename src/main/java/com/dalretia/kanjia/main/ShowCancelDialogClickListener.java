/*
 * Asks UserOrderDetailActivity to show its cancel-order confirmation dialog. Nothing is sent to
 * the server here.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class ShowCancelDialogClickListener implements View.OnClickListener {
	final UserOrderDetailActivity activity;

	ShowCancelDialogClickListener(UserOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCancelDialog();
	}
}
