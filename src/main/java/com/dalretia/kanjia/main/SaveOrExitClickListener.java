/*
 * Shows the activity's save dialog when getSaveValue returns true, and otherwise finishes the
 * activity straight away.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class SaveOrExitClickListener implements View.OnClickListener {
	final UserAddrDetailActivity activity;

	SaveOrExitClickListener(UserAddrDetailActivity userAddrDetailActivity) {
		activity = userAddrDetailActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getSaveValue()) {
			activity.showDialog();
		} else {
			activity.finish();
		}
	}
}
