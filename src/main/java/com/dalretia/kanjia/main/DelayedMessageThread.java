/*
 * Background thread that waits 800 ms and then sends message 100 to the fragment's delayHandler.
 * An interrupt during the wait skips the message.
 */
package com.dalretia.kanjia.main;

class DelayedMessageThread extends Thread {
	final SpecialGoodsFragment fragment;

	DelayedMessageThread(SpecialGoodsFragment specialGoodsFragment) {
		fragment = specialGoodsFragment;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(800);
			fragment.delayHandler.sendEmptyMessage(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
