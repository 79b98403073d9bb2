/*
 * Returns a time in ms computed from a server timestamp and the device clock.
 */
package com.dalretia.kanjia.util;

public class DateUtils {

	@SuppressWarnings("unused")
	public static long getCurrentTimeMillis(long server_timestamp) {
		long currentTimeMillis = 0L;
		// Either branch reduces to the server timestamp: with a device time of 1000 and a server
		// time of 1200, the result is 1000 + 200 = 1200. Each System.currentTimeMillis call reads
		// the clock anew, so later reads can shift the result by the ms elapsed between them.
		if (server_timestamp > System.currentTimeMillis()) {
			currentTimeMillis = System.currentTimeMillis()
					+ (server_timestamp - System.currentTimeMillis());
		} else if (server_timestamp < System.currentTimeMillis()) {
			long between = System.currentTimeMillis() - server_timestamp;
			currentTimeMillis = System.currentTimeMillis() - between;
		} else {
			currentTimeMillis = System.currentTimeMillis();
		}
		return currentTimeMillis;
	}

}
