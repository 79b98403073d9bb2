/*
 * Asks the web view to run its login action with the current user id and an MD5 key made from that
 * id plus APIManager.preEncrypt. callbackUrl is passed through unchanged.
 */
package com.dalretia.kanjia.ui;

import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.util.MD5;

import java.util.HashMap;
import java.util.Map;

class WapLoginRunnable implements Runnable {
	final CustomWebView webView;
	private final String callbackUrl;
	
	WapLoginRunnable(CustomWebView webView, String callbackUrl) {
		this.webView = webView;
		this.callbackUrl = callbackUrl;
	}

	@Override
	public void run() {
		Map<String, String> map = new HashMap<String, String>();
		// A null user id is stored as null in the map, but string concatenation makes it the text
		// "null" in the hashed input.
		String uid = MainApp.getAppInstance().getUser_id();
		map.put("uid", uid);
		map.put("key", MD5.encodeMD5String(uid + APIManager.preEncrypt));
		webView.invokeWap("login", map, callbackUrl);
	}
}
