package com.dalretia.kanjia.tool;

import android.app.Instrumentation;
import android.view.KeyEvent;

/**
 * Sends a Back key press, as the user would, from its own thread (the instrumentation call must
 * not run on the main thread).
 */
class BackKeyThread extends Thread {

	@Override
	public void run() {
		try {
			// Blocks until the key event has been delivered. A failure is only logged.
			new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
