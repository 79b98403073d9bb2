/*
 * Toggles whether the login password is masked. The fragment's ishide flag and the eye icon are
 * kept in step with the input type.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;

class PasswordVisibilityToggleListener implements View.OnClickListener {
    final LoginFragment fragment;

    PasswordVisibilityToggleListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // 129 = text password, 144 = visible password
        if(!this.fragment.ishide) {
            this.fragment.image_hide.setImageResource(R.drawable.login_password_close);
            this.fragment.edit_password.setInputType(129);
            this.fragment.ishide = true;
        } else {
            this.fragment.image_hide.setImageResource(R.drawable.login_password_open);
            this.fragment.edit_password.setInputType(144);
            this.fragment.ishide = false;
        }

        // The cursor is put back at the end of the text after the input type is swapped.
        this.fragment.edit_password.setSelection(this.fragment.edit_password.length());
    }
}
