/*
 * Shows the show-order lists for one goods item in a two-page ViewPager: page 0 holds the type-2
 * fragment and page 1 the type-1 fragment, both for the goods id from the intent. Fragments report
 * their totals through setIndicatorNum, which writes counts into the indicator titles.
 * onActivityResult leads to startReleaseSingleActivity, which opens ReleaseSingleActivity only
 * when the loginHasShowOrder preference is set. onResume refreshes the available-count label.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.MyPagerAdapter;
import com.dalretia.kanjia.ui.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ShowOrderActivity extends BaseFragmentActivity {
	private PageIndicator indicator = null;
	private ViewPager pager = null;
	MyPagerAdapter adapter;
	List<Fragment> fragments = null;
	private TextView textView_num;
	String gsId;
	/**
	 * Read from the intent with default 0 and passed to ReleaseSingleActivity as "isBask". A value
	 * of 1 also requests page index 2 in init.
	 */
	public int isBask;

	public boolean ischange = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gsId = getIntent().getStringExtra("ShowOrderActivity_gsId");
		isBask = getIntent().getIntExtra("ShowOrderActivity_isBask", 0);
		// Without a goods id the activity finishes before any layout or pager is set up.
		if (TextUtils.isEmpty(gsId)) {
			finish();
		} else {
			setContentView(R.layout.show_order);
			init();
			initListener();
		}
	}


	private void initListener() {
		findViewById(R.id.btn_back).setOnClickListener(
				new CloseOrderClickListener(this));
		findViewById(R.id.relativeLayout1).setOnClickListener(
				new DeliverStartClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume so the label follows the app's current available count, for
		// example the label followed by "(3)".
		textView_num
				.setText(getString(R.string.p_single)
						+ "("
						+ MainApp.getAppInstance().getAvailableCount() + ")");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 110 with RESULT_OK continues into the release check. Other results only
		// reach the superclass.
		if (requestCode == 110 && resultCode == RESULT_OK) {
			startReleaseSingleActivity();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	void startReleaseSingleActivity() {
		// A missing preference reads as false, so the toast is shown and nothing is started.
		if (!MainApp.mShard
				.getBoolean("loginHasShowOrder", false)) {
			Toast.makeText(this, getString(R.string.no_buy_goods),
					Toast.LENGTH_LONG).show();
			return;

		} else {
			start();
		}
	}

	void start() {
		Intent intent = new Intent(this, ReleaseSingleActivity.class);
		intent.putExtra("isBask", isBask);
		startActivity(intent);
		// After the launch, the image loader's memory cache is cleared and a garbage collection is
		// requested.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	/**
	 * All three callbacks are empty.
	 */
	ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	void init() {
		textView_num = (TextView) findViewById(R.id.textView_num);
		pager = (ViewPager) findViewById(R.id.pager);
		fragments = new ArrayList<Fragment>();
		// Order matters: setIndicatorNum maps type 2 to title 0 and type 1 to title 1, matching
		// these positions.
		fragments.add(new ShowOrderFragment(ShowOrderActivity.this, 2, gsId));// 全部晒单
		fragments.add(new ShowOrderFragment(ShowOrderActivity.this, 1, gsId));
		adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
		adapter.setOnReloadListener(new PagerReloadListener(this));
		pager.setAdapter(adapter);
		indicator = (PageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(changeListener);
		indicator.setTitleText(getString(R.string.all_single), 0);
		indicator.setTitleText(getString(R.string.curr_single), 1);
		if (isBask == 1) {
			pager.setCurrentItem(2);
		}
	}

	/**
	 * Any type other than 2 updates title 1. For example, type 2 with num 15 sets title 0 to the
	 * all-orders label followed by "(15)".
	 */
	void setIndicatorNum(int type, int num) {
		if (type == 2) {
			indicator.setTitleText(getString(R.string.all_single) + "(" + num
					+ ")", 0);
		} else {
			indicator.setTitleText(getString(R.string.curr_single) + "(" + num
					+ ")", 1);
		}
	}

	public MyPagerAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Creates a new fragment on each getItem in the same type order as init, with empty page
	 * titles and a fixed count of 2.
	 */
	class ShowOrderPagerAdapter extends FragmentPagerAdapter {

		public ShowOrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return new ShowOrderFragment(ShowOrderActivity.this, 2, gsId);
			} else {
				return new ShowOrderFragment(ShowOrderActivity.this, 1, gsId);
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}

		@Override
		public int getCount() {
			return 2;
		}

	}

	public boolean isIschange() {
		return ischange;
	}

	public void setIschange(boolean ischange) {
		this.ischange = ischange;
	}

}
