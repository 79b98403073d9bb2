/*
 * Parses the user-level reply and, when the bean reports success, shows the fragment's level
 * dialog for that level. Null or unsuccessful replies are ignored silently.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.UserLevelBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class GoodsFragmentUserLevelResponseHandler extends FastJsonHttpResponseHandler {

	final GoodsFragment fragment;
	
	GoodsFragmentUserLevelResponseHandler(GoodsFragment f, Context c, Class<?> clazz) {
		super(c, clazz);
		fragment = f;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responseBody) {
		// The cast assumes the handler was built with UserLevelBean as its target class.
		handleUserLevelResponse(statusCode, headers, (UserLevelBean) responseBody);
	}
	
	public void handleUserLevelResponse(int statusCode, Header[] headers, UserLevelBean bean) {
		if (bean != null && bean.success()) {
			fragment.showLevelDailog(bean.getLevel());
		}
	}

}
