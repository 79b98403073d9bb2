/*
 * Parses a raw response body with the handler's parseResponse and posts the outcome through
 * handler.postRunnable: a DispatchResponseRunnable carrying the parsed object, or a
 * ParseFailureRunnable carrying the JSONException. Only JSONException is caught here.
 */
package com.dalretia.kanjia.net;

import org.apache.http.Header;
import org.json.JSONException;

class ParseResponseRunnable implements Runnable {
	final JsonHttpResponseHandler handler;

	private final Header[] headers;
	private final byte[] body;
	private final int statusCode;

	ParseResponseRunnable(JsonHttpResponseHandler handler, byte[] body,
			int statusCode, Header[] headers) {
		this.handler = handler;
		this.body = body;
		this.statusCode = statusCode;
		this.headers = headers;
	}

	@Override
	public void run() {
		try {
			final Object jsonResponse = handler.parseResponse(this.body);
			handler.postRunnable(new DispatchResponseRunnable(this,
					jsonResponse, this.statusCode, this.headers));
		} catch (JSONException ex) {
			handler.postRunnable(new ParseFailureRunnable(this, statusCode,
					headers, ex));
		}
	}
}
