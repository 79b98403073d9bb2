/*
 * Resets the shared APIManager.isShow flag to false whenever the dialog it is attached to is
 * cancelled.
 */
package com.dalretia.kanjia.net;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialog) {
		APIManager.isShow = false;
	}
}
