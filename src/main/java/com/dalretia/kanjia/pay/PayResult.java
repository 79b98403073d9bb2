/*
 * Splits the answer on ';', matches each part by its key and keeps the text between "key={" and
 * that part's last '}'; a key that is missing leaves its field null.
 */
package com.dalretia.kanjia.pay;

import android.text.TextUtils;

/**
 * Reads the Alipay client's answer, "resultStatus={9000};memo={..};result={..}"; status 9000 is
 * paid, 8000 is still being confirmed, anything else is not paid.
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// This test comes before the "result" test, because "resultStatus" also starts with
			// "result".
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			} else if (part.startsWith("memo")) {
				memo = getValue(part, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		// Example: "memo={}" gives a prefix length of 6 and end 6, so the value is ""; a part with
		// no '}' gives end -1 and null.
		if (!content.startsWith(prefix) || end < prefix.length()) {
			return null;
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
