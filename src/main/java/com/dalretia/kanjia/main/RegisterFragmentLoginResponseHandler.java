/*
 * Handles the login reply used by RegisterFragment. onSuccess hands the parsed LoginResponce to
 * handleLoginResponse. On success it stores the login data, shows a success toast and closes the
 * host activity. On failure it shows the server's message.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.LoginResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class RegisterFragmentLoginResponseHandler extends FastJsonHttpResponseHandler<LoginResponce> {
    final RegisterFragment fragment;

    RegisterFragmentLoginResponseHandler(RegisterFragment fragment, Context context, Class<LoginResponce> clazz) {
        super(context, clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers,
                          final LoginResponce responce) {

        handleLoginResponse(statusCode, headers, responce);
    }

    public void handleLoginResponse(final int statusCode, final Header[] headers,
                                    final LoginResponce responce) {
        // A null body is dropped with no message to the user.
        if (responce != null) {
            if (responce.success()) {
                // The login info is stored before finish(), so whatever screen appears next can
                // already read it.
                fragment.storeLoginInfo(responce);
                Toast.makeText(fragment.getActivity(),
                        fragment.getString(R.string.login_success),
                        Toast.LENGTH_SHORT).show();
                // This finishes the activity that hosts the fragment, not just the fragment.
                fragment.getActivity().finish();
            } else {
                // The text comes straight from the server's reply.
                Toast.makeText(fragment.getActivity(),
                        responce.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
