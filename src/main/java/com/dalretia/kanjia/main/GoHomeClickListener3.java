/*
 * Click handler that calls the app-wide goHome; the fragment passed in is stored but not used.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class GoHomeClickListener3 implements View.OnClickListener {

    final ShowOrderFragment fragment;

    GoHomeClickListener3(ShowOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainApp.getAppInstance().goHome();
    }
}
