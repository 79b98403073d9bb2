/*
 * Back button handler that hides upView when it has been set and then finishes the activity; the
 * null check lets it work before upView exists.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class ForegroundBackClickListener implements View.OnClickListener {
    final ForegroundActivity activity;

    ForegroundBackClickListener(ForegroundActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.upView != null) {
            activity.upView.setVisibility(View.INVISIBLE);
        }
        activity.finish();
    }
}
