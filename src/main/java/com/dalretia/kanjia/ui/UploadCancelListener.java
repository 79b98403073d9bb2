/*
 * When the chooser is cancelled, this answers the pending upload callback with null and then
 * clears the field, so the same callback is not answered again.
 */
package com.dalretia.kanjia.ui;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {
	final CustomWebView webView;
	
	UploadCancelListener(CustomWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		webView.mUploadMessage.onReceiveValue(null);
		webView.mUploadMessage = null;
	}
}
