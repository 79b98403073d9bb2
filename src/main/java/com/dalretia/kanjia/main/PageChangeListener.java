/*
 * Keeps MySingleActivity's chrome in step with its ViewPager. Each selection is recorded in
 * selectPosition. Page 0 shows the bottom bar, and shows the delete icon only when the order
 * fragment has a list and hasList is set. Page 1 hides both, and other positions only update
 * selectPosition. On pages 0 and 1, a pending ischange flag triggers one adapter reload.
 */
package com.dalretia.kanjia.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalretia.kanjia.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MySingleActivity activity;

    PageChangeListener(MySingleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int arg0) {

    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1,
                               final int arg2) {

    }

    @Override
    public void onPageSelected(final int position) {
        activity.selectPosition = position;
        switch (position) {
            case 0:
                if (activity.showOrderFragment.mList != null && activity.hasList) {
                    activity.findViewById(R.id.img_del).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.img_del).setVisibility(View.GONE);
                }
                activity.layout_bottom.setVisibility(View.VISIBLE);
                if (activity.ischange) {
                    activity.adapter.reLoad();
                    // The flag is cleared right after the reload, so paging back and forth reloads
                    // once per change, not on every switch.
                    activity.setIschange(false);
                }

                break;

            case 1:
                activity.findViewById(R.id.img_del).setVisibility(View.GONE);
                activity.layout_bottom.setVisibility(View.GONE);
                if (activity.ischange) {
                    activity.adapter.reLoad();
                    activity.setIschange(false);
                }
                break;
        }
    }
}
