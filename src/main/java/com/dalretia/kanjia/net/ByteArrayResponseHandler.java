package com.dalretia.kanjia.net;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalretia.kanjia.main.MainApp;

import org.apache.http.Header;

/**
 * Receives the bytes of a downloaded image, keeps them in the app cache under the image url
 * (JsonRequest.loadImageByte looks there first) and hands them on. A failed download hands on
 * nothing.
 */
public class ByteArrayResponseHandler extends AsyncHttpResponseHandler {
	private final APIManager.OnLoadBytes loadBytes;

	public ByteArrayResponseHandler(APIManager.OnLoadBytes loadBytes) {
		this.loadBytes = loadBytes;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// The cache key is the full request url. With no URI the bytes are still handed on but not
		// cached.
		if (getRequestURI() != null) {
			MainApp.getAppInstance().mCache.put(getRequestURI().toString(), responseBody);
		}
		loadBytes.onLoadBytesOk(responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}
}
