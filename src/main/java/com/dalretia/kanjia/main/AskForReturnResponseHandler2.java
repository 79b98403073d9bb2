/*
 * Handles the server reply to a return request from AskForReturnActivity2. Success and failure
 * both go through handleReturnResponse, which first closes the activity's progress dialog and then
 * shows a toast. A failed request passes null, so on failure only the dialog is closed there, and
 * the failure toast comes from onFailure itself.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.ReturnResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class AskForReturnResponseHandler2 extends FastJsonHttpResponseHandler {
	final AskForReturnActivity2 activity;

	AskForReturnResponseHandler2(AskForReturnActivity2 activity, Context context, Class<?> clazz) {
		super(context, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object response) {
		// The cast holds only when ReturnResponce.class was passed as clazz; any other class would
		// throw ClassCastException here.
		ReturnResponce responce = (ReturnResponce) response;
		handleReturnResponse(statusCode, headers, responce);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		handleReturnResponse(statusCode, headers, null);
		Toast.makeText(activity.context, activity.getString(R.string.submit_fail), Toast.LENGTH_SHORT).show();
	}

	public void handleReturnResponse(int statusCode, Header[] headers,
			ReturnResponce responce) {

		// Runs before any branch, so the dialog closes even for a null or unsuccessful response.
		if (activity.upDialog != null && activity.upDialog.isShowing()) {
			activity.upDialog.dismiss();
		}

		// A successful reply shows a toast with the return number appended; an unsuccessful one
		// shows the server's message.
		if (responce != null) {
			if (responce.success()) {
				String orderno = responce.getReturnNo();
				Toast.makeText(activity.context, "申请成功，跳转--" + orderno,
						Toast.LENGTH_SHORT).show();
				
				
			} else {
				Toast.makeText(activity.context, responce.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	
}
