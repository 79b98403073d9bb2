/*
 * When the confirm-password field loses focus, compares its trimmed text with the trimmed first
 * password. A mismatch shows not_same_password; nothing is blocked.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

class RegisterPasswordConfirmFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPasswordConfirmFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String formPassword = activity.edit_password.getText().toString()
                    .trim();
            String formPasswordAgain = activity.edit_password_twice.getText()
                    .toString().trim();
            // Both texts are trimmed first, so "abc " and "abc" count as equal. Two empty fields
            // also match and show no warning.
            if (!formPasswordAgain.equals(formPassword)) {
                Toast.makeText(activity.context,
                        activity.getString(R.string.not_same_password),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
