/*
 * Dialog cancel listener that forwards a cancel to the ShareDialogCallBack's closeDialog when a
 * callback was given; with a null callback, cancelling does nothing here.
 */
package com.dalretia.kanjia.data;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {
	final ShareDialog shareDialog;
	
    private final ShareDialog.ShareDialogCallBack callBack;
	
	DismissCancelListener(ShareDialog shrD, ShareDialog.ShareDialogCallBack shrDCBB) {
		shareDialog = shrD;
		callBack = shrDCBB;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (callBack != null)
			callBack.closeDialog();
	}

}
