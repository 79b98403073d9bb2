/*
 * Switches the login activity to its registration view, passing true to regView.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class RegisterTabClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterTabClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.regView(true);
    }
}
