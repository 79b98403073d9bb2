/*
 * Click handler that closes the coupon BottomDialog it holds by calling its closeDialog method.
 */
package com.dalretia.kanjia.data;

import android.view.View;

class CloseCouponDialogListener implements View.OnClickListener {
	final BottomDialog dialog;

	CloseCouponDialogListener(BottomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.closeDialog();
	}
}
