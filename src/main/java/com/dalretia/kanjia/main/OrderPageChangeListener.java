/*
 * Watches the pager in ShowOrderActivity. When page 0 or page 1 is selected while the activity's
 * ischange flag is set, it reloads the pager adapter once and clears the flag.
 */
package com.dalretia.kanjia.main;

import android.support.v4.view.ViewPager;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final ShowOrderActivity activity;

    OrderPageChangeListener(ShowOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int index) {
        // Both cases do the same thing, and any other index is ignored. Clearing the flag after
        // reLoad stops a later swipe from reloading again until ischange is set once more.
        switch (index) {
            case 0:
                if (activity.ischange) {
                    //需要更新
                    activity.adapter.reLoad();
                    activity.setIschange(false);
                }
                break;
            case 1:
                if (activity.ischange) {
                    activity.adapter.reLoad();
                    activity.setIschange(false);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
