/*
 * Cancel button on the commit dialog: closes upDlg, then shuts down the HTTP client's connection
 * manager, closing its open connections.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class CommitDialogCancelListener implements View.OnClickListener {

	private final ReleaseSingleActivity2 activity;

	CommitDialogCancelListener(ReleaseSingleActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.upDlg.dismiss();
		activity.httpclient.getConnectionManager().shutdown();
	}
}
