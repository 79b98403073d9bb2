/*
 * Focus listener that checks the first password field when it loses focus.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final ForgetPwdActivity activity;

    PasswordFocusListener(ForgetPwdActivity  activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        //失去焦点时校验
        if (!hasFocus) {
            // The trimmed text needs at least 6 characters: "abc12" triggers error_password, while
            // " abc123 " passes.
            if (activity.edit_password.getText().toString().trim().length() < 6) {
                Toast.makeText(activity.context,
                        activity.getString(R.string.error_password), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
