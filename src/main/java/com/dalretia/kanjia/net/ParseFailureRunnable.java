/*
 * Reports a JSON parse error from ParseResponseRunnable to the handler's onFailure, passing a null
 * JSONObject so that the JSONObject overload is chosen.
 */
package com.dalretia.kanjia.net;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ParseFailureRunnable implements Runnable {
	final ParseResponseRunnable task;
	private final JSONException exception;
	private final Header[] headers;
	private final int statusCode;

	ParseFailureRunnable(ParseResponseRunnable task, int statusCode,
			Header[] headers, JSONException exception) {
		this.task = task;
		this.statusCode = statusCode;
		this.headers = headers;
		this.exception = exception;
	}

	@Override
	public void run() {
		task.handler.onFailure(statusCode, headers, exception, (JSONObject) null);
	}
}
