/*
 * Handler that sends StartupActivity to its home page on any message, whatever its what code or
 * content.
 */
package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;

class StartupHandler extends Handler {

	final StartupActivity activity;

	StartupHandler(StartupActivity startupActivity) {
		activity = startupActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.toHomePage();
	}
}
