/*
 * Keeps a row of TabViews in step with a ViewPager. setViewPager makes this view the pager's page
 * change listener and builds the tabs from the adapter in notifyDataSetChanged. setCurrentItem
 * marks one tab, colours it, scrolls it to the centre and moves the pager, and onPageSelected runs
 * it for swipes. The caller's own page listener, set with setOnPageChangeListener, receives every
 * page event forwarded from here.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.tool.Util;

/**
 * Row of tabs for a ViewPager, one per page, titled by the pager adapter (with an icon when it is
 * an IconPagerAdapter). A tap shows the tab's page; a tap on the tab already shown is reported as
 * a reselect.
 */
public class JuZanPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	public interface OnTabReselectedListener {
		void onTabReselected(int position);
	}

	private final LinearLayout mTabLayout;
	/**
	 * One listener for all tabs; each tab is told apart by its mIndex.
	 */
	private final View.OnClickListener mTabClickListener = new TabClickListener(this);
	ViewPager mViewPager;
	OnTabReselectedListener mTabReselectedListener;
	private ViewPager.OnPageChangeListener mListener;
	/**
	 * Index of the marked tab, kept across rebuilds of the tabs.
	 */
	private int mSelectedTabIndex;

	public JuZanPageIndicator(Context context) {
		this(context, null);
	}

	public JuZanPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Filling the viewport lets the weighted tabs stretch over the whole width when they fit.
		setFillViewport(true);
		mTabLayout = new LinearLayout(context);
		addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnTabReselectedListener(OnTabReselectedListener listener) {
		mTabReselectedListener = listener;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void setViewPager(ViewPager view) {
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			// Detaches from the old pager so it no longer drives these tabs.
			mViewPager.setOnPageChangeListener(null);
		}
		mViewPager = view;
		// This replaces any page change listener already set on the pager, so other listeners must
		// go through setOnPageChangeListener.
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/**
	 * Builds the tabs anew from the pager's adapter.
	 */
	public void notifyDataSetChanged() {
		mTabLayout.removeAllViews();
		// Needs a pager set through setViewPager first.
		PagerAdapter adapter = mViewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			int iconResId = adapter instanceof IconPagerAdapter ? ((IconPagerAdapter) adapter).getIconResId(i) : 0;
			addTab(i, title == null ? "" : title, iconResId);
		}
		// Example: with 3 pages and index 5, the index becomes 2; with no pages it becomes -1,
		// which setCurrentItem ignores.
		if (mSelectedTabIndex >= count) {
			mSelectedTabIndex = count - 1;
		}
		setCurrentItem(mSelectedTabIndex);
		requestLayout();
	}

	private void addTab(int index, CharSequence text, int iconResId) {
		TabView tabView = new TabView(getContext());
		tabView.mIndex = index;
		tabView.setFocusable(true);
		tabView.setGravity(Gravity.CENTER);
		tabView.setOnClickListener(mTabClickListener);
		tabView.setText(text);
		if (iconResId != 0) {
			tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
		}
		int padding = Util.dip2px(getContext(), 10);
		tabView.setPadding(padding, padding, padding, padding);
		// Width 0 with weight 1 gives every tab an equal share of the row.
		mTabLayout.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public void setCurrentItem(int item) {
		if (mViewPager == null || item < 0) {
			return;
		}
		mSelectedTabIndex = item;
		mViewPager.setCurrentItem(item);
		int tabCount = mTabLayout.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			TabView child = (TabView) mTabLayout.getChildAt(i);
			boolean selected = i == item;
			child.setSelected(selected);
			child.setTextColor(selected ? Color.parseColor("#3b0303") : Color.parseColor("#999999"));
			if (selected) {
				// Centres the tab: a tab at 400 px, 120 px wide, in a 360 px view scrolls to 400 -
				// 120 = 280.
				smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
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
		// Swipes reach the tabs here first, then the caller's listener.
		setCurrentItem(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	/**
	 * One tab; it knows the page it stands for.
	 */
	public class TabView extends TextView {
		/**
		 * Set by addTab to the page index; getIndex reads it.
		 */
		int mIndex;

		public TabView(Context context) {
			super(context);
		}

		public int getIndex() {
			return mIndex;
		}
	}
}
