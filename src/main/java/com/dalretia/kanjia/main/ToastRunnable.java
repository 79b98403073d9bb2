/*
 * Holds one message and the pay-by-a-friend screen, so the message can be handed on as a Runnable
 * and shown later as a short toast.
 */
package com.dalretia.kanjia.main;

import android.widget.Toast;

/**
 * Shows a message of the pay-by-a-friend screen.
 */
class ToastRunnable implements Runnable {
	final OtherPaySuccessActivity activity;
	private final String message;

	ToastRunnable(OtherPaySuccessActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
