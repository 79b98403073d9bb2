/*
 * Sends the delete-order GET request for the order shown in UserOrderDetailActivity.
 * DeleteOrderListener handles the reply and gets the confirmation dialog so it can dismiss it.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.net.JsonRequest;

class DeleteOrderClickListener2 implements View.OnClickListener {
	final UserOrderDetailActivity activity;
	private final Dialog dialog;

	DeleteOrderClickListener2(UserOrderDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String url = JsonRequest.HOST + "m=Order&a=del&user_id="
				+ MainApp.getAppInstance().getUser_id() + "&order_no="
				+ activity.order_no;
		RequestManager.getInstance(activity).get(url,
				new DeleteOrderListener(this, dialog), 0);
	}
}
