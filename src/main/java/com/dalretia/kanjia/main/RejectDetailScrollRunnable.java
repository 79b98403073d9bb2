package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.ScrollView;

import com.dalretia.kanjia.R;

/**
 * Smoothly scrolls the scrollView1 view vertically to the top edge of a target view.
 */
class RejectDetailScrollRunnable implements Runnable {
    final RejectDetailActivity activity;
    private final View target;

    RejectDetailScrollRunnable(RejectDetailActivity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        ((ScrollView) activity.findViewById(R.id.scrollView1)).setSmoothScrollingEnabled(true);
        ((ScrollView) activity.findViewById(R.id.scrollView1)).smoothScrollTo(0, target.getTop());
    }
}
