package com.dalretia.kanjia.main;

import android.widget.Toast;

/**
 * Shows a message of the web payment page on the UI thread.
 */
class PayFailToastRunnable implements Runnable {
	final PayWebViewActivity activity;
	private final String message;

	PayFailToastRunnable(PayWebViewActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		// The message is fixed when this is made and shown with the activity's context.
		Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
	}
}
