/*
 * Share dialog callback tied to CommRequest's shared dialog. onResult opens it through initDialog
 * on the held activity, shareState dismisses it whatever the state, and closeDialog does nothing.
 */
package com.dalretia.kanjia.tool;

import android.app.Activity;

import com.dalretia.kanjia.data.ShareDialog;

class ShareDialogResultListener implements ShareDialog.ShareDialogCallBack {

    private final Activity activity;

    ShareDialogResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void shareState(int state) {
        CommRequest.dismissDialog();
    }

    @Override
    public void closeDialog() {
    }

    @Override
    public void onResult(int result) {
        CommRequest.initDialog(activity);
    }
}
