package com.dalretia.kanjia.pay;

/**
 * Base64 text of raw bytes, as the upload forms send their photos.
 */
public class Base64 {

	public static String encode(byte[] data) {
		// NO_WRAP gives one line with no line breaks.
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
