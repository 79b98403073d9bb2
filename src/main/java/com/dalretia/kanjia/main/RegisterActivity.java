/*
 * Activity that registers a new account with a phone number, an SMS code and a password typed
 * twice. onCreate inflates the layout, finds the fields in initview and attaches separate
 * listeners for going back, sending the code and each field's focus changes. A click on the
 * register button or textView1 runs checkEdit. When every field passes, the form is posted to the
 * registration endpoint with the app channel and version in the query string. storeLoginInfo
 * records a returned LoginResponce in the application object and SharedSetting, sets the push
 * alias and refreshes order data, and ActivityResendTimer runs the countdown on the resend text.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.LoginResponce;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.util.SharedSetting;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 手机号
	 */
	EditText edit_phone;
	/**
	 * 手机密码
	 */
	EditText edit_password;
	/**
	 * 验证码
	 */
	EditText edit_ma;
	/**
	 * 密码确认框
	 */
	EditText edit_password_twice;

	/**
	 * 获取验证码
	 */
	private TextView txt_reset;
	/**
	 * 注册
	 */
	private Button btn_reg;
	/**
	 * 用户名
	 */
	private String userName;
	/**
	 * 登录方式
	 */
	private int other_login;
	/**
	 * Set to this in onCreate and used for toasts and SharedSetting calls.
	 */
	Context context;
	/**
	 * 计算短信发送剩余时间
	 */
	ActivityResendTimer time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_view);
		context = this;
		// initview must run before the listener lines below, because they use the fields it fills.
		initview();
		// 关闭注册页面
		findViewById(R.id.btn_back).setOnClickListener(
				new RegisterCloseClickListener(this));
		// 获取验证码
		txt_reset.setOnClickListener(new SendCodeClickListener(this));

		edit_phone.setOnFocusChangeListener(new PhoneFocusChangeListener(this));

		edit_ma.setOnFocusChangeListener(new RegisterCodeFocusListener(this));

		edit_password.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));

		edit_password_twice
				.setOnFocusChangeListener(new RegisterPasswordConfirmFocusListener(this));

		// Both views share onClick, which does not inspect v, so either one starts registration.
		findViewById(R.id.textView1).setOnClickListener(this);
		btn_reg.setOnClickListener(this);
	}

	/**
	 * 初始化注册页面
	 */
	private void initview() {
		edit_phone = (EditText) findViewById(R.id.editText1);

		edit_ma = (EditText) findViewById(R.id.editText2);

		txt_reset = (TextView) findViewById(R.id.textView2);
		edit_password = (EditText) findViewById(R.id.editText3);
		edit_password_twice = (EditText) findViewById(R.id.editText4);
		btn_reg = (Button) findViewById(R.id.button_reg);
	}

	/**
	 * 检查输入
	 */
	private boolean checkEdit() {
		boolean result; // 检查标记
		// The checks run in order and stop at the first failure with one toast. Values are
		// trimmed, so a field of only spaces counts as empty and 'abc ' matches 'abc' in the
		// confirmation.
		if (edit_phone.getText().toString().trim().equals("")) {
			result = false;
			Toast.makeText(context,
					getString(R.string.not_empty_phone), Toast.LENGTH_SHORT)
					.show();
		} else if (edit_ma.getText().toString().trim().equals("")) {
			result = false;
			Toast.makeText(context,
					getString(R.string.not_empty_code), Toast.LENGTH_SHORT)
					.show();
		} else if (edit_password.getText().toString().trim()
				.equals("")) {
			result = false;
			Toast.makeText(context,
					getString(R.string.not_empty_password), Toast.LENGTH_SHORT)
					.show();
		} else if (!edit_password_twice.getText().toString().trim()
				.equals(edit_password.getText().toString().trim())) {
			result = false;
			Toast.makeText(context,
					getString(R.string.not_same_password), Toast.LENGTH_SHORT)
					.show();
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {

		if (checkEdit()) {
			Util.hidekeyboard(context, edit_password);
			// Default channel. It is replaced by the UMENG_CHANNEL meta-data value whenever the
			// package lookup succeeds.
			String loadFile = "zfkj";
			try {
				ApplicationInfo appInfo = getPackageManager()
						.getApplicationInfo(getPackageName(),
								PackageManager.GET_META_DATA);
				loadFile = appInfo.metaData.getString("UMENG_CHANNEL");
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			// Saved now because storeLoginInfo needs the phone number later, after the response
			// arrives.
			userName=edit_phone.getText().toString().trim();

			RequestParams params = new RequestParams();
			params.add("user_name", edit_phone.getText().toString().trim());
			params.add("password", edit_password.getText().toString().trim());
			params.add("code", edit_ma.getText().toString().trim());
			// The query carries source and version. If getVersionName returns null, string
			// concatenation appends the text 'null'.
			String uu = JsonRequest.HOST + "m=Users&a=reg"
					+ "&source=" + loadFile + "&version="
					+ getVersionName();
			// other_login is sent only when it is nonzero.
			if(other_login != 0) {
				uu += "&other_login=" + other_login;
			}
			JsonRequest.post(this, uu, params,
					new RegisterLoginResponseHandler(this, this,
							LoginResponce.class));
		}
	}

	/** 存储信息 */
	final void storeLoginInfo(LoginResponce loginResponce){
		// Writes the uid and user name to the running application object and to SharedSetting,
		// then marks the user as logged in in both places.
		MainApp appInstance = ((MainApp) getApplicationContext());
		appInstance.setUser_id(loginResponce.getUid());
		appInstance.setUser_name(userName);
		SharedSetting.setUser_id(this,
				loginResponce.getUid());
		SharedSetting.setUser_name(
				this, userName);
		
		MainApp.getAppInstance().isLogin=true;
		SharedSetting.setLogin(this, true);
		// The push alias is the returned uid.
		JPushInterface.setAlias(this,loginResponce.getUid(), null);
		MainApp.getAppInstance().setLoginAgain(true);
		
		// setNewStock is skipped for a null or empty value, while MyWealth is written every time.
		if(loginResponce.getNewStock() != null && !"".equals(loginResponce.getNewStock())) {
			SharedSetting.setNewStock(context, loginResponce.getNewStock());
		}
		SharedSetting.setMyWealth(context, loginResponce.getMyWealth());
		
		//获取订单列表和未支付订单数量
		MainApp.getAppInstance().resetOrderList(loginResponce.getUid());
		MainApp.getAppInstance().updateHasNoPay(loginResponce.getUid());
	}
	
    /**
     * 获取发布版本的versionName值
     */
    private String getVersionName() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pinfo = null;
        try {
            // Looks up a fixed package name. On failure pinfo stays null, and null is returned.
            pinfo = pm.getPackageInfo("com.dalretia.kanjia", 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return pinfo != null ? pinfo.versionName : null;
    }
	/**
	 * 说明：注册的倒计时
	 */
	class ActivityResendTimer extends CountDownTimer {
		public ActivityResendTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the text, background and clickability are restored so a new
			// code can be requested.
			RegisterActivity.this.txt_reset.setText(getString(R.string.reg_resetobtain));
			RegisterActivity.this.txt_reset
					.setBackgroundResource(R.drawable.radius_yellow01);
			RegisterActivity.this.txt_reset.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick disables the resend text and shows the whole seconds left. With 59500 ms
			// left the division truncates, so it shows 59 followed by the seconds string.
			RegisterActivity.this.txt_reset
					.setBackgroundResource(R.drawable.radius_yellow02);
			RegisterActivity.this.txt_reset.setClickable(false);
			RegisterActivity.this.txt_reset.setText(millisUntilFinished
					/ 1000 + getString(R.string.second));
		}

	}
}
