/*
 * Builds the app-exit toast from the activity's context, shows it, and keeps it in the activity's
 * mToast field so CancelToastRunnable can dismiss it later.
 */
package com.dalretia.kanjia.main.frame;

import android.widget.Toast;

import com.dalretia.kanjia.R;

class ShowExitToastRunnable implements Runnable {
    final MainActivity activity;
    ShowExitToastRunnable(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.mToast = Toast.makeText(
                ((MainActivity)activity).context, R.string.app_exit, Toast.LENGTH_SHORT);
        activity.mToast.show();
    }
}
