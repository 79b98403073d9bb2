/*
 * Sends the cancel-order GET request for the order shown in UserOrderDetailActivity.
 * CancelOrderListener handles the reply and also gets the confirmation dialog, so it can dismiss
 * that dialog once the reply arrives.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.net.JsonRequest;

class CancelOrderClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final UserOrderDetailActivity activity;
	
	CancelOrderClickListener(UserOrderDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The user id and order number are appended to the query string as they are, with no
		// encoding.
		String url = JsonRequest.HOST + "m=Order&a=cancel&user_id="
				+ MainApp.getAppInstance().getUser_id() + "&order_no="
				+ activity.order_no;
		RequestManager.getInstance(activity).get(url,
				new CancelOrderListener(this, dialog), 0);
	}
}
