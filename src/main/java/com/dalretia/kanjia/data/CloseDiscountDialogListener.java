/*
 * Click handler that closes the discount BottomDialog it holds by calling its closeDialog method.
 */
package com.dalretia.kanjia.data;

import android.view.View;

class CloseDiscountDialogListener implements View.OnClickListener {
	final BottomDialog dialog;

	CloseDiscountDialogListener(BottomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.closeDialog();
	}
}
