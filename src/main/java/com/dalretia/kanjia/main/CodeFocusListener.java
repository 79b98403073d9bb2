/*
 * Focus listener on the forgotten password form that checks the verification code once its field
 * loses focus.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

class CodeFocusListener implements View.OnFocusChangeListener {
    final ForgetPwdActivity activity;

    CodeFocusListener(ForgetPwdActivity  activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        //失去焦点时校验
        if (!hasFocus) {
            // The length is counted after trimming, so five characters padded with spaces still
            // trigger the error_code toast; gaining focus does nothing.
            if (activity.edit_code.getText().toString().trim().length() < 6) {
                Toast.makeText(activity.context,
                        activity.getString(R.string.error_code), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
