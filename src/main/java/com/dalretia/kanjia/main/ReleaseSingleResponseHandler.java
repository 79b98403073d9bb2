/*
 * Passes a successful ReleaseSingleResponce to ReleaseSingleActivity.showData; a null or
 * unsuccessful response returns early and leaves the screen unchanged.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.ReleaseSingleResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

	class ReleaseSingleResponseHandler extends FastJsonHttpResponseHandler {

		private final ReleaseSingleActivity activity;

		ReleaseSingleResponseHandler(ReleaseSingleActivity activity, Context context, Class<?> clazz) {
			super(context, clazz);
			this.activity = activity;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, Object response) {
			// The cast holds only when ReleaseSingleResponce.class was passed as clazz.
			ReleaseSingleResponce responce = (ReleaseSingleResponce) response;
			handleReleaseResponse(statusCode, headers, responce);
		}

		public void handleReleaseResponse(int statusCode, Header[] headers, ReleaseSingleResponce responce) {
			if (responce == null || !responce.success()) {
				return;
			}
			// 直接显示数据
			activity.showData(responce);
		}

	}
