/*
 * Stand-in for the com.loopj.android.http fork the app was built with, which no registry serves:
 * a response handler that receives the body as UTF-8 text.
 */
package com.loopj.android.http;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public abstract class TextHttpResponseHandler extends AsyncHttpResponseHandler {

	public static final String DEFAULT_CHARSET = "UTF-8";

	public TextHttpResponseHandler() {
	}

	public String getCharset() {
		// Always UTF-8 here; loopj's handler takes its charset from its constructor or from
		// setCharset.
		return DEFAULT_CHARSET;
	}

	public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

	public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		onSuccess(statusCode, headers, getResponseString(responseBody, getCharset()));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFailure(statusCode, headers, getResponseString(responseBody, getCharset()), error);
	}

	/**
	 * The body as text; null for no body.
	 */
	public static String getResponseString(byte[] body, String charset) {
		if (body == null) {
			return null;
		}
		try {
			return new String(body, charset);
		} catch (UnsupportedEncodingException e) {
			return new String(body);
		}
	}
}
