package com.dalretia.kanjia.net;

import android.app.Dialog;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Receives the reply as JSON: the body is parsed on a background thread and the result is handed
 * to onSuccess with a JSONObject or a JSONArray, on the main thread. The dialog, if any, shows
 * while the request runs.
 */
public class JsonHttpResponseHandler extends TextHttpResponseHandler {
	private static final String LOG_TAG = "JsonHttpResponseHandler";

	Dialog dialog;

	/**
	 * In this mode only a body starting with '{' or '[' is taken as JSON; any other text is a
	 * failure. Otherwise plain values are parsed too and bare text is delivered as a string.
	 */
	boolean useRFC5179CompatibilityMode = true;

	public JsonHttpResponseHandler() {
		super();
	}

	public JsonHttpResponseHandler(Dialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.w(LOG_TAG, "onSuccess(int, Header[], JSONObject) was not overriden, but callback was received");
	}

	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		Log.w(LOG_TAG, "onSuccess(int, Header[], JSONArray) was not overriden, but callback was received");
	}

	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Log.w(LOG_TAG, "onFailure(int, Header[], Throwable, JSONObject) was not overriden, but callback was received",
				throwable);
	}

	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		Log.w(LOG_TAG, "onFailure(int, Header[], Throwable, JSONArray) was not overriden, but callback was received",
				throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Log.w(LOG_TAG, "onSuccess(int, Header[], String) was not overriden, but callback was received");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.w(LOG_TAG, "onFailure(int, Header[], String, Throwable) was not overriden, but callback was received",
				throwable);
	}

	@Override
	public void onStart() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	public void onFinish() {
		postRunnable(new DismissDialogRunnable(this));
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// 204 has no body to parse
		if (statusCode != 204) {
			// A new thread is started for each reply that has a body.
			new Thread(new ParseResponseRunnable(this, responseBody, statusCode, headers)).start();
		} else {
			// Called straight away on this thread with an empty object. No parsing thread is
			// started.
			onSuccess(statusCode, headers, new JSONObject());
		}
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
		// An error body is parsed on the calling thread. Malformed JSON counts as no body.
		Object errorResponse = null;
		try {
			errorResponse = parseResponse(responseBody);
		} catch (JSONException e) {
			errorResponse = null;
		}
		if (errorResponse instanceof JSONObject) {
			onFailure(statusCode, headers, throwable, (JSONObject) errorResponse);
		} else if (errorResponse instanceof JSONArray) {
			onFailure(statusCode, headers, throwable, (JSONArray) errorResponse);
		} else if (errorResponse instanceof String) {
			// Text goes to the String overload, whose arguments come in a different order.
			onFailure(statusCode, headers, (String) errorResponse, throwable);
		} else {
			// Both a missing body and an unparsed one arrive here as a null JSONObject.
			onFailure(statusCode, headers, throwable, (JSONObject) null);
		}
	}

	/**
	 * The body as a JSONObject, a JSONArray, a plain value or the text itself; null for no body.
	 */
	protected Object parseResponse(byte[] responseBody) throws JSONException {
		if (responseBody == null) {
			return null;
		}
		Object result = null;
		String jsonString = getResponseString(responseBody, getCharset());
		if (jsonString != null) {
			// Trimmed so a leading newline or spaces do not hide the opening bracket.
			jsonString = jsonString.trim();
			if (useRFC5179CompatibilityMode) {
				if (jsonString.startsWith("{") || jsonString.startsWith("[")) {
					// A body that starts with a bracket but is not valid JSON throws
					// JSONException.
					result = new JSONTokener(jsonString).nextValue();
				}
			} else {
				if ((jsonString.startsWith("{") && jsonString.endsWith("}"))
						|| (jsonString.startsWith("[") && jsonString.endsWith("]"))) {
					result = new JSONTokener(jsonString).nextValue();
				} else if (jsonString.startsWith("\"") && jsonString.endsWith("\"")) {
					// The surrounding quotes are dropped and escapes inside are kept: "\"ok\""
					// gives ok.
					result = jsonString.substring(1, jsonString.length() - 1);
				}
			}
		}
		// Anything not parsed comes back as the trimmed text itself, e.g. a body " OK\n" gives the
		// String "OK".
		if (result == null) {
			result = jsonString;
		}
		return result;
	}
}
