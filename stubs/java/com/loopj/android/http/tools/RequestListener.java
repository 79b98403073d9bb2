/*
 * Stand-in for the com.loopj.android.http fork the app was built with, which no registry serves:
 * the listener of RequestManager's requests. Its methods run on the main looper.
 */
package com.loopj.android.http.tools;

import org.json.JSONObject;

public interface RequestListener {

	/**
	 * The request is about to be sent.
	 */
	void onStart();

	/**
	 * Bytes of the reply read so far, the reply's length, and the request's id.
	 */
	void onProgress(int bytesRead, int totalSize, int requestId);

	/**
	 * The request ended. statusCode is the HTTP status, 0 when no reply came. json is the reply
	 * when it is a JSON object, else null (also on every failure). result is the reply's text, or
	 * the error's message when no reply came. requestId is the id the request was sent with.
	 */
	void onCompleted(int statusCode, JSONObject json, String result, int requestId);
}
