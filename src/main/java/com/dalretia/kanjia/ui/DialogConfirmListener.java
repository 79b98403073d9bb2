/*
 * Confirm button for a JavaScript dialog shown by the web view's chrome client: it closes the
 * dialog and then confirms the pending JsResult.
 */
package com.dalretia.kanjia.ui;

import android.app.Dialog;
import android.view.View;
import android.webkit.JsResult;

class DialogConfirmListener implements View.OnClickListener {
	final CustomWebView.ChooserChromeClient host;
	private final Dialog dialog;
    private final JsResult result;
    
    DialogConfirmListener(CustomWebView.ChooserChromeClient host, Dialog dialog, JsResult result) {
		this.host = host;
		this.dialog = dialog;
    	this.result = result;
    }
    
	@Override
	public void onClick(View v) {
        dialog.dismiss();
        // The page's script stays blocked until its JsResult is confirmed or cancelled, so this
        // call must run once for each dialog shown.
        result.confirm();
	}
}
