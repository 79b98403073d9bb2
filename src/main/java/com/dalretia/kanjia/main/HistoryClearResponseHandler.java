/*
 * Handles the reply to clearing the browsing history. On success it reloads the history, shows a
 * success toast, shows the empty view and hides the delete-all button. A request failure shows a
 * failure toast, while a reply that arrives but reports no success changes nothing.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.data.HistoryData;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class HistoryClearResponseHandler extends FastJsonHttpResponseHandler {

	final HistoryActivity activity;
	
	HistoryClearResponseHandler(HistoryActivity a, Context c, Class<?> clazz) {
		super(c, clazz);
		activity = a;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responseBody) {
		handleClearHistoryResponse(statusCode, headers, (HistoryData) responseBody);
	}
	
	public void handleClearHistoryResponse(int statusCode, Header[] headers, HistoryData data) {
		if (data != null && data.success()) {
			// The reload is a separate request; the empty view below is shown immediately, without
			// waiting for it.
			activity.getHistory();
			Toast.makeText(activity, "最近浏览清除成功", Toast.LENGTH_SHORT).show();
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.imgDelAll.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// Covers request failures only, not replies whose success flag is false.
		Toast.makeText(activity, "最近浏览清除失败", Toast.LENGTH_SHORT).show();
	}

}
