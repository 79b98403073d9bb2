/*
 * Handles the reply to the SMS-code request. On success it starts a fresh resend timer on the
 * fragment. In every non-null case it shows the server's message.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class RegisterSmsResponseHandler extends FastJsonHttpResponseHandler<BaseResponce> {
    final RegisterFragment fragment;

    RegisterSmsResponseHandler(RegisterFragment fragment, Context context, Class<BaseResponce> clazz) {
        super(context, clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers,
                          final BaseResponce responce) {
        handleSmsResponse(statusCode, headers, responce);
    }

    public void handleSmsResponse(final int statusCode, final Header[] headers,
                                  final BaseResponce responce) {
        if (responce != null) {
            if (responce.success()) {
                // The timer is built with 60000 ms and 1000 ms arguments, and the new instance
                // replaces whatever fragment.time held before.
                fragment.time = fragment.new FragmentResendTimer(60000L, 1000L);
                fragment.time.start();
            }
            // The toast shows for success and failure alike; a null reply shows nothing.
            Toast.makeText(fragment.getActivity(),
                    responce.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
