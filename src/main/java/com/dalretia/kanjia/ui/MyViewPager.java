/*
 * Reports a tap on the current page by watching each gesture before the pager sees it. The down
 * point is stored, any move beyond the touch slop marks the gesture as a drag, and an up without
 * such a move reports the current item. Every event is still passed on to ViewPager, so swiping is
 * unchanged.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that also reports a tap on its current page.
 */
public class MyViewPager extends ViewPager {

	public interface OnItemClickListener {
		public void onItemClick(int position);
	}

	private OnItemClickListener onItemClickListener;
	private final int touchSlop;
	private float downX, downY;
	private boolean moved;

	public MyViewPager(Context context) {
		this(context, null);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Either axis counts. With a slop of 16 px, a move of 20 px in x and 0 in y marks a
			// drag.
			if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
				moved = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// A touch that stayed in place is a tap on the page shown.
			if (!moved && onItemClickListener != null && getAdapter() != null
					&& getAdapter().getCount() > 0) {
				onItemClickListener.onItemClick(getCurrentItem());
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
