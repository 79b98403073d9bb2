/*
 * Receives the fragment's first home-data load. It swaps the loading view for the pull-to-refresh
 * frame, stores the JSON and initialises the page. It then requests the notice only while the
 * app-wide showNotice flag is still set.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.R;

import org.json.JSONObject;

class GoodsFragmentLoadRequestListener implements RequestListener {

	final GoodsFragment fragment;

	GoodsFragmentLoadRequestListener(GoodsFragment f) {
		fragment = f;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int title, int progress, int max) {
	}

	@Override
	public void onCompleted(int result, final JSONObject response, String data,
			int initCategoaryId) {
		fragment.view.findViewById(R.id.loading).setVisibility(View.GONE);
		fragment.homeJson = response;
		// The frame is made visible before initUpdateData runs.
		fragment.view.findViewById(R.id.pullFrame).setVisibility(View.VISIBLE);
		fragment.initUpdateData();
		// GoodsFragmentNoticeResponseHandler clears this flag on a successful reply, so later
		// loads skip the notice request.
		if (MainApp.getAppInstance().showNotice) {
			fragment.loadNotice();
		}
	}

}
