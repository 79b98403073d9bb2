/*
 * JsonHttpResponseHandler whose header-taking success and failure callbacks only log a warning, so
 * a subclass overrides just the ones it needs. It also declares empty overloads without headers,
 * but the four overrides here do not forward to them, so a subclass must override the
 * header-taking versions to get callbacks.
 */
package com.dalretia.kanjia.net;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsonObjectHttpResponseHandler extends JsonHttpResponseHandler {
	private static final String LOG_TAG = "JsonObjectHttpResponseHandler";

	public void onSuccess(int statusCode, JSONObject response) {
	}

	public void onSuccess(int statusCode, JSONArray response) {
	}

	public void onFailure(int statusCode, JSONObject errorResponse, Throwable e) {
	}

	public void onFailure(int statusCode, JSONArray errorResponse, Throwable e) {
	}

	@Override
	public void 
	onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.w(LOG_TAG,
				"onSuccess(int, Header[], JSONObject) was not overriden, but callback was received");
	}

	@Override
	public void 
	onSuccess(int statusCode, Header[] headers, JSONArray response) {
		Log.w(LOG_TAG,
				"onSuccess(int, Header[], JSONArray) was not overriden, but callback was received");
	}

	/**
	 * The failure warnings pass the throwable along, so its stack trace is logged as well.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		Log.w(LOG_TAG,
				"onFailure(int, Header[], Throwable, JSONObject) was not overriden, but callback was received",
				throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray errorResponse) {
		Log.w(LOG_TAG,
				"onFailure(int, Header[], Throwable, JSONArray) was not overriden, but callback was received",
				throwable);
	}
}
