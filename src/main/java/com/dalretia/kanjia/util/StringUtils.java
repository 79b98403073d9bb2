/*
 * Converts streams and byte arrays to strings, normalises null-like strings to empty ones and
 * sorts string arrays in place. isEmpty relies on getValue, so a string counts as empty when it is
 * null, blank, "null" or "NULL".
 */
package com.dalretia.kanjia.util;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StringUtils {

	public static final int BUFFER_SIZE = 0x1000; // 4K

	/**
	 * 将输入流转化为字串
	 * 
	 * @param in
	 *            输入流
	 * @return 字串
	 */
	public static String stream2String(InputStream in) {
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[BUFFER_SIZE];
		String string = null;
		try {
			// Reads 4 KB at a time until read returns -1. If an exception occurs, the bytes read
			// so far are still returned, and baos.toString decodes them with the platform default
			// charset.
			for (int len; (len = in.read(buffer)) > 0;) {
				baos.write(buffer, 0, len);
			}
			in.close();
		} catch (Exception e) {
			Logger.d("StringUtils", new Throwable().getStackTrace()[0].toString() + " Exception ");
		}
		string = baos.toString();
		return string;
	}

	/**
	 * Uses the platform default charset; a null array throws NullPointerException.
	 */
	public static String bytes2String(byte[] bts) {
		String str = "";
		str = new String(bts);
		return str;
	}

	/**
	 * 获取str不为null,如果为null返回""
	 * 
	 * @param str
	 * @return
	 */
	public static String getValue(String str) {
		// The null-like checks run before trimming: "  a " gives "a" and "   " gives an empty
		// string, but " null " gives "null".
		String result = "";
		if (str == null) { // 当获取来的str为null执行
			str = "";
		} else if ("".equals(str) || "null".equals(str) || "NULL".equals(str)) {
			str = "";
		} else { // 当str有值时执行
			result = str.trim();
		}
		return result;
	}

	/**
	 * 判断字符串是否为空
	 * 
	 * @param stgText
	 *            源字符串
	 * @return 判断结果
	 */
	public static boolean isEmpty(String stgText) {
		String stg = getValue(stgText);
		if ("".equals(stg)) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * 数组从小到大排列
	 */

	public static String[] sortList(String[] list) {
		// Bubble sort, case-insensitive and in place, so the returned array is the one passed in.
		// For example, {"b", "A", "c"} becomes {"A", "b", "c"}; a null element throws
		// NullPointerException.
		for (int i = 0; i < list.length; i++) {
			for (int j = list.length - 1; j > i; j--) {
				if (list[j].compareToIgnoreCase(list[j - 1]) < 0) {
					String temp = list[j];
					list[j] = list[j - 1];
					list[j - 1] = temp;
				}
			}
		}
		return list;
	}
}
