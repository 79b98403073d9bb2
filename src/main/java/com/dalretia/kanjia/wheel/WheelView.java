/*
 * Shows a vertical list of texts with the current item in a shaded middle band, and lets a finger
 * drag or fling it until it rests on one item. Touches go through onTouchEvent to a
 * GestureDetector. Drags move the items directly through doScroll, while flings drive a Scroller
 * whose positions computeScroll turns into doScroll deltas frame by frame. doScroll keeps a pixel
 * offset smaller than one row by moving currentItem each time a whole row passes, and stops at
 * either end. When the finger lifts or a fling stops, justify animates to the nearest item, and
 * only then are scroll listeners told the scroll finished.
 */
package com.dalretia.kanjia.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直滚动的文字列表，停下时总落在一项上，中间一行为当前项
 */
public class WheelView extends View {
	private static final int DEF_VISIBLE_ITEMS = 5;
	/**
	 * Snap animation length in milliseconds, as Scroller.startScroll takes it.
	 */
	private static final int JUSTIFY_DURATION = 300;

	private String[] items = new String[0];
	private int currentItem;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * Row height, 2.4 times the text size; 16 px text gives 38, since the cast truncates 38.4.
	 */
	private int itemHeight;
	/**
	 * How far the items are drawn below their rest place, in pixels; a full item height moves the
	 * current item by one.
	 */
	private int scrollingOffset;
	/**
	 * Pairs the started and finished reports, so each is sent once per gesture.
	 */
	private boolean isScrollingPerformed;
	/**
	 * Tells computeScroll whether the running Scroller animation is a snap from justify rather
	 * than a fling: a finished snap ends scrolling, while a finished fling starts a snap.
	 */
	private boolean justifying;
	/**
	 * The Scroller counts each animation from 0, so this is reset before each start, and
	 * computeScroll passes on only the difference.
	 */
	private int lastScrollY;

	private final Paint textPaint;
	private final Paint centerPaint;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.BLACK);
		centerPaint = new Paint();
		centerPaint.setColor(0x22000000);
		itemHeight = (int) (textSize * 2.4f);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any fling or snap where it is; clearing justifying keeps a
				// later fling from being taken for a snap.
				scroller.forceFinished(true);
				justifying = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				// distanceY is the previous y minus the current y, so a finger moving down gives a
				// positive delta and moves the items down.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastScrollY = 0;
				// The huge bounds leave the fling unlimited; doScroll reports an end of the list
				// and computeScroll then cuts the fling short.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}
		});
	}

	/**
	 * Shows these texts, top to bottom. The current item stays where it was when the new list is
	 * long enough, else it becomes the last one; no change is reported.
	 */
	public void setAdapter(String[] items) {
		this.items = items == null ? new String[0] : items;
		scroller.forceFinished(true);
		// An old offset would not fit the new list, so the new list rests on an item.
		scrollingOffset = 0;
		if (currentItem >= this.items.length) {
			currentItem = Math.max(0, this.items.length - 1);
		}
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves straight to the item, clamped to the list, and reports the change.
	 */
	public void setCurrentItem(int index) {
		if (items.length == 0) {
			return;
		}
		// Clamps the index, e.g. 9 in a 4-item list becomes 3.
		index = Math.max(0, Math.min(index, items.length - 1));
		// When doScroll calls this, it writes its leftover offset back right after.
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	/**
	 * Moves the items down by delta pixels (up when negative). Returns true when an end of the
	 * list stopped the move.
	 */
	private boolean doScroll(int delta) {
		if (items.length == 0 || itemHeight == 0) {
			return true;
		}
		scrollingOffset += delta;
		// Counts whole rows passed, truncating toward zero. With itemHeight 40, currentItem 3 and
		// offset 0, a delta of 90 gives count 2 and pos 1, leaving an offset of 90 - 2*40 = 10.
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		boolean atEnd = false;
		if (pos < 0) {
			pos = 0;
			atEnd = true;
		} else if (pos > items.length - 1) {
			pos = items.length - 1;
			atEnd = true;
		}
		int offset = scrollingOffset - (currentItem - pos) * itemHeight;
		// Items cannot move down past the first item or up past the last, e.g. currentItem 0 with
		// a delta of 30 keeps the offset at 0 and returns true.
		if ((pos == 0 && offset > 0) || (pos == items.length - 1 && offset < 0)) {
			offset = 0;
			atEnd = true;
		}
		if (pos != currentItem) {
			setCurrentItem(pos);
		}
		scrollingOffset = offset;
		invalidate();
		return atEnd;
	}

	/**
	 * Brings the nearest item to the middle, then reports the end of scrolling.
	 */
	private void justify() {
		if (scrollingOffset == 0) {
			finishScrolling();
			return;
		}
		// By default the snap goes back to the current item. Past half a row it moves on to the
		// neighbour, if there is one: with itemHeight 40, an offset of 25 snaps 15 px further,
		// while an offset of 10 snaps 10 px back.
		int dist = -scrollingOffset;
		if (Math.abs(scrollingOffset) > itemHeight / 2) {
			if (scrollingOffset > 0 && currentItem > 0) {
				dist = itemHeight - scrollingOffset;
			} else if (scrollingOffset < 0 && currentItem < items.length - 1) {
				dist = -itemHeight - scrollingOffset;
			}
		}
		justifying = true;
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, dist, JUSTIFY_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (!scroller.computeScrollOffset()) {
			return;
		}
		int y = scroller.getCurrY();
		int delta = y - lastScrollY;
		lastScrollY = y;
		boolean atEnd = false;
		if (delta != 0) {
			atEnd = doScroll(delta);
		}
		// Only a fling is cut short at an end; a snap's distance already stays within the list.
		if (atEnd && !justifying) {
			scroller.forceFinished(true);
		}
		if (scroller.isFinished()) {
			// A finished snap ends with the offset set exactly to 0 and the end reported.
			if (justifying) {
				justifying = false;
				scrollingOffset = 0;
				finishScrolling();
			} else {
				justify();
			}
		} else {
			// Asks for another frame, which calls computeScroll again until the Scroller is done.
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || items.length == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// Keeps a parent from taking over the gesture once the wheel is touched.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// While a fling runs, computeScroll snaps when it ends; a drag or tap snaps here.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, 5 rows of 38 px come to 190, which resolveSize may cap.
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int center = getHeight() / 2;
		canvas.drawRect(0, center - itemHeight / 2, width, center + itemHeight / 2, centerPaint);
		// Draws one row beyond half on each side, so rows sliding in at the edges show: with 5
		// visible items, rows -3 to 3 are drawn.
		int half = visibleItems / 2 + 1;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// ascent is negative, so this puts the middle of the text on y.
		float baseline = -(fm.ascent + fm.descent) / 2;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= items.length || items[index] == null) {
				continue;
			}
			float y = center + i * itemHeight + scrollingOffset;
			// At offset 0 with 5 visible items, row 3 gets 1 - 3/3.5, about 0.14, which is raised
			// to the 0.15 floor, giving alpha 38.
			float distance = Math.abs(y - center) / (itemHeight * (half + 0.5f));
			textPaint.setAlpha((int) (255 * Math.max(0.15f, 1 - distance)));
			canvas.drawText(items[index], width / 2f, y + baseline, textPaint);
		}
	}
}
