/*
 * Handles the reply to the friend-payment check. The reply is read as a BaseBean, and its message
 * goes to the screen as is, without checking whether it reports success.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;

import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

/**
 * m=Order&a=vOrderPay: tells the user, with the server's message, whether the friend's payment
 * has arrived.
 */
class PayConfirmHandler extends FastJsonHttpResponseHandler {
	final OtherPaySuccessActivity activity;

	PayConfirmHandler(OtherPaySuccessActivity activity, Context context, Class<?> clazz, Dialog dialog) {
		super(context, clazz, dialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object response) {
		BaseBean bean = (BaseBean) response;
		// A null reply leaves the screen without any message.
		if (bean == null) {
			return;
		}
		activity.notifyUser(bean.getMessage());
	}
}
