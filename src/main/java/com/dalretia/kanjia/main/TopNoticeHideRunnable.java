/*
 * Starts the closing animation on the top notice view held by the listener's host. Any running
 * animation is cleared first, and TopNoticeCloseAnimationListener is attached before the animation
 * starts.
 */
package com.dalretia.kanjia.main;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalretia.kanjia.R;

class TopNoticeHideRunnable implements Runnable {

	final NoticeAnimationListener holder;
	
	TopNoticeHideRunnable(NoticeAnimationListener h) {
		holder = h;
	}
	
	@Override
	public void run() {
		final Animation a = AnimationUtils.loadAnimation(holder.host.mActivity, R.anim.home_notice_close);
		// Clearing first cancels an animation still running on the view.
		holder.host.tvTopNotice.clearAnimation();
		holder.host.tvTopNotice.setAnimation(a);
		// Attached before start, so the end callback is not missed.
		a.setAnimationListener(new TopNoticeCloseAnimationListener(this));
		a.start();
	}

}
