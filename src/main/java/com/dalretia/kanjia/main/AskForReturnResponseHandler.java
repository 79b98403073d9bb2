/*
 * Handles the server's reply to a return request for the return-request activity. Both the success
 * and failure callbacks first close the activity's upload dialog if it is showing. They then
 * either open the return detail or show a toast.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.ReturnResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class AskForReturnResponseHandler extends FastJsonHttpResponseHandler {
    final AskForReturnActivity activity;

    AskForReturnResponseHandler(AskForReturnActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    /**
     * The parsed body is cast to ReturnResponce, so the handler must be built with that class.
     */
    public void onSuccess(int statusCode, Header[] headers, Object response) {
        this.handleReturnResponse(statusCode, headers, (ReturnResponce)response);
    }

    public void handleReturnResponse(int statusCode, Header[] headers, ReturnResponce responce) {
        if(this.activity.upDialog!= null && this.activity.upDialog.isShowing()) {
            this.activity.upDialog.dismiss();
        }

        // A null body only closes the dialog. A successful one sets the app-wide refresh flag
        // before navigating with the return number. An unsuccessful one shows the server's
        // message.
        if(responce != null) {
            if(responce.success()) {
                MainApp.getAppInstance().setIsfresh(true);
                this.activity.toRejectDetail(responce.getReturnNo());
            } else {
                Toast.makeText(this.activity.context, responce.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if(this.activity.upDialog != null && this.activity.upDialog.isShowing()) {
            this.activity.upDialog.dismiss();
        }

        // A transport failure shows the fixed submit-failure string instead of any server text.
        Toast.makeText(this.activity.context, this.activity.getString(R.string.submit_fail), Toast.LENGTH_SHORT).show();
    }
}
