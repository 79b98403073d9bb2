/*
 * Click handler used by ShowLikeFragment; it delegates navigation to the application-wide MainApp
 * instance through goHome.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class GoHomeClickListener2 implements View.OnClickListener{
    final ShowLikeFragment fragment;

    GoHomeClickListener2(ShowLikeFragment showLikeFragment) {
        fragment = showLikeFragment;
    }

    @Override
    public void onClick(View v) {
        MainApp.getAppInstance().goHome();
    }

}
