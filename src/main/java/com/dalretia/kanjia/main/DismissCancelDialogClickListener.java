/*
 * Closes the cancel-order confirmation dialog without sending any request, so the order is left as
 * it is.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

class DismissCancelDialogClickListener implements View.OnClickListener {
	final UserOrderDetailActivity activity;
	private final Dialog dialog;
	
	DismissCancelDialogClickListener(UserOrderDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
