/*
 * Receives share dialog events for the order detail screen. onResult rebuilds the activity's
 * dialog, and a shareState of 0 or 3 leads to toOtherPaySuccess. Every shareState call ends with
 * closeDialog, whose body is empty.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.data.ShareDialog;

class OrderShareCallback implements ShareDialog.ShareDialogCallBack
{
    final UserOrderDetailActivity	activity;

    OrderShareCallback(UserOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int msg)
    {
        activity.initDialog();
    }

    @Override
    public void shareState(int state)
    {
        if (state == 0 || state == 3)
        {
            activity.toOtherPaySuccess();
        }
        closeDialog();
    }

    @Override
    public void closeDialog()
    {

    }
}
