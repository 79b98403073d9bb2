/*
 * A GridView that measures itself tall enough to show every row, so it does not scroll on its own
 * inside a scrolling parent.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 高度随内容完全展开的GridView
 */
public class ImgGridView extends GridView {

	public ImgGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ImgGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ImgGridView(Context context) {
		super(context);
	}
	 @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	      // Replaces the height spec with AT_MOST and a very large limit, so the grid measures all
	      // rows; the >>2 shift keeps the size clear of the two high bits MeasureSpec uses for the
	      // mode.
	      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
	                MeasureSpec.AT_MOST));
	    }
}
