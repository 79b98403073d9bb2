/*
 * Handles the order-count check run after login. It caches the counts when orders exist, then
 * closes the login screen. It always dismisses the progress dialog, returns RESULT_OK (-1) to the
 * caller, finishes the activity and shows the login-success toast.
 */
package com.dalretia.kanjia.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.R;

import org.json.JSONException;
import org.json.JSONObject;

class LoginOrderCheckListener implements RequestListener {
    private final ProgressDialog dialog;
    final LoginFragment fragment;

    LoginOrderCheckListener(LoginFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onCompleted(int code, JSONObject object, String message, int requestId) {
        try {
            // Only totals above zero store the response, availableCount and the loginHasShowOrder
            // preference. With zero totals, none of the three is written.
            if(object.getJSONObject("data").getInt("totals") > 0) {
                MainApp.getAppInstance().setShowJSONObjectTmp(object);
                MainApp.getAppInstance().setAvailableCount(object.getJSONObject("data").getInt("availableCount"));
                MainApp.mShard.edit().putBoolean("loginHasShowOrder", true).commit();
            }
        } catch (JSONException e) {
            // A JSONException skips the caching but not the closing steps below.
            e.printStackTrace();
        }

        // These steps run whatever the count, so the login screen closes even when the data is
        // missing.
        this.dialog.dismiss();
        this.fragment.getActivity().setResult(-1, new Intent());
        this.fragment.getActivity().finish();
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
    }

    public void onProgress(int progress, int total, int requestId) {
    }

    public void onStart() {
    }
}
