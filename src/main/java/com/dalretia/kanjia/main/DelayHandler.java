/*
 * Runs on the handler's looper and reacts to message 100, sent by GoodsFragmentDelayThread about
 * 800 ms after it starts. It hides the grid's index overlay and shows the back-to-top view only
 * when more than 8 items are visible and scrolling has stopped.
 */
package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DelayHandler extends Handler {

	final GoodsFragment fragment;
	
	DelayHandler(GoodsFragment f) {
		fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			fragment.gvIndexRelay.setVisibility(View.INVISIBLE);
			// Example: visibleItem 9 with scrolling stopped shows the top view; with 8 it stays as
			// it was.
			if (fragment.visibleItem > 8 && fragment.isScrollStop)
				fragment.gvIndexTop.setVisibility(View.VISIBLE);
			break;
		}
	}
	
}
