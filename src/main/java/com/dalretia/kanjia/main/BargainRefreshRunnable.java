/*
 * Reloads the bargain list on the handler's thread, but only while the hosting MainActivity's
 * current fragment is a GoodsFragment.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.main.frame.MainActivity;

class BargainRefreshRunnable implements Runnable {
	final BargainRefreshTask task;

	BargainRefreshRunnable(BargainRefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		MainActivity activity = (MainActivity) task.fragment.getActivity();
		if (activity.getCurrentFragment() instanceof GoodsFragment) {
			task.fragment.loadBargainListData();
		}
	}

}
