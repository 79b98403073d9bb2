/*
 * Warns the user when the verification-code field loses focus while holding fewer than 6
 * characters after trimming. It only shows a toast and blocks nothing.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

class RegisterCodeFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterCodeFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus gain does nothing; the check runs only when the field loses focus.
        if (!hasFocus) {
            String formCollectData = activity.edit_ma.getText().toString()
                    .trim();
            // For example, "12345 " trims to 5 characters and shows error_code, while "123456"
            // shows nothing.
            if (formCollectData.length() < 6) {
                Toast.makeText(activity.context,
                        activity.getString(R.string.error_code),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
