/*
 * Timer tick that posts a bargain refresh to the fragment's dataHandler, so the reload runs on
 * that handler's thread and not on the timer thread.
 */
package com.dalretia.kanjia.main;

import java.util.TimerTask;

class BargainRefreshTask extends TimerTask {

	final SpecialListFragment fragment;

	BargainRefreshTask(SpecialListFragment specialListFragment) {
		fragment = specialListFragment;
	}

	@Override
	public void run() {
		fragment.dataHandler.post(new BargainRefreshRunnable(this));
	}
}
