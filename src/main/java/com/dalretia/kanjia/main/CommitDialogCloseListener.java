/*
 * Confirm button for ReleaseSingleActivity2's upDlg; the dialog is dismissed before finish so it
 * is not left attached to a finishing window.
 */
package com.dalretia.kanjia.main;

import android.view.View;

// 点击确定，关闭对话框并退出页面
class CommitDialogCloseListener implements View.OnClickListener {

	private final ReleaseSingleActivity2 activity;

	CommitDialogCloseListener(ReleaseSingleActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.upDlg.dismiss();
		activity.finish();
	}
}
