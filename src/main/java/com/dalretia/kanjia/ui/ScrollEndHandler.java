/*
 * Detects the end of a scroll by polling every 50 ms. When scrollTime matches the value seen at
 * the previous check, the scroll is marked stopped and the listener is notified. Otherwise the
 * time is recorded and another check is queued.
 */
package com.dalretia.kanjia.ui;

import android.os.Handler;
import android.os.Message;

 class ScrollEndHandler extends Handler {
 	final MyScrollView scrollView;
 	
 	ScrollEndHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}
 	
	public void handleMessage(Message msg) {
		// Only messages whose code equals the view's id start a check.
		if (msg.what == scrollView.id)
			if (scrollView.lastTime == scrollView.scrollTime) {
				scrollView.isStartScroll = false;
				scrollView.mListener.scrollStop();
			} else {
				scrollView.lastTime = scrollView.scrollTime;
				Message msg1 = scrollView.mH.obtainMessage(scrollView.id);
				scrollView.mH.sendMessageDelayed(msg1, 50L);
			}
	}
}
