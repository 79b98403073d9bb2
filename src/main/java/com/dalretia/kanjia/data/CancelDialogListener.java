/*
 * Cancel listener for a BottomDialog that calls its callback's closeDialog only when the dialog
 * has recorded a change, so a cancel with no edits sends nothing.
 */
package com.dalretia.kanjia.data;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
	final BottomDialog dialog;

	CancelDialogListener(BottomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		if((this.dialog.callBack!= null) && (this.dialog.changed)){
			this.dialog.callBack.closeDialog();
		}
	}
}
