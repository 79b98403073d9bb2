package com.dalretia.kanjia.net;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DispatchResponseRunnable implements Runnable {
	final ParseResponseRunnable task;

	private final Object response;
	private final Header[] headers;
	private final int statusCode;

	DispatchResponseRunnable(ParseResponseRunnable task, Object response,
			int statusCode, Header[] headers) {
		this.task = task;
		this.response = response;
		this.statusCode = statusCode;
		this.headers = headers;
	}

	@Override
	public void run() {
		// A null response reaches the typed branches only in compatibility mode.
		if (task.handler.useRFC5179CompatibilityMode || response != null) {
			if (response instanceof JSONObject) {
				task.handler.onSuccess(statusCode, headers, (JSONObject) response);
			} else if (response instanceof JSONArray) {
				task.handler.onSuccess(statusCode, headers, (JSONArray) response);
			} else if (response instanceof String) {
				// <5179 to support primitives as well

				if (task.handler.useRFC5179CompatibilityMode) {
					// At this point response cannot be parsed as JSON, thus
					// failure
					task.handler.onFailure(statusCode, headers,
							(String) response, new JSONException(
									"Response cannot be parsed as JSON data"));
				} else {
					// In non-compatibility mode primitives or bare strings are delivered as text.
					task.handler.onSuccess(statusCode, headers, (String) response);
				}
			} else {
				// In compatibility mode a null response reaches this branch and is reported as null.
				task.handler.onFailure(
						statusCode,
						headers,
						new JSONException("Unexpected response type "
								+ (response == null ? "null" : response.getClass().getName())),
						(JSONObject) null);
			}
		} else {
			// A null response in non-compatibility mode is delivered as a null string success.
			task.handler.onSuccess(statusCode, headers, (String) response);
		}// fallback support

	}
}
