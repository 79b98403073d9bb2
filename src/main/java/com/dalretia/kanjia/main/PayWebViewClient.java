package com.dalretia.kanjia.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The web payment page reports through the app's zfkj:// links: zfkj://paySuccess?payno=.. opens
 * the success screen, zfkj://payFail?msg=.. shows the message; other links load in the page.
 */
class PayWebViewClient extends WebViewClient {
	final PayWebViewActivity activity;

	PayWebViewClient(PayWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("zfkj://paySuccess")) {
			activity.getPaySuccess(getParam(url, "payno"));
			return true;
		} else if (url.startsWith("zfkj://payFail")) {
			activity.showMessage(getParam(url, "msg"));
			return true;
		}
		// Every other link loads in this same view and true is returned, so no link leaves the
		// page for another app.
		view.loadUrl(url);
		return true;
	}

	private static String getParam(String url, String name) {
		int index = url.indexOf('?');
		if (index < 0) {
			return "";
		}
		for (String pair : url.substring(index + 1).split("&")) {
			// Split at the first "=" only, so "msg=a=b" yields "a=b"; pairs without "=" are
			// skipped and the first match wins.
			String[] kv = pair.split("=", 2);
			if (kv.length == 2 && kv[0].equals(name)) {
				try {
					// Percent codes and "+" are decoded, e.g. "a%20b" and "a+b" both give "a b".
					return URLDecoder.decode(kv[1], "UTF-8");
				} catch (UnsupportedEncodingException e) {
					return kv[1];
				}
			}
		}
		// A missing parameter gives an empty string, never null.
		return "";
	}
}
