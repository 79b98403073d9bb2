/*
 * A LinearLayout that draws its own dividers, reading the divider drawable, show flags and padding
 * from a style. During measurement, each child that should have a divider gets its leading margin
 * set to the divider's thickness, and onDraw paints the drawable into that reserved gap. The bar
 * runs across the layout in vertical orientation and down it in horizontal orientation. Measuring
 * and drawing both ask hasDividerBeforeChild where dividers go, so the two stay in step.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.dalretia.kanjia.R;

class DividerLinearLayout extends LinearLayout {
	/**
	 * The constructor reads these by position: 0 is the drawable, 1 the showDividers flags and 2
	 * the padding.
	 */
	private static final int[] ATTRS = new int[] {
		android.R.attr.divider,
		R.attr.showDividers,
		R.attr.dividerPadding
	};
	
    /** 在第一个子view之前显示分割线 */
    private static final int SHOW_DIVIDER_BEGINNING = 1;
    /** 在子view之间显示分割线 */
    private static final int SHOW_DIVIDER_MIDDLE = 2;
    /** 不显示分割线 */
    private static final int SHOW_DIVIDER_NONE = 0;

    /** 分割线Drawable */
    private Drawable divider;
    /** 分割线宽度 */
    private int dividerWidth;
    /** 分割线高度 */
    private int dividerHeight;
    /** 分割线左右边距 */
    private int dividerPadding;
    /** 分割线显示方式 */
    private int showDividers;
    
	/**
	 * defStyle is looked up as a theme attribute holding the style, and no AttributeSet is passed,
	 * so only that style and the theme supply values. Without them there is no padding and
	 * SHOW_DIVIDER_NONE, which means no dividers.
	 */
	public DividerLinearLayout(Context context, int defStyle) {
		super(context);
		
        TypedArray a = context.obtainStyledAttributes(null, ATTRS, defStyle, 0);
        setDividerDrawable(a.getDrawable(0));
        dividerPadding = a.getDimensionPixelSize(2, 0);
        showDividers = a.getInteger(1, SHOW_DIVIDER_NONE);
        a.recycle();
	}
	
	/**
	 * 设置分割线
	 */
    public void setDividerDrawable(Drawable drawable) {
        // If the drawable is unchanged, nothing needs remeasuring, so the method returns early.
        if (drawable == divider) {
              return;
        }
        divider = drawable;
        if (drawable != null) {
              dividerWidth = drawable.getIntrinsicWidth();
              dividerHeight = drawable.getIntrinsicHeight();
        } else {
              dividerWidth = 0;
              dividerHeight = 0;
        }
        // With no drawable, drawing is turned off so onDraw is skipped. requestLayout is needed
        // because the divider size feeds the child margins.
        setWillNotDraw(drawable == null);
        requestLayout();
  }
  
	/**
	 * The margin is written into the child's own LayoutParams, replacing any top or left margin
	 * the child already had on that side.
	 */
	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		int index = indexOfChild(child);
        final int orientation = getOrientation();
        final LayoutParams params = (LayoutParams) child.getLayoutParams();
        // set divider margin
        if (hasDividerBeforeChild(index)) {
              if (orientation == VERTICAL) {
                    params.topMargin = dividerHeight;
              } else {
                    params.leftMargin = dividerWidth;
              }
        }
        
        // add divider end margin
        final int count = getChildCount();
        if (index == count - 1 && hasDividerBeforeChild(count)) {
              if (orientation == VERTICAL) {
                    params.bottomMargin = dividerHeight;
              } else {
                    params.rightMargin = dividerWidth;
              }
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                    parentHeightMeasureSpec, heightUsed);
  }

	/**
	 * Dividers are painted before super.onDraw; children are drawn later in dispatchDraw, on top
	 * of this canvas.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (divider != null) {
            if (getOrientation() == VERTICAL) {
                  drawVerticalLayoutDividers(canvas);
            } else {
                  drawHorizontalLayoutDividers(canvas);
            }
      }
      
      super.onDraw(canvas);
	}

	/*
	 * 竖向布局分割线
	 */
    private void drawVerticalLayoutDividers(Canvas canvas) {
          final int count = getChildCount();
          for (int p = 0; p < count; p++) {
                View child = getChildAt(p);
                // GONE children get no divider. hasDividerBeforeChild also skips GONE children
                // before them, so hiding a middle child still leaves exactly one divider between
                // its visible neighbours. INVISIBLE children keep theirs.
                if (child != null && child.getVisibility() != GONE) {
                      if (hasDividerBeforeChild(p)) {
                            LayoutParams params = (LayoutParams) child.getLayoutParams();
                            // top minus topMargin is the start of the gap reserved during
                            // measuring. For example, a child at top 120 with a 2px divider gets a
                            // bar from 118 to 120.
                            drawHorizontalDivider(canvas, child.getTop() - params.topMargin);
                      }
                }
          }
          
          if (hasDividerBeforeChild(count)) {
                View child = getChildAt(count - 1);
                if (child != null) {
                      drawHorizontalDivider(canvas, child.getBottom());
                } else {
                      drawHorizontalDivider(canvas, 0);
                }
          }
    }

	/*
	 * 横向布局分割线
	 */
    private void drawHorizontalLayoutDividers(Canvas canvas) {
          final int count = getChildCount();
          for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                
                if (child != null && child.getVisibility() != GONE) {
                      if (hasDividerBeforeChild(i)) {
                            LayoutParams params = (LayoutParams) child.getLayoutParams();
                            // This is the horizontal counterpart: the bar starts at the child's
                            // left edge minus the reserved left margin.
                            drawVerticalDivider(canvas, child.getLeft() - params.leftMargin);
                      }
                }
          }
          
          if (hasDividerBeforeChild(count)) {
                View child = getChildAt(count - 1);
                int position = 0;
                if (child == null) {
                      position = getWidth() - getPaddingRight() - dividerWidth;
                } else {
                      position = child.getRight();
                }
                drawVerticalDivider(canvas, position);
          }
    }
    
    /**
	 * 画水平分割线
	 */
	private void drawHorizontalDivider(Canvas canvas, int top) {
	    // The bar spans the width inside the layout padding and is inset by dividerPadding on each
	    // side. For example, width 300, side padding 10 and dividerPadding 5 give a bar from 15 to
	    // 285.
	    divider.setBounds(getPaddingLeft() + dividerPadding, top,
	                getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
	    divider.draw(canvas);
	}
	
	/**
	 * 画竖直分割线
	 */
    private void drawVerticalDivider(Canvas canvas, int left) {
          // The bar spans the height inside the top and bottom padding, inset by dividerPadding at
          // each end.
          divider.setBounds(left, getPaddingTop() + dividerPadding,
                      left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
          divider.draw(canvas);
    }

    /**
     * 判断给定位置的View之前是否有分割线
     * 
     * @return 有分割线返回true；否则false
     */
    private boolean hasDividerBeforeChild(int childIndex) {
        // There is never a divider before the first child or at the index just past the last
        // child.
        if (childIndex == 0 || childIndex == getChildCount()) {
                return false;
        }
        
        // showDividers is a bit set, and only the middle bit matters here. For example, 3
        // (beginning plus middle) still passes this check.
        if ((showDividers & SHOW_DIVIDER_MIDDLE) == 0) {
                return false;
        }
        
        boolean hasVisibleViewBefore = false;
        // 从给定位置由后向前查找是否有可见的子view
        for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != GONE) {
                      hasVisibleViewBefore = true;
                      break;
                }
          }
          
          return hasVisibleViewBefore;
    }
}
