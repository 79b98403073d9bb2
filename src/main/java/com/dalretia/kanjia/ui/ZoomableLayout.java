/*
 * Layout that pinch-zooms its content. A ScaleGestureDetector fed raw screen coordinates adds up
 * mScaleFactor within 1..3, and dispatchDraw translates and scales the canvas about (mPivotX, 0).
 * A spacer view kept as the last child grows to (scale - 1) times the original height, giving the
 * parent ScrollView room to scroll the enlarged content. ZoomableResetRunnable turns one-finger
 * horizontal panning back on after a pinch, and limitOffsetX clamps that pan. setParentView must
 * be called before the first pinch, because scale() scrolls that ScrollView.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 可缩放的布局
 */
public class ZoomableLayout extends LinearLayout {

    /**
     * Current zoom, where 1.0 is unzoomed; scale() keeps it within 1.0..3.0.
     */
    private float mScaleFactor = 1.0f;
    /**
     * Focus x at pinch start, used as the horizontal scale pivot.
     */
    private float mPivotX;
    /**
     * Cleared when a pinch begins and set again by delayRun 50 ms after it ends; panning happens
     * only while it is true.
     */
    boolean canMove;
    /**
     * Horizontal pan applied before scaling and clamped on every draw.
     */
    private float offsetX;
    private float downX;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Content height at pinch start (origH times the scale), used as the divisor for the scroll
     * correction.
     */
    private int startH;
    /**
     * Unzoomed measured size, captured on the first pinch only, while origW is still 0.
     */
    private int origW;
    private int origH;
    /**
     * Spacer height after the previous scale step, so each step scrolls only by the growth since
     * then.
     */
    private int lastHeight;
    private int statusBarHeight;
    private ScrollView scrollView;
    /**
     * Posted by onScaleEnd to turn panning back on.
     */
    Runnable delayRun = new ZoomableResetRunnable(this);

    public ZoomableLayout(Context context) {
        super(context);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ZoomScaleListener());
    }

    public ZoomableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ZoomScaleListener());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The transform is saved and restored around child drawing so it does not leak into later
        // drawing.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        limitOffsetX();
        //画布滚动开始
        canvas.translate(offsetX, 0);
        // The pivot y is 0, so content grows downward from the top; the spacer view supplies the
        // extra vertical room.
        canvas.scale(mScaleFactor, mScaleFactor, mPivotX, 0);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public void setParentView(ScrollView scrollView, int statusBarHeight) {
        this.scrollView = scrollView;
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * With scale s and pivot p, the scaled left edge sits at -(s-1)p, so offsetX is kept within
     * [-(s-1)(origW-p), (s-1)p]. Example: s 2, p 300, origW 1000 keeps it within [-700, 300].
     */
    private void limitOffsetX() {
        float i = (mScaleFactor - 1) * mPivotX;
        float j = (mScaleFactor - 1) * (origW - mPivotX);
        if (offsetX > i) {
            offsetX = i;
        } else if (offsetX < -j) {
            offsetX = -j;
        }
    }

    /**
     * 用此方法来消费事件，会包括touch和缩放事件
     *
     * @return 表示消费了touch事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();

        // Raw coordinates make the focus point screen-based, so scale() can compare focusY with
        // getLocationOnScreen.
        event.setLocation(event.getRawX(), event.getRawY());
        scaleGestureDetector.onTouchEvent(event);

        // Local coordinates are put back before the pan logic reads getX.
        event.setLocation(x, y);
        // Panning needs one pointer and a zoom above 1.
        if (event.getPointerCount() == 1 && mScaleFactor > 1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (canMove) {
                    float x1 = event.getX();
                    // Example: downX 200 moving to 230 adds 30 to offsetX, and downX becomes 230
                    // for the next move.
                    offsetX += x1 - downX;
                    downX = x1;
                    invalidate();//强制刷新画布
                }
            }
        }

        // With two or more pointers, the parent is asked not to intercept so the pinch stays here.
        if (event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);//防止parent拦截事件
        }
        // Returning true keeps the whole gesture stream coming to this view.
        return true;
    }

    /**
     * The increment is added, not multiplied. Example: 1.0 + 0.05 gives 1.05, and anything below 1
     * or above 3 is pinned.
     */
    private void scale(float scaleFactor, float focusX, float focusY) {
        mScaleFactor += scaleFactor;
        if (mScaleFactor < 1.0f) {
            mScaleFactor = 1.0f;
        } else if (mScaleFactor > 3.0f) {
            mScaleFactor = 3.0f;
        }
        // The spacer's height is the extra content height; at scale 1 it is 0.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int i = (int) ((mScaleFactor - 1) * origH);
        layoutParams.height = i;
        view.setLayoutParams(layoutParams);
        // Removing and re-adding keeps the spacer as the last child after any other children.
        removeView(view);
        addView(view);
        // Scrolls by the share of new height above the focus. Example: origH 1000 going from 1.0
        // to 1.2 gives a spacer of 200; with lastHeight 0, startH 1000 and pos 500, it scrolls by
        // 100.
        float pos = focusY - screenXY[1] - statusBarHeight;
        int scrollH = (int) ((layoutParams.height - lastHeight) * (pos / (float) startH));
        scrollView.scrollBy(0, scrollH);
        lastHeight = layoutParams.height;
        //强制刷新画布
        invalidate();

    }

    /**
     * Field initializers run after the superclass constructor, so getContext is already set here.
     */
    private View view = new View(getContext());
    private int[] screenXY = new int[2];

    private class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Size is taken once, so later pinches keep the unzoomed reference.
            if (origW == 0) {
                origW = ZoomableLayout.this.getMeasuredWidth();
                origH = ZoomableLayout.this.getMeasuredHeight();
            }
            canMove = false;
            ZoomableLayout.this.getLocationOnScreen(screenXY);
            // Taken at the current zoom so each pinch scales its scroll correction to the height
            // it started from.
            startH = (int) (origH * mScaleFactor);
            mPivotX = detector.getFocusX();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The detector's factor is relative to the previous event, so 1.05 adds 0.05 to
            // mScaleFactor.
            ZoomableLayout.this.scale(detector.getScaleFactor() - 1, detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The 50 ms delay keeps panning off briefly after the pinch ends.
            postDelayed(delayRun, 50);
        }
    }
}
