package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that host support fragments. Each screen is kept in MainApp's activity list
 * while it lives, so clearAllActivity and goHome can close it.
 */
public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added after super.onCreate. onDestroy removes it before super, so a closing screen is
		// never in the list.
		MainApp.getAppInstance().allActivitys.add(this);
	}

	@Override
	protected void onDestroy() {
		MainApp.getAppInstance().allActivitys.remove(this);
		super.onDestroy();
	}
}
