/*
 * Asks UserOrderDetailActivity to show its delete-order confirmation dialog. Nothing is sent to
 * the server here.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class ShowDeleteDialogClickListener implements View.OnClickListener {
	final UserOrderDetailActivity activity;

	ShowDeleteDialogClickListener(UserOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDelDialog();
	}
}
