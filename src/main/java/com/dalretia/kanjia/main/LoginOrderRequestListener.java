/*
 * Handles the order-count check after login. When totals exceed zero it caches the response,
 * availableCount and the loginHasShowOrder flag. It then always dismisses the dialog, returns
 * RESULT_OK (-1), finishes the host activity and shows the login-success toast.
 */
package com.dalretia.kanjia.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.R;

import org.json.JSONException;
import org.json.JSONObject;

class LoginOrderRequestListener implements RequestListener {
    private final ProgressDialog dialog;
    final LoginFragment fragment;

    LoginOrderRequestListener(LoginFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onCompleted(int code, JSONObject object, String message, int requestId) {
        try {
            // Nothing is cached when totals is zero or less, so the stored flag keeps its previous
            // value.
            if(object.getJSONObject("data").getInt("totals") > 0) {
                MainApp.getAppInstance().setShowJSONObjectTmp(object);
                MainApp.getAppInstance().setAvailableCount(object.getJSONObject("data").getInt("availableCount"));
                MainApp.mShard.edit().putBoolean("loginHasShowOrder", true).commit();
            }
        } catch (JSONException e) {
            // A missing key aborts only the caching step. The dialog still closes and the screen
            // still finishes.
            e.printStackTrace();
        }

        this.dialog.dismiss();
        // The empty Intent carries no data; callers can rely only on the result code.
        this.fragment.getActivity().setResult(-1, new Intent());
        this.fragment.getActivity().finish();
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
    }

    public void onProgress(int progress, int total, int requestId) {
    }

    public void onStart() {
    }
}
