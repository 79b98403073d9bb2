/*
 * Click handler that closes the favorites activity by calling its finish method.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final FavActivity activity;

    FinishActivityListener(FavActivity  activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
