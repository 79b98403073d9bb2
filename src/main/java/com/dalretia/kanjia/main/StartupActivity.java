package com.dalretia.kanjia.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;

/**
 * The launcher: loads the start data behind the start screen, then opens the home screen. When the
 * server cannot be reached the loading view turns into its retry view.
 */
public class StartupActivity extends Activity {
	/** The start screen stays at least this long (ms). */
	private static final long SHOW_TIME = 1000;

	/**
	 * Message 0 is the delayed move to the home screen, and onDestroy removes it.
	 */
	private final Handler handler = new StartupHandler(this);
	private View loadingView;
	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startup);
		loadingView = findViewById(R.id.loading);
		startTime = System.currentTimeMillis();
		loadStartData();
	}

	/**
	 * Same request as MainApp.loadStartData, with the loading view that shows a failure.
	 */
	final void loadStartData() {
		StringBuffer sb = new StringBuffer();
		sb.append(JsonRequest.HOST);
		sb.append("m=Other&a=start");
		sb.append("&uuid=").append(Util.getUUID(this));
		JsonRequest.get(this, sb.toString(), new StartupResponseHandler(this, loadingView));
	}

	/**
	 * The server answered: the home screen follows once the start screen has shown long enough.
	 */
	final void startDataLoaded() {
		// Example: a reply after 300ms waits 700ms more, and one after 1500ms does not wait.
		long wait = SHOW_TIME - (System.currentTimeMillis() - startTime);
		handler.sendEmptyMessageDelayed(0, wait > 0 ? wait : 0);
	}

	final void toHomePage() {
		// A message that arrives while the screen is already closing opens nothing.
		if (isFinishing()) {
			return;
		}
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		// Removed so that a pending message cannot open the home screen once this screen is gone.
		handler.removeMessages(0);
		super.onDestroy();
	}
}
