package com.dalretia.kanjia.main;

import android.view.animation.Animation;

/**
 * The top notice has slid in: it is closed again after a while.
 */
class NoticeAnimationListener implements Animation.AnimationListener {
	/** How long the top notice stays (ms). */
	private static final long SHOW_TIME = 3000;

	final GoodsFragment host;

	NoticeAnimationListener(GoodsFragment f) {
		host = f;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The notice hides SHOW_TIME (3 s) after the slide-in ends; the view's own queue runs the
		// hide.
		host.tvTopNotice.postDelayed(new TopNoticeHideRunnable(this), SHOW_TIME);
	}
}
