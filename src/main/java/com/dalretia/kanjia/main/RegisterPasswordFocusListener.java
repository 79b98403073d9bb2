/*
 * When the password field loses focus, shows error_password if the trimmed text is shorter than 6
 * characters.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Leading and trailing spaces do not count. For example, "  abcde " is 5 characters
            // and fails.
            if (activity.edit_password.getText().toString().trim().length() < 6) {
                Toast.makeText(activity.context,
                        activity.getString(R.string.error_password),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
