/*
 * Switches the login activity to its login view, passing true to loginView.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class LoginTabClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginTabClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.loginView(true);
    }
}
