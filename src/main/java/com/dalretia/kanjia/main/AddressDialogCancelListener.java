/*
 * When the address detail screen's dialog is cancelled, this clears the activity's ischange flag,
 * which the wheel scroll listener sets when scrolling ends.
 */
package com.dalretia.kanjia.main;

import android.content.DialogInterface;

class AddressDialogCancelListener implements DialogInterface.OnCancelListener
{
    final UserAddrDetailActivity	activity;

    AddressDialogCancelListener(UserAddrDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.ischange = false;
    }
}
