package com.dalretia.kanjia.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;

/**
 * The login screen's row of tabs (log in, register) over a ViewPager: one tab per page, titled by
 * the adapter's page titles. A tap shows that tab's page; the tab of the page shown is selected,
 * in the login screen's red, the others grey.
 */
public class TabPageLogin extends LinearLayout implements ViewPager.OnPageChangeListener {

	/**
	 * Told when the tab of the page already shown is tapped again.
	 */
	public interface OnTabReselectedListener {
		void onTabReselected(int position);
	}

	ViewPager mViewPager;
	OnTabReselectedListener mTabReselectedListener;
	private final View.OnClickListener mTabClickListener = new TabPageLoginClickListener(this);

	public TabPageLogin(Context context) {
		this(context, null);
	}

	public TabPageLogin(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnTabReselectedListener(OnTabReselectedListener listener) {
		mTabReselectedListener = listener;
	}

	/**
	 * Makes one tab for each page of the pager's adapter, which must be set first.
	 */
	public void setViewPager(ViewPager pager) {
		// This rebuilds the tabs even for the same pager, and it replaces the pager's page-change
		// listener.
		mViewPager = pager;
		pager.setOnPageChangeListener(this);
		removeAllViews();
		// The adapter must already be set on the pager, or the loop fails.
		PagerAdapter adapter = pager.getAdapter();
		// Selected tabs are flash_red and all others time_detail_grey. The empty state set matches
		// any state, so it has to come last.
		ColorStateList colors = new ColorStateList(
				new int[][] { { android.R.attr.state_selected }, {} },
				new int[] { getResources().getColor(R.color.flash_red),
						getResources().getColor(R.color.time_detail_grey) });
		for (int i = 0; i < adapter.getCount(); i++) {
			TabView tab = new TabView(getContext(), i);
			tab.setText(adapter.getPageTitle(i));
			tab.setTextColor(colors);
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(mTabClickListener);
			addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Marks the tab of the page already shown, since no page change will come for it.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		// Only the selection changes here; the colour list turns it into the tab colour.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	class TabView extends TextView {
		private final int mIndex;

		TabView(Context context, int index) {
			super(context);
			mIndex = index;
		}

		public int getIndex() {
			return mIndex;
		}
	}
}
