/*
 * Forwards every click to the owning ExpandTabView's onPressBack(false), the same call
 * TabClickListener makes when the open tab is tapped again.
 */
package com.dalretia.kanjia.view.expandtab;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ExpandTabView tabView;

    BackClickListener(ExpandTabView expandTabView) {
        tabView = expandTabView;
    }

    @Override
    public void onClick(View v) {
        tabView.onPressBack(false);
    }
}
