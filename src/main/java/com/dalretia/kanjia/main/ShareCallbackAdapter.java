package com.dalretia.kanjia.main;

import com.dalretia.kanjia.data.ShareDialog;

/**
 * Sharing the pay link again from the pay-by-a-friend screen: the loading dialog shows once a
 * channel is chosen and closes when the share reports back.
 */
class ShareCallbackAdapter implements ShareDialog.ShareDialogCallBack {
	final OtherPaySuccessActivity activity;

	ShareCallbackAdapter(OtherPaySuccessActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closing the share dialog leaves the loading dialog as it is.
	 */
	@Override
	public void closeDialog() {
	}

	@Override
	public void onResult(int type) {
		// The loading dialog opens as soon as a channel is picked, before the share runs.
		activity.initDialog();
	}

	@Override
	public void shareState(int state) {
		// Any reported state, success or failure, closes the loading dialog.
		activity.closeProgressDialog();
	}
}
