package com.dalretia.kanjia.main;

import android.view.View;

/**
 * The update button: loads the page that is showing again.
 */
class PreheatReloadClickListener implements View.OnClickListener {
	final PreheatFragment fragment;

	PreheatReloadClickListener(PreheatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Loads the current page again, which may be a page reached from the tab's own url.
		fragment.webview.reload();
	}
}
