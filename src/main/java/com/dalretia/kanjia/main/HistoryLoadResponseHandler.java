/*
 * Loads the browsing history into the activity's list. It ends a pending pull-to-refresh and
 * replaces the list contents. It then shows either the empty view or the adapter and delete-all
 * button. A failure click on the handler's view triggers a reload through getHistory.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.adapter.HistoryAdapter;
import com.dalretia.kanjia.data.HistoryData;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class HistoryLoadResponseHandler extends FastJsonHttpResponseHandler {
	
	final HistoryActivity activity;
	
	HistoryLoadResponseHandler(HistoryActivity a, Context c, Class<?> clazz, View view) {
		// The extra view is passed to the base handler, which uses it for the failure-click retry.
		super(c, clazz, view);
		activity = a;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responseBody) {
		handleHistoryResponse(statusCode, headers, (HistoryData) responseBody);
	}
	
	@Override
	public void onFailureClick() {
		activity.getHistory();
	}
	
	public void handleHistoryResponse(int statusCode, Header[] headers, HistoryData data) {
		if (data != null && data.success()) {
			// isFoot 1 marks a header refresh in progress; it is reset to 0 on every successful
			// load.
			if (activity.isFoot == 1) {
				activity.mPullToRefreshView.onHeaderRefreshComplete();
			}
			activity.isFoot = 0;
			// The list is cleared and refilled in place, so the existing adapter can be notified
			// instead of rebuilt.
			activity.historylist.clear();
			activity.historylist.addAll(data.getGoods());
			activity.totalNum = activity.historylist.size();
			if (activity.totalNum == 0) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.imgDelAll.setVisibility(View.GONE);
				// A null adapter also clears the rows left over from a previous load.
				activity.listView.setAdapter(null);
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
	       	     // The adapter is made once; later loads reattach and notify it.
	       	     if(activity.historyadapter == null) {
	       	    	activity.historyadapter = new HistoryAdapter(activity, activity.historylist);
		       	    activity.listView.setAdapter(activity.historyadapter);
		       	    // The delete-all button is shown whenever the adapter is set.
		       	    activity.imgDelAll.setVisibility(View.VISIBLE);				
	       	     } else {
	       	    	activity.listView.setAdapter(activity.historyadapter);
	       	    	activity.imgDelAll.setVisibility(View.VISIBLE);
	       	    	activity.historyadapter.notifyDataSetChanged(); 		
	       	     }
			}
		}
	}

}
