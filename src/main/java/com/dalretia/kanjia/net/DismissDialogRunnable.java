/*
 * Dismisses the handler's dialog if one is set, then nulls the field so later runs do nothing.
 */
package com.dalretia.kanjia.net;

class DismissDialogRunnable implements Runnable {
	final JsonHttpResponseHandler handler;

	DismissDialogRunnable(JsonHttpResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.dialog != null) {
			handler.dialog.dismiss();
			handler.dialog = null;
		}
	}
}
