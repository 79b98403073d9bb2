/*
 * Dismisses the delete-order confirmation dialog and does nothing else, so no delete request is
 * sent and the order stays.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

class DismissDeleteDialogClickListener implements View.OnClickListener {
	final UserOrderDetailActivity activity;
	private final Dialog dialog;

	DismissDeleteDialogClickListener(UserOrderDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
