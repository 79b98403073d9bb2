/*
 * Hashes a string and returns the digest as lowercase hex, or null on any failure, including null
 * input.
 */
package com.dalretia.kanjia.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {

	public static String encodeMD5String(String password) {
		return encode(password, "MD5");
	}

	private static String encode(String str, String algorithm) {
		String ret = null;
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);

			// getBytes uses the platform default charset, so non-ASCII input hashes according to
			// that charset.
			md.update(str.getBytes());

			byte[] encodeByte = md.digest();

			// Signum 1 keeps the value positive. toString(16) drops leading zeros, so a digest
			// whose first byte is 0x0a gives 31 hex digits rather than 32.
			BigInteger b = new BigInteger(1, encodeByte);

			ret = b.toString(16); // 转成16进制
		} catch (Exception ex) {

			ex.printStackTrace();
		}

		return ret;
	}

}
