/*
 * Click listener that only dismisses the dialog it was built with, whichever view was tapped.
 */
package com.dalretia.kanjia.ui;

import android.view.View;

class LevelDialogDismissListener implements View.OnClickListener {
	final LevelDialog dialog;
	
	LevelDialogDismissListener(LevelDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
