/*
 * Click handler that dismisses the given CustomDialog and then resets APIManager.isShow to false.
 */
package com.dalretia.kanjia.net;

import android.view.View;

import com.dalretia.kanjia.ui.CustomDialog;

class DismissDialogClickListener implements View.OnClickListener {

	private final CustomDialog dialog;

	DismissDialogClickListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		APIManager.isShow = false;
	}
}
