/*
 * Keeps the image activity's page indicator in step with the ViewPager. Only page selection is
 * forwarded; scroll events are ignored.
 */
package com.dalretia.kanjia.main;

import android.support.v4.view.ViewPager;

class ImagesPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagesActivity activity;

    ImagesPageChangeListener(ImagesActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.activity.mIndicator.setSeletion(position);
    }
}
