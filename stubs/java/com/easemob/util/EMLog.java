package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for Easemob's EMLog, which no registry serves: writes to the Android log.
 */
public class EMLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
