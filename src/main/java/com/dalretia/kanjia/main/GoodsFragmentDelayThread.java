/*
 * A background thread that sleeps 800 ms, then sends message 100 to the fragment's DelayHandler.
 * The UI change happens in that handler, not on this thread.
 */
package com.dalretia.kanjia.main;

class GoodsFragmentDelayThread extends Thread {

	final GoodsFragment fragment;

	GoodsFragmentDelayThread(GoodsFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(800);
			fragment.delayHandler.sendEmptyMessage(100);
		} catch (InterruptedException e) {
			// If interrupted during the sleep, the message is never sent.
			e.printStackTrace();
		}
	}

}
