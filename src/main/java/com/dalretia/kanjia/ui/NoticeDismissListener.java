/*
 * Click listener that simply dismisses the notice dialog it holds.
 */
package com.dalretia.kanjia.ui;

import android.view.View;

class NoticeDismissListener implements View.OnClickListener {
	final NoticeDialog dialog;
	
	NoticeDismissListener(NoticeDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
