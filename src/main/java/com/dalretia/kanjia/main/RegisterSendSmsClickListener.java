package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Requests an SMS code when the fragment's phone field holds at least 11 trimmed characters and
 * the fragment's isClick flag is set.
 */
class RegisterSendSmsClickListener implements View.OnClickListener {
    final RegisterFragment fragment;
    private final String phone;

    RegisterSendSmsClickListener(RegisterFragment fragment, String phone) {
        this.fragment = fragment;
        // The number sent is the one given at construction, not the field's text when clicked.
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        // For example, a 10-digit entry does nothing, with no message.
        if (fragment.editPhoneEt.getText().toString().trim()
                .length() >= 11) {
            if (fragment.isClick) {
                fragment.sendSMS(phone);
            }
        }
    }
}
