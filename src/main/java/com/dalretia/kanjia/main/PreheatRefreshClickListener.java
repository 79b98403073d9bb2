package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Loads the tab's own page (the url it was made with) afresh.
 */
class PreheatRefreshClickListener implements View.OnClickListener {
	final PreheatFragment fragment;

	PreheatRefreshClickListener(PreheatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Unlike reload, this returns to url even after links led elsewhere.
		fragment.webview.loadUrl(fragment.url);
	}
}
