/*
 * Makes the return-list back button behave like the system back key.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class RejectBackClickListener implements View.OnClickListener {
    final RejectActivity activity;

    RejectBackClickListener(RejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
