/*
 * Click handler that finishes the show-order activity and then calls the app-wide returnToHome
 * with that activity and false.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class CloseOrderClickListener implements View.OnClickListener {

    final ShowOrderActivity activity;

    CloseOrderClickListener(ShowOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        MainApp.getAppInstance().returnToHome(activity,false);
    }
}
