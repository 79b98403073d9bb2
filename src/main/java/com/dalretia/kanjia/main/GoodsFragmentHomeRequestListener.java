/*
 * Receives a home-data response and stores the JSON on the fragment before telling it to refresh
 * the home page with false. The start and progress callbacks do nothing.
 */
package com.dalretia.kanjia.main;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONObject;

class GoodsFragmentHomeRequestListener implements RequestListener {

	final GoodsFragment fragment;
	
	GoodsFragmentHomeRequestListener(GoodsFragment f) {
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
		// A null response is stored as is; there is no check here.
		fragment.homeJson = response;
		fragment.updateHomePage(false);
	}
	
}
