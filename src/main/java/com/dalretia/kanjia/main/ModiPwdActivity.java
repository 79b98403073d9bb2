/*
 * Lets the logged-in user change their password. The user name comes from the application object,
 * and two password fields are checked on each submit click. If both pass, the user name, the new
 * password and the old password are posted to the Users/editpass endpoint. The reply goes to
 * ModifyPasswordResponseHandler together with the progress dialog. loginout sends the user back to
 * the login screen and closes this one.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.SpUtil;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;

public class ModiPwdActivity extends BaseActivity implements View.OnClickListener{
	private String userName;
	
	EditText edt_pass;
	EditText edt_pass_new;
	/** 提交按钮 */
	private Button btn_sumbit;
	/** 进度对话框 */
	private CustomDialog progressDialog;
	boolean ishide= false;
	ImageView image_hide;
	Context  context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content, so it comes
		// first here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modi_pwd_view);
		context = this;
		
		// The user name is read once, when the screen is created, and that value is what changePwd
		// later sends as user_name.
		userName = ((MainApp)context.getApplicationContext()).getUser_name();
		
		findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
		edt_pass = (EditText) findViewById(R.id.editText1);
		edt_pass_new = (EditText) findViewById(R.id.editText2);
		
		// An alpha of 120 out of 255 leaves both divider backgrounds about 47% opaque.
		findViewById(R.id.line1).getBackground().setAlpha(120);
		findViewById(R.id.line2).getBackground().setAlpha(120);
		
		btn_sumbit = (Button) findViewById(R.id.button_reg);
		btn_sumbit.setOnClickListener(this);
		
		image_hide = (ImageView) findViewById(R.id.img_hide);
		
		// The dialog cannot be dismissed by the back key or by touching outside it, so only code
		// can close it, for example onPause.
		progressDialog = CustomDialog.createDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		
		image_hide.setOnClickListener(new PasswordVisibilityListener(this));
	}
	
	/**
	 * Clears the update flag in the "com.dalretia.kanjia.main.user" preference file after starting
	 * the login screen with type 1, then closes this screen.
	 */
	final void loginout(){
		Intent intent = new Intent(this,LoginActivity.class);
		intent.putExtra("type",1);
	    startActivity(intent);
	    SpUtil.setParam(this, "isLoginUpdate", false, "com.dalretia.kanjia.main.user");
	    finish();
	}

	@Override
	public void onClick(View view) {
		// Both values are trimmed first, so a field holding only spaces counts as empty.
		if(Util.isEmpty(edt_pass.getText().toString().trim()) || Util.isEmpty(edt_pass_new.getText().toString().trim())){
			Toast.makeText(context, getString(R.string.not_empty_password), Toast.LENGTH_SHORT).show();
			return;
		}
		// Lengths are measured after trimming: " abc12 " becomes "abc12", which is 5 characters
		// and is rejected. Both the old and the new password need at least 6.
		if(edt_pass.getText().toString().trim().length()<6 || edt_pass_new.getText().toString().trim().length()<6){
			 Toast.makeText(context, getString(R.string.error_password), Toast.LENGTH_SHORT).show();
			return;
		}
		changePwd();
	}
	
	private void changePwd(){
		progressDialog.setMessage("提交中...");

		StringBuffer path = new StringBuffer();
		// The query text is appended straight after JsonRequest.HOST with no separator, so HOST
		// has to end where query parameters can follow.
		path.append(JsonRequest.HOST).append("m=Users")
				.append("&a=editpass");

		String fullPath = path.toString();

		// Both passwords are trimmed again here, so the server receives exactly the values that
		// passed the length check.
		RequestParams params = new RequestParams();
		// 用户名
		params.add("user_name", userName);
		// 修改后的密码
		params.add("password", edt_pass_new.getText().toString().trim());
		// 旧密码
		params.add("oldpassword", edt_pass.getText().toString().trim());

		JsonRequest.post(this, fullPath, params, new ModifyPasswordResponseHandler(this,this, BaseResponce.class, progressDialog));
	}
	
	@Override
	protected void onPause() {
		// The dialog is dismissed whenever the screen leaves the foreground, so it cannot stay up
		// after the user navigates away.
		progressDialog.dismiss();
		super.onPause();
	}
}
