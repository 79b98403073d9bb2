/*
 * After every global layout pass, this resets the shimmer and restarts it if auto-start is set or
 * it was running. It reads mAnimationStarted before resetAll so the earlier state is kept.
 */
package com.dalretia.kanjia.ui;

import android.view.ViewTreeObserver;

class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ShimmerFrameLayout layout;
	
	ShimmerLayoutListener(ShimmerFrameLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onGlobalLayout() {
		boolean wasStarted = layout.mAnimationStarted;
		layout.resetAll();
		if (layout.mAutoStart || wasStarted) {
			layout.startShimmerAnimation();
		}
	}
}
