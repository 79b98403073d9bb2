/*
 * Polls on the fragment's handler until the static LoginFragment.authCode is filled, then starts a
 * third-party login with it.
 */
package com.dalretia.kanjia.main;

import android.text.TextUtils;

class AuthCodePollTask implements Runnable {
    final LoginFragment fragment;

    AuthCodePollTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // keep polling until an auth code is available
        if(!TextUtils.isEmpty(LoginFragment.authCode)) {
            // Sends an empty id, type 3 and a fixed display name. Removing this runnable drops any
            // queued repeat so the login fires once.
            this.fragment.login3rd("", 3, "支付宝用户", LoginFragment.authCode);
            this.fragment.mHandler.removeCallbacks(this);
        } else {
            this.fragment.mHandler.postDelayed(this, 1500L);
        }

    }
}
