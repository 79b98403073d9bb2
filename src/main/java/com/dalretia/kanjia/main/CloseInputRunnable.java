/*
 * Runnable that asks MainApp to close the input method for the given WebviewActivity.
 */
package com.dalretia.kanjia.main;

class CloseInputRunnable implements Runnable {
	final WebviewActivity activity;
	CloseInputRunnable(WebviewActivity a) {
		this.activity = a;
	}
	
	@Override
	public void run() {
		MainApp.getAppInstance().closeInput(activity);
	}
}
