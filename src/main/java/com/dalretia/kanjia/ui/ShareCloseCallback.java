/*
 * Share dialog callback that ignores share and result events and only sets the web view's
 * dialogFlag to true when the dialog closes.
 */
package com.dalretia.kanjia.ui;

import com.dalretia.kanjia.data.ShareDialog;

class ShareCloseCallback implements ShareDialog.ShareDialogCallBack {
	final JsBridgeWebViewClient bridge;
	
	ShareCloseCallback(JsBridgeWebViewClient bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void shareState(int result) {
	}

	@Override
	public void onResult(int result) {
	}

	@Override
	public void closeDialog() {
		bridge.webView.dialogFlag = true;
	}
}
