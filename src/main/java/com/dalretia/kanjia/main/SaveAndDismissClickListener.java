/*
 * Runs the activity's saveClick first and then dismisses the given dialog.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

class SaveAndDismissClickListener implements View.OnClickListener {

	final UserAddrDetailActivity activity;

	private final Dialog dialog;

	SaveAndDismissClickListener(UserAddrDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.saveClick();
		dialog.dismiss();
	}
}
