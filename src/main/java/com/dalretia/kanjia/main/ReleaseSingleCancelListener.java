/*
 * Dialog cancel handling for ReleaseSingleActivity: an upload_status of 1 finishes the activity,
 * and any other status shuts down its HTTP client's connection manager.
 */
package com.dalretia.kanjia.main;

import android.content.DialogInterface;

class ReleaseSingleCancelListener implements DialogInterface.OnCancelListener {

	private final ReleaseSingleActivity activity;

	ReleaseSingleCancelListener(ReleaseSingleActivity activity) {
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
