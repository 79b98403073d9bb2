/*
 * Acts only when the close animation ends; start and repeat are left empty, so the notice stays
 * visible while it animates.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the top notice once its close animation has run.
 */
class TopNoticeCloseAnimationListener implements Animation.AnimationListener {
	final TopNoticeHideRunnable runnable;

	TopNoticeCloseAnimationListener(TopNoticeHideRunnable r) {
		runnable = r;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The view is reached through the hide runnable's holder and host; GONE also frees the
		// notice's space in the layout.
		runnable.holder.host.tvTopNotice.setVisibility(View.GONE);
	}
}
