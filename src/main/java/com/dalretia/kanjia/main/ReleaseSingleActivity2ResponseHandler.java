/*
 * Passes a ReleaseSingleResponce to ReleaseSingleActivity2.showData only when it is non-null and
 * reports success; otherwise the screen is left as it is.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.ReleaseSingleResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

	class ReleaseSingleActivity2ResponseHandler extends
			FastJsonHttpResponseHandler {

		private final ReleaseSingleActivity2 activity;

		ReleaseSingleActivity2ResponseHandler(ReleaseSingleActivity2 activity,
											  Context context, Class<?> clazz) {
			super(context, clazz);
			this.activity = activity;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, Object response) {
			// The cast holds only when ReleaseSingleResponce.class was passed as clazz.
			ReleaseSingleResponce responce = (ReleaseSingleResponce) response;
			handleReleaseResponse(statusCode, headers, responce);
		}

		public void handleReleaseResponse(int statusCode, Header[] headers,
				ReleaseSingleResponce responce) {
			if (responce != null && responce.success()) {
				// 直接显示数据
				activity.showData(responce);
			}
		}

	}
