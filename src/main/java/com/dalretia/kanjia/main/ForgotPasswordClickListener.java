/*
 * Opens GetbackPwdActivity from the login fragment's host activity. The fragment must still be
 * attached when the click arrives.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), GetbackPwdActivity.class);
        this.fragment.getActivity().startActivity(intent);
    }
}
