package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Sends the user home through MainApp.getAppInstance().goHome().
 */
class RejectHomeClickListener implements View.OnClickListener {
    final RejectActivity activity;

    RejectHomeClickListener(RejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainApp.getAppInstance().goHome();
    }
}
