/*
 * FastJsonHttpResponseHandler.onSuccess posts this after loadingTime to hide and stop its loading
 * view and dismiss its dialog.
 */
package com.dalretia.kanjia.net;

import android.view.View;

import com.dalretia.kanjia.ui.CustomClipLoading;

class SuccessUiRunnable implements Runnable {
	final FastJsonHttpResponseHandler handler;

	SuccessUiRunnable(FastJsonHttpResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.view != null) {
			handler.view.setVisibility(View.GONE);
			try {
				((CustomClipLoading) handler.view).stop();
			} catch (Exception e) {
			}
			// Clearing the reference makes a second run, or a later FailureUiRunnable, skip the
			// view.
			handler.view = null;
		}

		if (handler.dialog != null) {
			handler.dialog.dismiss();
			handler.dialog = null;
		}
	}

}
