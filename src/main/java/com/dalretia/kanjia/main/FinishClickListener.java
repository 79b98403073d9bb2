/*
 * Click handler that finishes MySingleActivity, closing that screen when the attached view is
 * tapped.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final MySingleActivity activity;

    FinishClickListener(MySingleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
