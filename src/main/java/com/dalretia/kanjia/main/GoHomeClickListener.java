/*
 * Click handler on the goods detail screen that delegates to the activity's goHome method.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class GoHomeClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoHomeClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.goHome();
    }
}
