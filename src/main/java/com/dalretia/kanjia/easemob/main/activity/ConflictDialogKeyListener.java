/*
 * Handles key presses on ChatActivity's account-conflict dialog: pressing the back key closes that
 * dialog and finishes the activity.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConflictDialogKeyListener implements DialogInterface.OnKeyListener {

    final ChatActivity activity;

    ConflictDialogKeyListener(ChatActivity activity) {
        this.activity=activity;
    }

    /**
     * 按返回键时关闭冲突对话框并结束页面
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Only the key-down action is handled, so one back press acts once. Returning false lets
        // the dialog still handle the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && activity.conflictDialog != null) {
            activity.conflictDialog.dismiss();
            activity.finish();
        }
        return false;
    }
}
