/*
 * Toggles plain-text visibility for both password fields of ModiPwdActivity at once. The
 * activity's ishide flag picks the branch. When it is false, both fields get dot masking and the
 * closed icon. When it is true, HideReturnsTransformationMethod shows the text and the open icon
 * returns. Each click inverts ishide.
 */
package com.dalretia.kanjia.main;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.dalretia.kanjia.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final ModiPwdActivity activity;

    PasswordVisibilityListener(ModiPwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!activity.ishide) {
            activity.image_hide.setImageResource(R.drawable.login_password_close);

            activity.edt_pass
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            activity.edt_pass_new
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            activity.ishide = true;
        } else {
            activity.image_hide.setImageResource(R.drawable.login_password_open);
            activity.edt_pass
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            activity.edt_pass_new
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            activity.ishide = false;
        }
        // Changing the transformation method resets the text and its cursor, so each cursor is
        // moved back to the end of its field.
        activity.edt_pass.setSelection(activity.edt_pass.length());
        activity.edt_pass_new.setSelection(activity.edt_pass_new.length());
    }
}
