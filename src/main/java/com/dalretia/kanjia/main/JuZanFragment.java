/*
 * Hosts two swipeable tabs, a LikeBrandFragment and a MyLikeBrandActivity fragment, with a
 * half-screen underline that slides under the selected tab. Opening the second tab without a login
 * marks that page as logged out and starts LoginActivity for a result. On RESULT_OK the page at
 * selectPosition reloads its data. onStart puts the underline back under the current tab without
 * visible motion.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.MyPagerAdapter;
import com.dalretia.kanjia.main.frame.ContentFragment2;
import com.dalretia.kanjia.tool.Util;

import java.util.ArrayList;
import java.util.List;

public class JuZanFragment extends ContentFragment2 {
	private Activity mActivity;
	private TextView juZanTv, myJuZanTv;
	private ImageView pressLine;
	private int rigthTo, selectPosition;
	private View view;
	/**
	 * Holds the pages in the order added in initView, index 0 the LikeBrandFragment and index 1
	 * the MyLikeBrandActivity; the casts elsewhere depend on this order.
	 */
	private MyPagerAdapter adapter = null;
	private LinearLayout indicator = null;
	private final View.OnClickListener mTabClickListener = new TabClickListener(this);
	ViewPager mViewPager = null;

	public static final int MY_LIKE = 0x1001;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached across view re-creation; before it is returned again its old
		// parent drops all children, since a view can have only one parent. initView runs only on
		// the first inflation.
		if (view != null) {
			((ViewGroup) view.getParent()).removeAllViews();
		} else {
			view = inflater.inflate(R.layout.ju_zan, container, false);
			initView(view);
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mViewPager.getCurrentItem() == 0) {
			// A zero-length translation with fillAfter places the underline at once; 0 to 0 keeps
			// it under the left tab, and the else branch shifts it by rigthTo under the right tab.
			TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 0);
			animation.setDuration(0);// 设置动画持续时间
			animation.setFillAfter(true);
			pressLine.startAnimation(animation);
		} else {
			TranslateAnimation animation = new TranslateAnimation(0, rigthTo,
					0, 0);
			animation.setDuration(0);// 设置动画持续时间
			animation.setFillAfter(true);
			pressLine.startAnimation(animation);
			// Coming back to the second tab while logged out sends the user to login again.
			if (!Util.getLoginStatus(mActivity)) {
				((MyLikeBrandActivity) adapter.getItem(mViewPager
						.getCurrentItem())).setNoLogin();
				startLoginActivity();
			}
		}
	}

	private void initView(View v) {
		mViewPager = (ViewPager) v.findViewById(R.id.juzan_pager);
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new LikeBrandFragment());
		fragments.add(new MyLikeBrandActivity());
		adapter = new MyPagerAdapter(getFragmentManager(), fragments);
		mViewPager.setAdapter(adapter);
		indicator = (LinearLayout) v.findViewById(R.id.indicator);
		juZanTv = (TextView) indicator.findViewById(R.id.ju_zan_tv);
		myJuZanTv = (TextView) indicator.findViewById(R.id.my_ju_zan_tv);
		juZanTv.setOnClickListener(mTabClickListener);
		myJuZanTv.setOnClickListener(mTabClickListener);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenW = dm.widthPixels;// 获取分辨率宽度
		pressLine = (ImageView) v.findViewById(R.id.press_line);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pressLine
				.getLayoutParams();
		// Each tab takes half the screen and rigthTo equals that width, so a 1080 px screen gives
		// a 540 px line that slides between 0 and 540 px.
		params.width = screenW / 2;
		rigthTo = params.width;
		pressLine.setLayoutParams(params);
		juZanTv.setSelected(true);
		mViewPager.setOnPageChangeListener(new TabPageChangeListener());
	}

	private void startLoginActivity() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		intent.putExtra("type", 1);
		startActivityForResult(intent, MY_LIKE);

	}

	private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Kept so onActivityResult knows which page to reload after login.
			selectPosition = arg0;
			switch (arg0) {
			case 0:
				juZanTv.setSelected(true);
				myJuZanTv.setSelected(false);
				moveTabBg(juZanTv, pressLine, rigthTo, 0, 0, 0);
				break;
			case 1:
				((LikeBrandFragment) adapter.getItem(0)).closePupWindows();
				juZanTv.setSelected(false);
				myJuZanTv.setSelected(true);
				moveTabBg(myJuZanTv, pressLine, 0, rigthTo, 0, 0);

				if (!Util.getLoginStatus(mActivity)) {
					((MyLikeBrandActivity) adapter.getItem(1)).setNoLogin();
					startLoginActivity();
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * TranslateAnimation moves only the drawn image, so fillAfter keeps the line at its end; fromX
	 * and toX are pixel offsets from the line's layout position.
	 */
	public void moveTabBg(View init_v, View move_v, int fromX, int toX,
			int fromY, int toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX,
				fromY, toY);// 位移动画
		animation.setDuration(200);// 设置动画持续时间
		animation.setFillAfter(true);
		move_v.startAnimation(animation);
	}

	// 登录成功后，刷新我的聚赞列表
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case MY_LIKE:
				((MyLikeBrandActivity) adapter.getItem(selectPosition))
						.loadData(true);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
