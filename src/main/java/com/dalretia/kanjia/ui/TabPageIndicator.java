/*
 * Keeps a horizontal row of TabViews in step with a ViewPager. setViewPager makes the indicator
 * the pager's page-change listener and builds one tab per adapter page through
 * notifyDataSetChanged. Taps go to TabPageIndicatorClickListener, and page selections come back
 * through onPageSelected, which marks the tab and scrolls it to the middle. All three page
 * callbacks are passed on to the listener set with setOnPageChangeListener, because the pager's
 * own listener slot is taken.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager with the page titles; a tap shows that page, and the
 * tab of the page shown is selected.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	/** Told when the tab of the page already shown is tapped again. */
	public interface OnTabReselectedListener {
		void onTabReselected(int position);
	}

	/** One tab; it knows its page. */
	public class TabView extends TextView {
		private int mIndex;

		public TabView(Context context) {
			super(context);
		}

		public int getIndex() {
			return mIndex;
		}
	}

	ViewPager mViewPager;
	OnTabReselectedListener mTabReselectedListener;
	private ViewPager.OnPageChangeListener mListener;
	private final LinearLayout mTabLayout;
	private final View.OnClickListener mTabClickListener = new TabPageIndicatorClickListener(this);
	/**
	 * The tab last selected; notifyDataSetChanged clamps it when the page count shrinks.
	 */
	private int mSelectedTabIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mTabLayout = new LinearLayout(context);
		mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnTabReselectedListener(OnTabReselectedListener listener) {
		mTabReselectedListener = listener;
	}

	/** Also told of the pager's page changes. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void setViewPager(ViewPager view) {
		// Passing the same pager again returns at once, so its tabs are not rebuilt; call
		// notifyDataSetChanged for that.
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			mViewPager.setOnPageChangeListener(null);
		}
		mViewPager = view;
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/** Builds the tabs again from the pager's adapter. */
	public void notifyDataSetChanged() {
		mTabLayout.removeAllViews();
		// The pager must already have its adapter.
		PagerAdapter adapter = mViewPager.getAdapter();
		IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title, iconAdapter != null ? iconAdapter.getIconResId(i) : 0);
		}
		// With 5 pages and tab 4 selected, a rebuild with 3 pages selects tab 2. With 0 pages the
		// index becomes -1, and setCurrentItem ignores it.
		if (mSelectedTabIndex >= adapter.getCount()) {
			mSelectedTabIndex = adapter.getCount() - 1;
		}
		setCurrentItem(mSelectedTabIndex);
		requestLayout();
	}

	private void addTab(int index, CharSequence text, int iconResId) {
		TabView tabView = new TabView(getContext());
		tabView.mIndex = index;
		tabView.setFocusable(true);
		tabView.setGravity(Gravity.CENTER);
		// 12 dp in pixels: at density 2.0 that is 24 px on each side.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		tabView.setPadding(padding, 0, padding, 0);
		tabView.setOnClickListener(mTabClickListener);
		tabView.setText(text);
		if (iconResId != 0) {
			tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
		}
		// Width 0 with weight 1 shares the row equally among the tabs.
		mTabLayout.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public void setCurrentItem(int item) {
		if (mViewPager == null || item < 0) {
			return;
		}
		mSelectedTabIndex = item;
		mViewPager.setCurrentItem(item);
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			View child = mTabLayout.getChildAt(i);
			child.setSelected(i == item);
			if (i == item) {
				// Centres the tab. A 100 px tab at left 400 in a 360 px wide strip scrolls to 400
				// - 130 = 270.
				smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Pager changes, including swipes, are mirrored into the tab selection here before the
		// outside listener hears of them.
		setCurrentItem(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
