/*
 * Click listener whose one action is calling closeDialog on the ShareDialog it was built with.
 */
package com.dalretia.kanjia.data;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ShareDialog shareDialog;
	
	CloseClickListener(ShareDialog shrD) {
		shareDialog = shrD;
	}

	@Override
	public void onClick(View v) {
		shareDialog.closeDialog();

	}
}
