/*
 * ScrollView that takes touch events from its children only for drags that lean vertical, so
 * horizontal swipes stay with the child views. Fading edges are turned off in the constructor.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class WebScrollView extends ScrollView {

    View.OnTouchListener mGestureListener;
    private GestureDetector mGestureDetector;

    public WebScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new HorizontalScrollGestureListener());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector only sees events that ScrollView already wants to
        // intercept. The listener overrides only onScroll, and the other SimpleOnGestureListener
        // callbacks return false.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    class HorizontalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distances (3, 12) count as vertical and return true, while (12, 3) return
            // false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }

    }
}
