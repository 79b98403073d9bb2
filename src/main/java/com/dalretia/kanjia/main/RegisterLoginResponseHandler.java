/*
 * Handles the login reply for RegisterActivity. onSuccess forwards to handleLoginResponse. When
 * the reply succeeds, it stores the login data, closes the register screen and opens MainActivity
 * tagged as coming from "loginFragment". Otherwise it shows the server's message. A null reply is
 * ignored.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.LoginResponce;
import com.dalretia.kanjia.main.frame.MainActivity;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class RegisterLoginResponseHandler extends FastJsonHttpResponseHandler<LoginResponce> {
    final RegisterActivity activity;

    RegisterLoginResponseHandler(RegisterActivity activity, Context context, Class<LoginResponce> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers,
                          final LoginResponce responce) {

        handleLoginResponse(statusCode, headers, responce);
    }

    public void handleLoginResponse(final int statusCode, final Header[] headers,
                                    final LoginResponce responce) {
        if (responce != null) {
            if (responce.success()) {
                // The data is stored before MainActivity starts, so that screen can read the
                // logged-in state.
                activity.storeLoginInfo(responce);
                // finish() only schedules the activity to close. activity.context is still usable
                // for the lines below.
                activity.finish();
                Intent intent = new Intent(activity.context,
                        MainActivity.class);
                // MainActivity can read the "fromPage" extra to tell where it was opened from.
                intent.putExtra("fromPage", "loginFragment");
                activity.context.startActivity(intent);
                Toast.makeText(activity.context,
                        activity.getString(R.string.login_success),
                        Toast.LENGTH_SHORT).show();
            } else {
                // The toast shows the server's own failure text.
                Toast.makeText(activity.context,
                        responce.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
