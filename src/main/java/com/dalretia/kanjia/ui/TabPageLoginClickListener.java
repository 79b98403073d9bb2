/*
 * Tab click handler for TabPageLogin: moves the ViewPager to the clicked TabView's index and calls
 * the optional reselect listener when that tab was already current.
 */
package com.dalretia.kanjia.ui;

import android.view.View;

class TabPageLoginClickListener implements View.OnClickListener {
    final TabPageLogin login;

    TabPageLoginClickListener(TabPageLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        // A view that is not a TabView, or any other exception, is only printed.
        try{
            TabPageLogin.TabView tabView = (TabPageLogin.TabView)view;
            // Captured before the page changes, for the reselect comparison.
            final int oldSelected = login.mViewPager.getCurrentItem();
            final int newSelected = tabView.getIndex();
            login.mViewPager.setCurrentItem(newSelected);
            if (oldSelected == newSelected && login.mTabReselectedListener != null) {
                login.mTabReselectedListener.onTabReselected(newSelected);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
