/*
 * Response handler for a coupon request; on a successful CenterConfBean reply it updates the
 * dialog's button and marks the dialog changed, so a later cancel notifies its callback.
 */
package com.dalretia.kanjia.data;

import android.content.Context;
import android.widget.Button;

import com.dalretia.kanjia.bean.CenterConfBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class ReceiveCouponCallback extends FastJsonHttpResponseHandler {
	final BottomDialog dialog;
	private final Button button;

	ReceiveCouponCallback(BottomDialog dialog,
			Context context, Class<?> responseClass, Button button) {
		super(context, responseClass);
		this.dialog = dialog;
		this.button = button;
	}


	public void onConfigResult(int statusCode, Header[] headers,
			CenterConfBean response) {
		// A null or unsuccessful reply leaves both the button and the changed flag as they were.
		if ((response != null) && (response.success())) {
			dialog.setButtonEnabled(button);
			dialog.changed = true;
		}
	}


	@Override
	public void onSuccess(int statusCode, Header[] headers,
			Object response) {
		// The response must be a CenterConfBean, or this cast throws ClassCastException.
		onConfigResult(statusCode, headers, (CenterConfBean) response);
		
	}


}
