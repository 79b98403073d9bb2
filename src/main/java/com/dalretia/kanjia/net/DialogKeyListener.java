/*
 * Handles the back key on a dialog by dismissing it and resetting APIManager.isShow, consuming the
 * event.
 */
package com.dalretia.kanjia.net;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the first back-key event counts; auto-repeats and other keys return false, leaving
		// them unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dialog.dismiss();
			APIManager.isShow = false;
			return true;
		}
		return false;
	}

}
