/*
 * Reports whether the device has an active network that is both available and connected, asking
 * the system connectivity service; a null context or no active network gives false.
 */
package com.dalretia.kanjia.easemob.main.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {

	/**
	 * True when a network is there and usable.
	 */
	public static boolean isNetWorkConnected(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable() && info.isConnected();
			}
		}
		return false;
	}
}
