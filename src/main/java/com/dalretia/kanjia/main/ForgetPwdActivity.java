/*
 * Lets a user set a new password for the phone number passed in the "phone" intent extra, using an
 * SMS code. On creation a 60-second ResendCountDown starts and keeps the resend label locked until
 * it finishes. The resend label's listener is built with the app-wide imsi and can lead to
 * sendSMS. The submit button and submit label both go through onClick, which checks the passwords,
 * copies the code into the shared field and posts the reset with submitMobile.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	EditText edit_password, edit_code, edit_password_twice;
	private TextView txt_reset, txt_sumbit;
	private String strphone;
	/**
	 * Copied from edit_code in onClick just before submitMobile reads it, so it stays null until
	 * the first click that passes isValidPsw.
	 */
	private String code;
	ResendCountDown time;
	private Button btn_sumbit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpwd_view);
		context = this;
		strphone = getIntent().getStringExtra("phone");
		findViewById(R.id.btn_back).setOnClickListener(
				new ForgetPwdBackListener(this));
		edit_code = (EditText) findViewById(R.id.editText2);
		txt_reset = (TextView) findViewById(R.id.textView2);

		edit_password = (EditText) findViewById(R.id.editText3);
		edit_password_twice = (EditText) findViewById(R.id.editText4);
		btn_sumbit = (Button) findViewById(R.id.button1);
		btn_sumbit.setOnClickListener(this);
		txt_sumbit = (TextView) findViewById(R.id.textView1);
		txt_sumbit.setOnClickListener(this);

		// Runs 60000 ms in 1000 ms steps and starts at once, so the resend label cannot be clicked
		// during the first minute on this screen.
		time = new ResendCountDown(60000, 1000);
		time.start();

		edit_code.setOnFocusChangeListener(new CodeFocusListener(this));
		edit_password.setOnFocusChangeListener(new PasswordFocusListener(this));
		edit_password_twice.setOnFocusChangeListener(new PasswordConfirmFocusListener(this));

		String imsi = MainApp.getAppInstance().imsi;

		txt_reset.setOnClickListener(new SendSmsClickListener(this, imsi));
	}

	/**
	 * Builds the request URL by appending the module, action, imsi and operate=2 to
	 * JsonRequest.HOST, while the phone number goes in the POST body as "mobile".
	 */
	final void sendSMS(String imsi) {
		StringBuffer sbHostUrl = new StringBuffer();
		sbHostUrl.append(JsonRequest.HOST).append("m=Other").append("&a=msg")
				.append("&mobile_id=").append(imsi).append("&operate=2");

		RequestParams param = new RequestParams();
		param.add("mobile", strphone);
		JsonRequest.post(this, sbHostUrl.toString(), param,
				new SendSmsResponseHandler(this, this, BaseResponce.class));
	}

	private boolean checkEdit() {
		if (edit_code.getText().toString().trim().equals("")) {
			Toast.makeText(context, getString(R.string.not_empty_code),
					Toast.LENGTH_SHORT).show();
		} else if (edit_password.getText().toString().trim().equals("")) {
			Toast.makeText(context, getString(R.string.not_empty_password),
					Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Posts the stored phone as user_name, the saved code and the trimmed new password to the
	 * findpass action, so code must be set before this runs.
	 */
	private void submitMobile() {
		StringBuffer sb = new StringBuffer();
		sb.append(JsonRequest.HOST).append("m=Users").append("&a=findpass");
		RequestParams param = new RequestParams();
		param.add("user_name", strphone);
		param.add("code", code);
		param.add("password", edit_password.getText().toString().trim());
		JsonRequest.post(this, sb.toString(), param,
				new ResetPwdResponseHandler(this, this, BaseResponce.class));
	}

	/**
	 * Drives the resend label: each tick greys it out, blocks clicks and shows the remaining
	 * seconds, and finishing restores the original text, background and clickability.
	 */
	class ResendCountDown extends CountDownTimer {

		public ResendCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			txt_reset.setText(getString(R.string.reg_resetobtain));
			txt_reset.setBackgroundResource(R.drawable.radius_yellow01);
			txt_reset.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			txt_reset.setBackgroundResource(R.drawable.radius_yellow02);
			txt_reset.setClickable(false);
			// Integer division truncates: with 59500 ms left the label reads "59秒".
			txt_reset.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000)).append("秒").toString());
		}
	}

	@Override
	public void onClick(View v) {
		if(isValidPsw()) {
			code = edit_code.getText().toString().trim();
			submitMobile();
		}
	}

	/**
	 * Checks run in order and only the first failure shows a toast: either field empty, either
	 * shorter than 6 characters after trimming (e.g. "abc12" has 5), then the two values differ.
	 */
	private boolean isValidPsw() {
		if (Util.isEmpty(edit_password.getText().toString().trim())
				|| Util.isEmpty(edit_password_twice.getText()
						.toString().trim())) {
			Toast.makeText(context, getString(R.string.not_empty_password),
					Toast.LENGTH_SHORT).show();
		} else if (edit_password.getText().toString().trim().length() < 6
				|| edit_password_twice.getText().toString().trim()
				.length() < 6) {
			Toast.makeText(context, getString(R.string.error_password),
					Toast.LENGTH_SHORT).show();
		} else if (!edit_password.getText().toString().trim() .equals(edit_password_twice.getText().toString().trim())) {
			Toast.makeText(context, getString(R.string.not_same_password),
					Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

}
