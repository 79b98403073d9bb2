/*
 * Sweeps a translucent band over the children. dispatchDraw draws them first, then paints the
 * gradient shader shifted by maskOffsetX/Y, which the setters change and invalidate.
 * startShimmerAnimation runs a 0-to-1 ValueAnimator that repeats without end and hands its updates
 * to ShimmerMaskUpdateListener. resetAll stops it and sets the band's travel from -width to
 * +width. The layout listener is registered only while the view is attached, and detaching also
 * stops the animation.
 */
package com.dalretia.kanjia.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Draws a light band that sweeps across its children, from left to right, again and again while
 * the shimmer runs. A new layout restarts the sweep for the new size.
 */
public class ShimmerFrameLayout extends FrameLayout {
	private static final long DURATION = 1500;

	/** Where the band starts and ends, in pixels. */
	static class MaskTranslation {
		int fromX;
		int fromY;
		int toX;
		int toY;
	}

	boolean mAnimationStarted;
	boolean mAutoStart;
	/**
	 * Filled by resetAll. For a view 300 px wide, the band travels from x = -300 to x = 300, and y
	 * stays 0.
	 */
	final MaskTranslation mMaskTranslation = new MaskTranslation();
	private int maskOffsetX;
	private int maskOffsetY;
	private ValueAnimator animator;
	private final Paint maskPaint = new Paint();
	private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ShimmerLayoutListener(this);

	public ShimmerFrameLayout(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public ShimmerFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	/** Start the shimmer by itself once laid out. */
	public void setAutoStart(boolean autoStart) {
		mAutoStart = autoStart;
		if (autoStart) {
			startShimmerAnimation();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopShimmerAnimation();
		getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		super.onDetachedFromWindow();
	}

	public void startShimmerAnimation() {
		// A second start is ignored while one runs. A zero width means no layout yet, so nothing
		// starts.
		if (mAnimationStarted || getWidth() == 0) {
			return;
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(DURATION);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ShimmerMaskUpdateListener(this));
		animator.start();
		mAnimationStarted = true;
	}

	public void stopShimmerAnimation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		mAnimationStarted = false;
		invalidate();
	}

	/**
	 * Stops the sweep and sizes the band to the present width.
	 */
	void resetAll() {
		stopShimmerAnimation();
		int width = getWidth();
		mMaskTranslation.fromX = -width;
		mMaskTranslation.toX = width;
		mMaskTranslation.fromY = 0;
		mMaskTranslation.toY = 0;
		// At zero width no shader is set, so dispatchDraw draws no band. Otherwise the gradient
		// spans one view width: clear at both edges and half-opaque white in the middle.
		maskPaint.setShader(width == 0 ? null : new LinearGradient(0, 0, width, 0,
				new int[] { 0x00ffffff, 0x80ffffff, 0x00ffffff }, null, Shader.TileMode.CLAMP));
	}

	void setMaskOffsetX(int x) {
		if (maskOffsetX != x) {
			maskOffsetX = x;
			invalidate();
		}
	}

	void setMaskOffsetY(int y) {
		if (maskOffsetY != y) {
			maskOffsetY = y;
			invalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mAnimationStarted && maskPaint.getShader() != null) {
			canvas.save();
			// With maskOffsetX = -150 in a 300 px view, the band's bright middle sits at x = 0.
			canvas.translate(maskOffsetX, maskOffsetY);
			canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
			canvas.restore();
		}
	}
}
