/*
 * Handles the user-preference reply; a successful bean opens the home activity's user dialog. The
 * dialog passed in is handed to the base handler.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;

import com.dalretia.kanjia.bean.UserPreferenceBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class HomeUserPreferenceResponseHandler extends FastJsonHttpResponseHandler {

	final HomeActivity activity;
	
	HomeUserPreferenceResponseHandler(HomeActivity a, Context c, Class<?> clazz, Dialog pDialog) {
		super(c, clazz, pDialog);
		activity = a;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responseBody) {
		// The cast assumes the handler was built with UserPreferenceBean as its target class.
		handleUserPreferenceResponse(statusCode, headers, (UserPreferenceBean) responseBody);
	}
	
	public void handleUserPreferenceResponse(int statusCode, Header[] headers, UserPreferenceBean bean) {
		if (bean != null && bean.success()) {
			activity.showUserDialog(bean);
		}
	}
}
