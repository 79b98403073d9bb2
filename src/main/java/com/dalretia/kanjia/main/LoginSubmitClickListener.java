/*
 * Starts a password login only when the phone field has non-blank text and the fragment's
 * checkEdit passes. checkEdit is not called for a blank phone.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginSubmitClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if(!this.fragment.edit_phone.getText().toString().trim().isEmpty() && this.fragment.checkEdit()) {
            this.fragment.login();
        }

    }
}
