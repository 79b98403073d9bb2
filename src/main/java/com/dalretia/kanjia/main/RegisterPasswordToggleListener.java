package com.dalretia.kanjia.main;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.dalretia.kanjia.R;

/**
 * Switches the fragment's password field between masked and plain text each time the eye icon is
 * tapped. The fragment's isHide flag records the current state.
 */
class RegisterPasswordToggleListener implements View.OnClickListener {
    final RegisterFragment fragment;

    RegisterPasswordToggleListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When isHide is false the text is currently visible, so this branch masks it and shows
        // the closed-eye icon.
        if (!fragment.isHide) {
            fragment.imageHide.setImageResource(R.drawable.login_password_close);
            fragment.editPasswordEt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            fragment.isHide = true;
        } else {
            fragment.imageHide.setImageResource(R.drawable.login_password_open);
            fragment.editPasswordEt.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            // isHide must be flipped together with the view, or the next tap would repeat the same
            // state.
            fragment.isHide = false;
        }
        // After the transformation changes, the cursor is moved back to the end of the text.
        fragment.editPasswordEt.setSelection(fragment.editPasswordEt.length());
    }
}
