package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Steps back one page in the tab's web history, if there is one.
 */
class PreheatBackClickListener implements View.OnClickListener {
	final PreheatFragment fragment;

	PreheatBackClickListener(PreheatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// With no history the tap does nothing and the tab stays as it is.
		if (fragment.webview.canGoBack()) {
			fragment.webview.goBack();
		}
	}
}
