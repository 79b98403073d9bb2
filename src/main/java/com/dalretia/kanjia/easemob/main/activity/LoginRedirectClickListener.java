/*
 * Button handler for ChatActivity's account dialog. It sends the user to LoginActivity with type 1
 * and waits for a result under request code 105.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalretia.kanjia.main.LoginActivity;

class LoginRedirectClickListener implements DialogInterface.OnClickListener {

    final ChatActivity activity;

    LoginRedirectClickListener(ChatActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(final DialogInterface dialogExcption, int which) {
        // The dialog is handed to preventDismissDialog and kept on the activity rather than
        // dismissed here.
        activity.preventDismissDialog(dialogExcption);
        activity.dialogExcption=dialogExcption;
        activity.accountRemovedBuilder = null;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 105);
    }
}
