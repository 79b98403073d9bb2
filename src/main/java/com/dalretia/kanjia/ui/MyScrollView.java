package com.dalretia.kanjia.ui;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when a scroll has come to rest: once no scroll step came
 * for 50 ms.
 */
public class MyScrollView extends ScrollView {

	public interface OnScrollStopListener {
		void scrollStop();
	}

	/** The message ScrollEndHandler checks for. */
	final int id = 1;
	long lastTime;
	long scrollTime;
	boolean isStartScroll;
	OnScrollStopListener mListener;
	Handler mH = new ScrollEndHandler(this);

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollStopListener(OnScrollStopListener listener) {
		mListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Every scroll step updates scrollTime, but only the first step of a scroll posts the 50
		// ms check.
		scrollTime = SystemClock.uptimeMillis();
		// With no listener set, no check is posted and isStartScroll stays false.
		if (!isStartScroll && mListener != null) {
			isStartScroll = true;
			lastTime = scrollTime;
			mH.sendMessageDelayed(mH.obtainMessage(id), 50L);
		}
	}
}
