package com.dalretia.kanjia.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Gallery;

import java.util.Timer;

/**
 * A banner gallery that moves on to the next picture by itself at a fixed period.
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery {
	Handler handler = new AdGalleryScrollHandler(this);
	private Timer timer;

	public MyAdGallery(Context context) {
		super(context);
	}

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyAdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Moves on every period ms until stopAutoScroll.
	 */
	public void startAutoScroll(long period) {
		// Cancels any earlier timer first, so a second call never leaves two timers moving the
		// gallery.
		stopAutoScroll();
		timer = new Timer();
		// The first move comes one period after the start. Timer rejects a period of zero or less.
		timer.schedule(new AdGalleryAutoScrollTask(this), period, period);
	}

	public void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer so it does not keep running for a gallery that has left the window.
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
