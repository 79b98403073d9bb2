/*
 * Focus listener on the repeated password field that compares it with the first password once it
 * loses focus.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

class PasswordConfirmFocusListener implements View.OnFocusChangeListener {
    final ForgetPwdActivity activity;

    PasswordConfirmFocusListener(ForgetPwdActivity  activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        //失去焦点时校验
        if (!hasFocus) {
            // Both values are trimmed before comparing, so "abc123 " and "abc123" count as equal
            // and no not_same_password toast appears.
            if (!activity.edit_password_twice.getText().toString().trim().equals(activity.edit_password.getText().toString().trim())) {
                Toast.makeText(activity.context,
                        activity.getString(R.string.not_same_password),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
