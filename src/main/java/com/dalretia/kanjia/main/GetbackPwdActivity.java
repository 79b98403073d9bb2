/*
 * Asks for a phone number, checks that it is non-empty and at least 11 characters, and when
 * Util.isUnableNetwork returns true, posts it to the checkFindpass action. sendSuccess requests an
 * SMS for that number, opens ForgetPwdActivity with it as the "phone" extra and closes this
 * screen.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;

public class GetbackPwdActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private EditText edt_phone;
	private TextView txt_sumbit;
	private CustomDialog progressDialog;
	private Button btn_sumbit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.getbackpwd_view);
		context = this;
		findViewById(R.id.btn_back).setOnClickListener(
				new GetbackBackListener(this));
		edt_phone = (EditText) findViewById(R.id.editText1);
		btn_sumbit = (Button) findViewById(R.id.button1);
		btn_sumbit.setOnClickListener(this);
		txt_sumbit = (TextView) findViewById(R.id.textView1);
		txt_sumbit.setOnClickListener(this);
		// Created once and made non-cancelable here, then handed to the response handler on each
		// check request.
		progressDialog = CustomDialog.createDialog(context);
		progressDialog.setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		// A trimmed length of 10 passes checkEdit but fails here with the error_phone toast, so no
		// request is sent.
		if (checkEdit()) {
			if (edt_phone.getText().toString().trim().length() < 11) {
				Toast.makeText(context, getString(R.string.error_phone),
						Toast.LENGTH_SHORT).show();
			} else {
				if(Util.isUnableNetwork(context)) {
					isExsitUser();
				}
			}
		}

	}

	private boolean checkEdit() {
		if (edt_phone.getText().toString().trim().equals("")) {
			Toast.makeText(context, getString(R.string.not_empty_phone),
					Toast.LENGTH_SHORT).show();
			if (edt_phone.getText().toString().trim().length() < 11) {
				Toast.makeText(context, getString(R.string.error_phone),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * The progress dialog's message is set before posting, and the same dialog is given to
	 * GetbackResponseHandler along with this activity.
	 */
	private void isExsitUser() {
		progressDialog.setMessage("加载中...");
		StringBuffer sb = new StringBuffer();
		sb.append(JsonRequest.HOST).append("m=Users")
		.append("&a=checkFindpass");

		RequestParams param = new RequestParams();
		param.add("mobile", edt_phone.getText().toString().trim());
		JsonRequest.post( this, sb.toString(), param, new GetbackResponseHandler(this, this, BaseResponce.class,progressDialog));
	}
	
	/**
	 * The SMS request reads edt_phone before finish, and the same trimmed number becomes the
	 * "phone" extra that ForgetPwdActivity reads as strphone.
	 */
	final void sendSuccess() {
		String imsi = MainApp.getAppInstance().imsi;
		sendSMS(imsi);
		Intent it = new Intent(context, ForgetPwdActivity.class);
		it.putExtra("phone", edt_phone.getText().toString().trim());
		startActivity(it);
		finish();
	}

	/**
	 * Uses the same URL shape and "mobile" body field as ForgetPwdActivity.sendSMS, but with
	 * GetbackErrorHandler for the response.
	 */
	private void sendSMS(String imsi) {
		StringBuffer sbHostUrl = new StringBuffer();
		sbHostUrl.append(JsonRequest.HOST).append("m=Other").append("&a=msg")
				.append("&mobile_id=").append(imsi).append("&operate=2");
		RequestParams param = new RequestParams();
		param.add("mobile", edt_phone.getText().toString().trim());
		JsonRequest.post(this, sbHostUrl.toString(), param, new GetbackErrorHandler(this, this, BaseResponce.class));
	}

}
