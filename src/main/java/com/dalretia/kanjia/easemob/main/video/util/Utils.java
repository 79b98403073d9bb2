/*
 * Tells whether the platform level is Jelly Bean or later.
 */
package com.dalretia.kanjia.easemob.main.video.util;

import android.os.Build;

public class Utils {

	public static boolean hasJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}
}
