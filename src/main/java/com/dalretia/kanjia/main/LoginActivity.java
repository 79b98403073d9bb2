/*
 * Hosts a login form and a registration form under two tab buttons, with an underline that slides
 * between them. The type extra picks the start tab: 1 opens login, any other value registration.
 * loginView and regView recolour the buttons, slide the underline when switching and swap the
 * fragment through changeFragment, which uses the FragmentManager stored statically by onCreate.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;

public class LoginActivity extends BaseFragmentActivity {
	/**
	 * Static so changeFragment works without an instance; it holds the manager of the most
	 * recently created LoginActivity.
	 */
	private static FragmentManager mFragmentManager;
	private CustomDialog progressDialog;
	private Button btn_login, btn_reg;
	Context context;
	private LoginFragment loginFragment;
	private RegisterFragment rsFragment;
	private View tabItemLine;

	/**
	 * index is 0 while the login tab is active and 1 for registration; rigthTo and leftTo are the
	 * underline's x offsets under each button.
	 */
	private int rigthTo, leftTo, index;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_register);
		context = this;
		mFragmentManager = getSupportFragmentManager();
		type = getIntent().getIntExtra("type", 0);
		initview(type);
		// Both branches that test type == 1 open login, so the login status does not change the
		// outcome.
		if (MainApp.getAppInstance().getLoginStatus() == 0
				&& type == 1) {
			loginView(false);
		} else if (type == 1) {
			loginView(false);
		} else {
			regView(false);
		}

		findViewById(R.id.btn_back).setOnClickListener(
				new BackClickListener(this));
		btn_login.setOnClickListener(new LoginTabClickListener(this));
		btn_reg.setOnClickListener(new RegisterTabClickListener(this));

	}

	private void initview(int type) {
		btn_login = (Button) findViewById(R.id.button1);
		btn_reg = (Button) findViewById(R.id.button2);
		tabItemLine = findViewById(R.id.press_line);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenW = dm.widthPixels;// 获取分辨率宽度

		int w_btn = Util.dip2px(this, 80);
		int w_line = Util.dip2px(this, 55);
		// Centers the line under an 80 dp button just right or left of the middle. With a 720 px
		// screen and sizes of 80 and 55 px, the inset is 40 - 27 = 13, so rigthTo = 373 and leftTo
		// = 293.
		rigthTo = screenW / 2 + (w_btn / 2 - w_line / 2);
		leftTo = screenW / 2 - w_btn + (w_btn / 2 - w_line / 2);
		TranslateAnimation animation = new TranslateAnimation(0, leftTo, 0, 0);
		if (type == 0) {
			animation = new TranslateAnimation(leftTo, rigthTo, 0, 0);
			index = 1;
		} else {
			index = 0;
		}
		// A 2 ms run with fillAfter places the line almost at once.
		animation.setDuration(2);// 设置动画持续时间
		animation.setFillAfter(true);
		tabItemLine.startAnimation(animation);

		progressDialog = CustomDialog.createDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
	}

	public static void changeFragment(Fragment targetFragment) {

		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		transaction.replace(R.id.content, targetFragment);
		// Each swap adds a back-stack entry, which onKeyDown checks.
		transaction.addToBackStack(null);
		transaction.commit();

	}

	void loginView(boolean isMove) {
		// Animates only when the other tab was active, so a repeat tap does not replay the slide.
		if (isMove && index == 1) {
			index = 0;
			moveTabBg(btn_login, tabItemLine, rigthTo, leftTo, 0, 0);
		}
		btn_login.setTextColor(getResources().getColor(R.color.flash_red));
		btn_reg.setTextColor(getResources().getColor(
				R.color.time_detail_grey));
		if (loginFragment == null) {
			loginFragment = new LoginFragment();
		}
		changeFragment(loginFragment);
	}

	void regView(boolean isMove) {
		if (isMove && index == 0) {
			index = 1;
			moveTabBg(btn_reg, tabItemLine, leftTo, rigthTo, 0, 0);
		}
		btn_login.setTextColor(getResources().getColor(
				R.color.time_detail_grey));
		btn_reg.setTextColor(getResources().getColor(R.color.flash_red));
		if (rsFragment == null) {
			rsFragment = new RegisterFragment();
		}
		changeFragment(rsFragment);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so none reaches default handling; back closes the activity
		// whenever the back stack holds an entry.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mFragmentManager.getBackStackEntryCount() > 0) {
				finish();
			}
		}
		return true;
	}

	public void moveTabBg(View init_v, View move_v, int fromX, int toX,
			int fromY, int toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX,
				fromY, toY);// 位移动画
		animation.setDuration(200);// 设置动画持续时间
		animation.setFillAfter(true);
		move_v.startAnimation(animation);
	}

}
