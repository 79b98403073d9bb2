/*
 * Smoothly scrolls the order detail scroll view so the given view's top edge is at the top. Run it
 * after layout, because getTop is 0 before the view has been laid out.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.ScrollView;

import com.dalretia.kanjia.R;

class OrderScrollToViewRunnable implements Runnable
{
    final UserOrderDetailActivity	activity;
    private final View			view;

    OrderScrollToViewRunnable(UserOrderDetailActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run()
    {
        ((ScrollView) activity.findViewById(R.id.scrollView1)).setSmoothScrollingEnabled(true);
        ((ScrollView) activity.findViewById(R.id.scrollView1)).smoothScrollTo(0, view.getTop());
    }
}
