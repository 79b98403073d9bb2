/*
 * Stand-in for the com.loopj.android.http fork the app was built with, which no registry serves:
 * a shared client that sends GET requests for RequestListeners (the reply read as a JSON object)
 * and POST requests for response handlers. Callbacks run on the main looper.
 */
package com.loopj.android.http.tools;

import android.content.Context;

import com.dalretia.kanjia.net.APIManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

	private static RequestManager instance;

	private final Context context;
	private final AsyncHttpClient client;
	// last good reply of each url asked with cache on, answered when the url cannot be reached
	private final Map<String, String> cache = new HashMap<String, String>();

	private RequestManager(Context context) {
		this.context = context;
		this.client = new AsyncHttpClient();
	}

	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context.getApplicationContext());
		}
		return instance;
	}

	public void get(String url, RequestListener listener, int requestId) {
		get(url, null, listener, false, requestId);
	}

	/**
	 * With cache on, a reply that cannot be had (no connection, or an error status) is answered
	 * with the last good reply of the same url, if there is one.
	 */
	public void get(String url, RequestParams params, RequestListener listener, boolean cache, int requestId) {
		String fullUrl = common(AsyncHttpClient.getUrlWithQueryString(url, params));
		client.get(context, fullUrl, new ListenerHandler(fullUrl, listener, cache, requestId));
	}

	public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.post(context, common(url), params, responseHandler);
	}

	/**
	 * The app's common parameters (version, os, the user's id unless the url names one, time), as
	 * JsonRequest adds them: callers ask user-only actions (m=Safe a=addrlist, m=Order a=add)
	 * without a user id of their own.
	 */
	private String common(String url) {
		return url + APIManager.parmsAddString(url.contains("user_id"), context);
	}

	private class ListenerHandler extends TextHttpResponseHandler {
		private final String url;
		private final RequestListener listener;
		private final boolean useCache;
		private final int requestId;

		ListenerHandler(String url, RequestListener listener, boolean useCache, int requestId) {
			this.url = url;
			this.listener = listener;
			this.useCache = useCache;
			this.requestId = requestId;
		}

		@Override
		public void onStart() {
			listener.onStart();
		}

		@Override
		public void onProgress(long bytesWritten, long totalSize) {
			listener.onProgress((int) bytesWritten, (int) totalSize, requestId);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			JSONObject json = toJson(responseString);
			if (useCache && json != null) {
				synchronized (cache) {
					cache.put(url, responseString);
				}
			}
			listener.onCompleted(statusCode, json, responseString, requestId);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			String cached = null;
			if (useCache) {
				synchronized (cache) {
					cached = cache.get(url);
				}
			}
			if (cached != null) {
				listener.onCompleted(statusCode, toJson(cached), cached, requestId);
			} else if (responseString != null) {
				listener.onCompleted(statusCode, null, responseString, requestId);
			} else {
				listener.onCompleted(statusCode, null, throwable == null ? null : throwable.toString(), requestId);
			}
		}
	}

	private static JSONObject toJson(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new JSONObject(text.trim());
		} catch (JSONException e) {
			return null;
		}
	}
}
