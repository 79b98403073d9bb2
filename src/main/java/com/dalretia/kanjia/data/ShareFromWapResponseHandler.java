/*
 * HTTP handler built on FastJsonHttpResponseHandler with a Context and a response class. When the
 * response is a BaseResponce that reports success, it sets MainApp's share-from-wap flag to 1.
 */
package com.dalretia.kanjia.data;

import android.content.Context;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class ShareFromWapResponseHandler extends FastJsonHttpResponseHandler {
	final ShareDialog shareDialog;

	ShareFromWapResponseHandler(ShareDialog shrD, Context context,
			Class clz) {
		super(context, clz);
		shareDialog = shrD;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responce) { // 处理成功的返回
		// The cast assumes clz is BaseResponce or a subclass of it; any other class makes this
		// throw ClassCastException.
		handleResponse(statusCode, headers, (BaseResponce) responce);
	}

	public void handleResponse(int statusCode, Header[] headers,
			BaseResponce responce) {

		// A null or unsuccessful response leaves the flag unchanged, and nothing here sets it
		// back.
		if (responce != null && responce.success()) {
			MainApp.getAppInstance().setShareFromWap(1);
		}
	}
}
