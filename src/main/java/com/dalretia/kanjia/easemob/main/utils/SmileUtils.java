/*
 * Turns expression codes in chat text into inline pictures. A static map, filled once from the
 * code constants to their drawable ids, drives addSmiles, which scans the plain text for every
 * code and lays an ImageSpan over each occurrence not already covered by one. getSmiledText wraps
 * any CharSequence in a new Spannable and runs the same pass, and containsKey tests whether a
 * whole string is one of the known codes.
 */
package com.dalretia.kanjia.easemob.main.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.dalretia.kanjia.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat's expressions: each public field, named as its picture (ee_1 is R.drawable.ee_1), holds
 * the code that stands for the picture in a message's text. ExpressionItemClickListener reads the
 * fields by name, so they stay public and keep their names.
 */
public class SmileUtils {

	public static final String ee_1 = "[表情1]";
	public static final String ee_2 = "[表情2]";
	public static final String ee_3 = "[表情3]";
	public static final String ee_4 = "[表情4]";
	public static final String ee_5 = "[表情5]";
	public static final String ee_6 = "[表情6]";
	public static final String ee_7 = "[表情7]";
	public static final String ee_8 = "[表情8]";
	public static final String ee_9 = "[表情9]";
	public static final String ee_10 = "[表情10]";
	public static final String ee_11 = "[表情11]";
	public static final String ee_12 = "[表情12]";
	public static final String ee_13 = "[表情13]";
	public static final String ee_14 = "[表情14]";
	public static final String ee_15 = "[表情15]";
	public static final String ee_16 = "[表情16]";
	public static final String ee_17 = "[表情17]";
	public static final String ee_18 = "[表情18]";
	public static final String ee_19 = "[表情19]";
	public static final String ee_20 = "[表情20]";
	public static final String ee_21 = "[表情21]";
	public static final String ee_22 = "[表情22]";
	public static final String ee_23 = "[表情23]";
	public static final String ee_24 = "[表情24]";
	public static final String ee_25 = "[表情25]";
	public static final String ee_26 = "[表情26]";
	public static final String ee_27 = "[表情27]";
	public static final String ee_28 = "[表情28]";
	public static final String ee_29 = "[表情29]";
	public static final String ee_30 = "[表情30]";
	public static final String ee_31 = "[表情31]";
	public static final String ee_32 = "[表情32]";
	public static final String ee_33 = "[表情33]";
	public static final String ee_34 = "[表情34]";
	public static final String ee_35 = "[表情35]";

	/**
	 * A LinkedHashMap keeps insertion order, so addSmiles tries the codes from ee_1 up to ee_35 in
	 * the order the static block adds them.
	 */
	private static final Map<String, Integer> emoticons = new LinkedHashMap<String, Integer>();

	static {
		emoticons.put(ee_1, R.drawable.ee_1);
		emoticons.put(ee_2, R.drawable.ee_2);
		emoticons.put(ee_3, R.drawable.ee_3);
		emoticons.put(ee_4, R.drawable.ee_4);
		emoticons.put(ee_5, R.drawable.ee_5);
		emoticons.put(ee_6, R.drawable.ee_6);
		emoticons.put(ee_7, R.drawable.ee_7);
		emoticons.put(ee_8, R.drawable.ee_8);
		emoticons.put(ee_9, R.drawable.ee_9);
		emoticons.put(ee_10, R.drawable.ee_10);
		emoticons.put(ee_11, R.drawable.ee_11);
		emoticons.put(ee_12, R.drawable.ee_12);
		emoticons.put(ee_13, R.drawable.ee_13);
		emoticons.put(ee_14, R.drawable.ee_14);
		emoticons.put(ee_15, R.drawable.ee_15);
		emoticons.put(ee_16, R.drawable.ee_16);
		emoticons.put(ee_17, R.drawable.ee_17);
		emoticons.put(ee_18, R.drawable.ee_18);
		emoticons.put(ee_19, R.drawable.ee_19);
		emoticons.put(ee_20, R.drawable.ee_20);
		emoticons.put(ee_21, R.drawable.ee_21);
		emoticons.put(ee_22, R.drawable.ee_22);
		emoticons.put(ee_23, R.drawable.ee_23);
		emoticons.put(ee_24, R.drawable.ee_24);
		emoticons.put(ee_25, R.drawable.ee_25);
		emoticons.put(ee_26, R.drawable.ee_26);
		emoticons.put(ee_27, R.drawable.ee_27);
		emoticons.put(ee_28, R.drawable.ee_28);
		emoticons.put(ee_29, R.drawable.ee_29);
		emoticons.put(ee_30, R.drawable.ee_30);
		emoticons.put(ee_31, R.drawable.ee_31);
		emoticons.put(ee_32, R.drawable.ee_32);
		emoticons.put(ee_33, R.drawable.ee_33);
		emoticons.put(ee_34, R.drawable.ee_34);
		emoticons.put(ee_35, R.drawable.ee_35);
	}

	/**
	 * Puts each expression code in the text under its picture. True when a picture was added.
	 */
	public static boolean addSmiles(Context context, Spannable spannable) {
		boolean hasChanges = false;
		// The search runs on a String taken once; setting spans does not change the characters, so
		// indices found in this copy stay valid for the spannable.
		String text = spannable.toString();
		for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
			String code = entry.getKey();
			// indexOf gives -1 when the code is absent, so a text without this code skips the loop
			// at once.
			int start = text.indexOf(code);
			while (start >= 0) {
				// For example, in "a[表情2]b" the code is found at 1 and is 5 characters long, so
				// the span covers 1 to 6.
				int end = start + code.length();
				// An occurrence that already carries an overlapping ImageSpan is left alone, so
				// running the pass again on the same spannable adds nothing and returns false.
				if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the picture
					// span.
					spannable.setSpan(new ImageSpan(context, entry.getValue()), start, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					hasChanges = true;
				}
				// The search resumes at the end of the match, so "[表情3][表情3]" gets two spans, at 0
				// to 5 and 5 to 10.
				start = text.indexOf(code, end);
			}
		}
		return hasChanges;
	}

	/**
	 * The text with its expression codes shown as their pictures.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// The spannable is returned whether or not any picture was added.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		addSmiles(context, spannable);
		return spannable;
	}

	/**
	 * Only an exact, whole code matches; a partial code or "[表情36]" gives false.
	 */
	public static boolean containsKey(String key) {
		return emoticons.containsKey(key);
	}
}
