/*
 * Takes a complaint about one order, whose number comes from the orderNo intent extra, and POSTs
 * it with the user id and app version to the Other/complaint endpoint. It follows the plain
 * feedback screen, but sends its fields as RequestParams form data, so the text needs no manual
 * URL encoding. It also shows a warning instead of doing nothing when submit is pressed while
 * isclick is set.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.JsonRequest;

public class FeedbackAngryActivity extends BaseActivity implements View.OnClickListener {
	TextView numText;
	private EditText edtText;
	/**
	 * While true, a submit press only shows a do-not-resubmit toast.
	 */
	boolean isclick;
	private TextView sorryText;
	private String orderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_angry);
		orderNo = getIntent().getStringExtra("orderNo");
		initView();
		setListener();
	}

	private void initView() {
		((TextView) findViewById(R.id.txt_title)).setText(getString(R.string.suggest_angry));
		sorryText = (TextView) findViewById(R.id.sorry_text);
		numText = (TextView) findViewById(R.id.text_num);
		edtText = (EditText) findViewById(R.id.edt_text);
	}

	private void setListener() {
		findViewById(R.id.button_submit).setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
		edtText.addTextChangedListener(new FeedbackAngryCountWatcher(this));
	}

	private void doSubmit() {
		// Same length rules as plain feedback: empty text and a single character are refused with
		// distinct toasts.
		if (edtText.getText().length() == 0) {
			Toast.makeText(this, "请填写投诉信息", Toast.LENGTH_SHORT).show();
		} else if (edtText.getText().length() < 2) {
			Toast.makeText(this, "输入字数不低于2位", Toast.LENGTH_SHORT).show();
		} else {
			
			if (!isclick) {
				RequestParams params = new RequestParams();
				params.add("user_id", ((MainApp) this.getApplication()).getUser_id());
				params.add("order_no", orderNo);
				params.add("content", edtText.getText().toString());
				// The version comes from MainApp here, not from the package manager.
				params.add("version", MainApp.getVersion());
				StringBuffer url = new StringBuffer();
				url.append(JsonRequest.HOST).append("m=Other&a=complaint");
				JsonRequest.post(this, url.toString(), params, new FeedbackAngryResponseHandler(this, this,
								BaseResponce.class));
			}
			else{
				Toast.makeText(this, "请勿重复提交", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back finishes the screen and hides the keyboard.
		case R.id.img_back:
			finish();
			hideKeyB();
			break;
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

	void hideKeyB() {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
	}
}
