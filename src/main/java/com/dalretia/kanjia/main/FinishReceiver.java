package com.dalretia.kanjia.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the order screen when the "EndOrderNewActivity" broadcast arrives (sent when the web
 * payment page is left).
 */
class FinishReceiver extends BroadcastReceiver {
	final OrderNewActivity activity;

	FinishReceiver(OrderNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is not read; any delivery of the broadcast closes the screen.
		activity.finish();
	}
}
