/*
 * Collects free-text feedback and sends it, with the user id and app version, as a GET request to
 * the Other/feedback endpoint. Clicks on the back, manage and submit views arrive at onClick. A
 * FeedbackCountWatcher built with this activity follows text changes, and a
 * FeedbackResponseHandler receives the reply. The soft keyboard is hidden after each click and on
 * destroy.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	TextView numText;
	private EditText edtText;
	/**
	 * Submission goes ahead only while this is false.
	 */
	boolean isclick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		initView();
		setListener();

	}

	private void initView() {
		((TextView) findViewById(R.id.txt_title)).setText(getString(R.string.suggest));
		numText = (TextView) findViewById(R.id.text_num);
		edtText = (EditText) findViewById(R.id.edt_text);
	}
	private void setListener() {
		findViewById(R.id.txt_manage).setOnClickListener(this);
		findViewById(R.id.button_submit).setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
		edtText.addTextChangedListener(new FeedbackCountWatcher(this));
	}
	private void doSubmit() {
		// An empty box and a one-character text each get their own toast and send nothing; two or
		// more characters pass.
		if (edtText.getText().length() == 0) {
			Toast.makeText(this, "请填写反馈信息", Toast.LENGTH_SHORT).show();
		} else if (edtText.getText().length() < 2) {
			Toast.makeText(this, "输入字数不低于2位", Toast.LENGTH_SHORT).show();
		} else {
			
			if (!isclick) {
				// 反馈内容需编码后再放入URL
				String content = edtText.getText().toString();
				try {
					// Encoded because the text goes into the query string; UTF-8 is a charset
					// every Java platform must support, so the catch does not run in practice.
					content = URLEncoder.encode(content, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				StringBuilder url = new StringBuilder();
				url.append(JsonRequest.HOST).append("m=Other").append("&a=feedback").append("&user_id=")
						.append(((MainApp) this.getApplication()).getUser_id()).append("&msg_content=")
						.append(content).append("&version=").append(getVersionName());

				JsonRequest.get(this, url.toString(), new FeedbackResponseHandler(this, this, BaseResponce.class));
			}

		}
	}

	/**
	 * Reads versionName of the hard-coded package with flags 0; returns null if that package is
	 * not found.
	 */
	private String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = this.getPackageManager();
		// 0代表是获取版本信息
		PackageInfo packInfo = null;

		String version = null;
		try {
			packInfo = packageManager.getPackageInfo("com.dalretia.kanjia", 0);
			version = packInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			hideKeyB();
			break;
		case R.id.txt_manage:
		// Both views submit in the same way.
		case R.id.button_submit:
			doSubmit();
			hideKeyB();
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideKeyB();
	}
	

	/**
	 * Hides the keyboard attached to edtText's window; it is called after each click and on
	 * destroy.
	 */
	void hideKeyB() {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
	}
}
