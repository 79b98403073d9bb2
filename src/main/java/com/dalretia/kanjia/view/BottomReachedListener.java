package com.dalretia.kanjia.view;

import android.view.ViewTreeObserver;

/**
 * Tells the pull-to-refresh view that its content has scrolled, so it can load more at the bottom.
 */
class BottomReachedListener implements ViewTreeObserver.OnScrollChangedListener {
	final PullToRefreshView view;

	BottomReachedListener(PullToRefreshView view) {
		this.view = view;
	}

	@Override
	public void onScrollChanged() {
		// Fires for any scroll in the window's view tree, not only the content's, so
		// onContentScrolled checks the position itself.
		view.onContentScrolled();
	}
}
