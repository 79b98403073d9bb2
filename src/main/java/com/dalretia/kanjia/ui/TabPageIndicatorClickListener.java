/*
 * Tab click handler for TabPageIndicator: switches the ViewPager to the clicked TabView's index
 * and, when that tab was already current, reports a reselect to the optional listener.
 */
package com.dalretia.kanjia.ui;

import android.view.View;

class TabPageIndicatorClickListener implements View.OnClickListener {
    final TabPageIndicator indicator;

    TabPageIndicatorClickListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        // Any exception, including a ClassCastException when the view is not a TabView, is printed
        // and swallowed.
        try{
            TabPageIndicator.TabView tabView = (TabPageIndicator.TabView)view;
            // Read before setCurrentItem so a reselect can be detected.
            final int oldSelected = indicator.mViewPager.getCurrentItem();
            final int newSelected = tabView.getIndex();
            indicator.mViewPager.setCurrentItem(newSelected);
            if (oldSelected == newSelected && indicator.mTabReselectedListener != null) {
                indicator.mTabReselectedListener.onTabReselected(newSelected);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
