/*
 * When the ReleaseSingleActivity2 dialog is cancelled, an upload_status of 1 finishes the
 * activity; any other value shuts down the HTTP client's connections instead.
 */
package com.dalretia.kanjia.main;

import android.content.DialogInterface;

class ReleaseSingleActivity2CancelListener implements DialogInterface.OnCancelListener {

	private final ReleaseSingleActivity2 activity;

	ReleaseSingleActivity2CancelListener(ReleaseSingleActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.upload_status == 1) {
			activity.finish();
		} else {
			activity.httpclient.getConnectionManager().shutdown();
		}
	}

}
