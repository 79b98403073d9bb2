/*
 * Reads the current page before switching, so that a tap on the tab already selected can be told
 * apart from a page change.
 */
package com.dalretia.kanjia.ui;

import android.view.View;

/**
 * 点击标签切换页面，重复点击当前标签时通知重选监听
 */
class TabClickListener implements View.OnClickListener {
	final JuZanPageIndicator indicator;
	
	TabClickListener(JuZanPageIndicator indicator) {
		this.indicator = indicator;
	}
	
	@Override
	public void onClick(View view) {
		// Any exception here is printed and swallowed. A view that is not a TabView fails the cast
		// before the page changes.
		try {
			JuZanPageIndicator.TabView tabView = (JuZanPageIndicator.TabView) view;
			final int oldSelected = indicator.mViewPager.getCurrentItem();
			final int newSelected = tabView.getIndex();
			indicator.mViewPager.setCurrentItem( newSelected);
			
			if (oldSelected == newSelected && indicator.mTabReselectedListener != null) {
				indicator.mTabReselectedListener.onTabReselected( newSelected);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
