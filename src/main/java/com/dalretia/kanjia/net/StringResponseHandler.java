/*
 * Narrows TextHttpResponseHandler to two abstract callbacks that drop the response headers,
 * forwarding the status code, body text and, on failure, the throwable unchanged.
 */
package com.dalretia.kanjia.net;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public abstract class StringResponseHandler extends TextHttpResponseHandler {
	private DataEncoder encoder = new DataEncoderImpl();

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		onFailure(arg0, arg2, arg3);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2) {
		onSuccess(arg0, arg2);
	}

	public abstract void onSuccess(int statusCode, String s);

	public abstract void onFailure(int statusCode, String errorResponse,
			Throwable e);

}
