/*
 * Handles the two-item source dialog for the web view: item 0 calls chosePic, item 1 calls
 * openCarcme, and any other index does nothing.
 */
package com.dalretia.kanjia.ui;

import android.content.DialogInterface;

class PhotoChoiceListener implements DialogInterface.OnClickListener {
	final CustomWebView webView;
	
	PhotoChoiceListener(CustomWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			webView.chosePic();
			break;
		case 1:
			webView.openCarcme();
			break;
		}
	}
}
