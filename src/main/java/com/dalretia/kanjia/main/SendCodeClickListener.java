package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.net.JsonRequest;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * The get-code button on the register screen: asks the server to send a registration code
 * (operate=1) to the phone in the field; on success the resend countdown starts.
 */
class SendCodeClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	SendCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.edit_phone.getText().toString().trim();
		// This is only a length check: 11 or more characters pass, and the digits are not checked.
		if (phone.length() < 11) {
			Toast.makeText(activity.context, activity.getString(R.string.error_phone),
					Toast.LENGTH_SHORT).show();
			return;
		}
		StringBuffer buffer = new StringBuffer();
		// The action, the device id and operate go in the query string, while the phone number
		// goes in the POST body.
		buffer.append(JsonRequest.HOST).append("m=Other&a=msg")
				.append("&mobile_id=").append(MainApp.getAppInstance().imsi)
				.append("&operate=1");
		RequestParams params = new RequestParams();
		params.add("mobile", phone);
		JsonRequest.post(activity, buffer.toString(), params,
				new SendCodeResponseHandler(activity, activity, BaseResponce.class));
	}

	/**
	 * Starts the 60 s countdown when the code was sent; the server's message is shown either way.
	 */
	static class SendCodeResponseHandler extends FastJsonHttpResponseHandler<BaseResponce> {
		final RegisterActivity activity;

		SendCodeResponseHandler(RegisterActivity activity, Context context, Class<BaseResponce> clazz) {
			super(context, clazz);
			this.activity = activity;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, BaseResponce responce) {
			// A null response shows no message and starts no countdown.
			if (responce != null) {
				if (responce.success()) {
					// The countdown runs 60000 ms in 1000 ms ticks, which is 60 one-second steps.
					activity.time = activity.new ActivityResendTimer(60000L, 1000L);
					activity.time.start();
				}
				Toast.makeText(activity.context, responce.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
