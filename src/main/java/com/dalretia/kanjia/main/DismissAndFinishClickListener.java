/*
 * Dismisses the given dialog and then finishes UserAddrDetailActivity, with no call to save.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

class DismissAndFinishClickListener implements View.OnClickListener {

	final UserAddrDetailActivity activity;

	private final Dialog dialog;

	DismissAndFinishClickListener(UserAddrDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
