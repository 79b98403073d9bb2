package com.dalretia.kanjia.main.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.CenterResponce;
import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.main.BaseFragmentActivity;
import com.dalretia.kanjia.main.GoodsFragment;
import com.dalretia.kanjia.main.JuZanFragment;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.MeFragment;
import com.dalretia.kanjia.main.PreheatFragment;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;

/**
 * The tab frame: home (goods), hot (preheat web page), brand and me, switched by the bottom bar.
 * A second back press within two seconds leaves the app.
 */
public class MainActivity extends BaseFragmentActivity {
	/**
	 * Milliseconds. A second back press exits only if it comes within this many ms of the first,
	 * since the test is "greater than". A press at exactly 2000 ms still exits.
	 */
	private static final long EXIT_INTERVAL = 2000;

	public Context context;
	Toast mToast;
	/** Something is unpaid: shows the dot on the me tab. */
	public boolean hasNoPay;
	/** The me tab is showing, so its dot stays hidden. */
	boolean checkMe;

	GoodsFragment gsFragment;
	PreheatFragment preheatFragment;
	JuZanFragment likeFragment;
	MeFragment meFragment;
	private Fragment currentFragment;

	private final Handler handler = new Handler();
	private long lastBackTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;

		// One listener serves all four tabs.
		View.OnClickListener tabClicker = new TabClickListener(this);
		findViewById(R.id.layout_home).setOnClickListener(tabClicker);
		findViewById(R.id.layout_hot).setOnClickListener(tabClicker);
		findViewById(R.id.layout_brand).setOnClickListener(tabClicker);
		findViewById(R.id.layout_me).setOnClickListener(tabClicker);

		// Created at once, because both the default tab and changeFragmentToHomePage switch to it.
		// The me tab is created only when it is first needed.
		gsFragment = new GoodsFragment(this);

		StartResponce startData = MainApp.getAppInstance().getStartData();
		if (startData != null) {
			setTrailerView(startData);
		} else {
			// The observer is set before loading starts, so the loaded data has a listener to go
			// to.
			MainApp.getAppInstance().setStartDataObservable(new TrailerDataListener(this));
			MainApp.getAppInstance().loadStartData();
		}
		showPage(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later calls to getIntent() then see this intent, not the one the activity was started
		// with.
		setIntent(intent);
		showPage(intent);
	}

	/**
	 * fromPage "loginFragment" (after a login, or to log in) opens the me tab; anything else the
	 * home tab.
	 */
	private void showPage(Intent intent) {
		if ("loginFragment".equals(intent.getStringExtra("fromPage"))) {
			if (meFragment == null) {
				meFragment = new MeFragment();
			}
			changeFragment(meFragment);
			changeIcon(5);
		} else if (currentFragment == null) {
			changeFragment(gsFragment);
			changeIcon(1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the unpaid dot follows payments made elsewhere.
		loadNoPayCount();
	}

	/**
	 * Asks the server for the unpaid count of the user; logged out, nothing is unpaid.
	 */
	private void loadNoPayCount() {
		if (Util.getLoginStatus(this)) {
			JsonRequest.get(this, JsonRequest.HOST + "m=Users&a=center",
					new NoPayCountHandler(this, this, CenterResponce.class));
		} else {
			hasNoPay = false;
			findViewById(R.id.nopay_me).setVisibility(View.GONE);
		}
	}

	public void changeFragment(Fragment fragment) {
		// Choosing the tab already shown does nothing, so a second tap does not rebuild it.
		if (fragment == null || fragment == currentFragment) {
			return;
		}
		// The tab left is detached, not removed: its view goes, but it stays with this activity, so
		// answers to its requests that arrive later still find it.
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		if (currentFragment != null) {
			t.detach(currentFragment);
		}
		// A fragment shown before is detached, so it is attached again. Only its first showing
		// adds it.
		if (fragment.isAdded() || fragment.isDetached()) {
			t.attach(fragment);
		} else {
			t.add(R.id.content, fragment);
		}
		// Allowing state loss keeps a switch made after the state was saved from throwing.
		t.commitAllowingStateLoss();
		// Runs the switch now, so currentFragment matches what is on screen when this returns.
		getSupportFragmentManager().executePendingTransactions();
		currentFragment = fragment;
	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	/**
	 * Back to the home tab; refresh makes the home page load its data again (the login state has
	 * changed).
	 */
	public void changeFragmentToHomePage(boolean refresh) {
		if (refresh) {
			MainApp.isLogin = true;
		}
		changeFragment(gsFragment);
		changeIcon(1);
	}

	/**
	 * Marks tab index as chosen: 1 home, 2 hot, 3 brand, 5 me.
	 */
	public void changeIcon(int index) {
		setTab(R.id.iv_home, R.id.tv_home, index == 1, R.drawable.tab_icon1, R.drawable.tab_icon1_press);
		setTab(R.id.iv_hot, R.id.tv_hot, index == 2, R.drawable.tab_icon2, R.drawable.tab_icon2_press);
		setTab(R.id.iv_brand, R.id.tv_brand, index == 3, R.drawable.tab_icon3, R.drawable.tab_icon3_press);
		setTab(R.id.iv_me, R.id.tv_me, index == 5, R.drawable.tab_icon5, R.drawable.tab_icon5_press);
		checkMe = index == 5;
		// The dot shows only when something is unpaid and another tab is chosen.
		findViewById(R.id.nopay_me).setVisibility(hasNoPay && !checkMe ? View.VISIBLE : View.GONE);
	}

	private void setTab(int iconId, int textId, boolean chosen, int icon, int iconChosen) {
		((ImageView) findViewById(iconId)).setImageResource(chosen ? iconChosen : icon);
		((TextView) findViewById(textId)).setTextColor(getResources().getColor(
				chosen ? R.color.flash_red : R.color.tab_text));
	}

	/**
	 * The hot tab shows the preheat (trailer) page, which the start data enables.
	 */
	public void setTrailerView(StartResponce startData) {
		findViewById(R.id.layout_hot).setVisibility(startData != null ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Auto-repeats of a held key are ignored, so only separate presses count.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			long now = System.currentTimeMillis();
			if (now - lastBackTime > EXIT_INTERVAL) {
				lastBackTime = now;
				handler.post(new ShowExitToastRunnable(this));
			} else {
				handler.post(new CancelToastRunnable(this));
				MainApp.getAppInstance().clearAllActivity();
				finish();
			}
			// The first press is consumed, so it does not close the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
