/*
 * Back button handler that finishes the getback password activity and does nothing else.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class GetbackBackListener implements View.OnClickListener {
    final GetbackPwdActivity activity;

    GetbackBackListener(GetbackPwdActivity  activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
