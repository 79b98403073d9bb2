package com.dalretia.kanjia.main;

import android.view.View;

/**
 * The tab cannot be closed, so close leaves the pages opened from it: back to the first page of
 * its history, and the close button hides again.
 */
class PreheatCloseClickListener implements View.OnClickListener {
	final PreheatFragment fragment;

	PreheatCloseClickListener(PreheatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The current index counts the steps back to the first page, e.g. index 3 gives
		// goBackOrForward(-3).
		int steps = fragment.webview.copyBackForwardList().getCurrentIndex();
		if (steps > 0) {
			fragment.webview.goBackOrForward(-steps);
		}
		// The close button hides even when already on the first page.
		fragment.setHideClose(false);
	}
}
