/*
 * Confirm-button handler for a SettingActivity CustomDialog. It always dismisses the dialog first.
 * Type 3 then clears the external cache through DataCleanManager and shows the clear_finish toast.
 * Any other type opens activity.addressUrl in another app through an ACTION_VIEW intent.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.DataCleanManager;
import com.dalretia.kanjia.ui.CustomDialog;

class DialogConfirmListener implements View.OnClickListener{
    final SettingActivity activity;
    private final CustomDialog dialog;
    private final int type;

    DialogConfirmListener(SettingActivity settingActivity,
            CustomDialog customDialog, int i) {
        activity = settingActivity;
        dialog = customDialog;
        type = i;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if(type==3){
            DataCleanManager.cleanExternalCache(activity.context);
            Toast.makeText(activity.context, activity.getString(R.string.clear_finish), Toast.LENGTH_SHORT).show();
        }else {
            // addressUrl must parse to a URI that some installed app can view; otherwise
            // startActivity throws ActivityNotFoundException.
            Uri uri = Uri.parse(activity.addressUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(i);
        }
    }

}
