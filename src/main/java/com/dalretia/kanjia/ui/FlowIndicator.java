/*
 * Draws a horizontally centred row of count circles with one highlighted as selected, and sizes
 * itself from those dots when not given an exact size. setSeletion, next and previous change the
 * selection and redraw; next and previous wrap at the ends. After setDrawHuan, the selected dot is
 * drawn as a stroked ring 1 dp larger and the others are drawn at alpha 200.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

public class FlowIndicator extends View {
	private int count;
	private int seleted = 0;
	private float space;
	private float radius;
	private int point_normal_color;
	private int point_seleted_color;
	boolean isDrawHuan;
	private final static boolean DEBUG = false;


	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.FlowIndicator);
		// Reads attributes by index within the FlowIndicator styleable, with defaults of 4 dots
		// and 9 px for space and radius.
		count = array.getInteger(0, 4);
		space = array.getDimension(1, 9);
		radius = array.getDimension(5, 9);
		point_normal_color = array.getColor(4, 0xeae8e8);
		point_seleted_color = array.getColor(3, 0xffff07);
		attrs.getAttributeCount();
		array.recycle();
	}

	/**
	 * 画出环绕图标
	 */
	public void setDrawHuan(){
		isDrawHuan = true;
	}
	/**
	 * There is no range check; an index outside 0 to count-1 leaves every dot unhighlighted.
	 */
	public void setSeletion(int indext) {
		seleted = indext;
		invalidate();
	}

	public void setCount(int count) {
		this.count = count;
		this.invalidate();
	}

	/**
	 * Wraps at the end, e.g. with count 4 the selection goes from 3 back to 0.
	 */
	public void next() {
		if (seleted < count - 1) {
			seleted++;
		} else {
			seleted = 0;
		}
		invalidate();
	}

	public void previous() {
		if (seleted > 0) {
			seleted--;
		} else {
			seleted = count - 1;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count < 1) {
			return;
		}
		// Centres the row. With width 200, count 4, radius 9 and space 9, the dots span 4*18+3*9 =
		// 99, so left_margin is 50.5, and dot 1's centre sits at padding + 50.5 + 9 + 27.
		float left_margin = ((getWidth() - (radius * 2 * count + space
				* (count - 1))) / 2);
		for (int i = 0; i < count; i++) {
			Paint p;
			if(isDrawHuan){
				p = new Paint();
				p.setAntiAlias(true);				
				if (i == seleted) {
					p.setColor(point_seleted_color);
					p.setStyle(Paint.Style.STROKE);
					p.setStrokeWidth(Util.dip2px(null, 1));
					
					canvas.drawCircle(getPaddingLeft()
							+ left_margin
							+ radius
							+ (i * (space + radius + radius)), getHeight() / 2,
							radius+Util.dip2px(null, 1), p);
				} else {
					p.setColor(point_normal_color);
					// Alpha 200 of 255 dims only the unselected dots, and only in ring mode.
					p.setAlpha(200);
					canvas.drawCircle(getPaddingLeft()
							+ left_margin
							+ radius
							+ (i * (space + radius + radius)), getHeight() / 2,
							radius, p);
				}
				
			}else{
				p = new Paint();
				p.setAntiAlias(true);
				if (i == seleted) {
					p.setColor(point_seleted_color);
				} else {
					p.setColor(point_normal_color);
				}
				canvas.drawCircle(getPaddingLeft()
						+ left_margin
						+ radius
						+ (i * (space + radius + radius)), getHeight() / 2,
						radius, p);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int result = specSize;
		if (specMode != MeasureSpec.EXACTLY) {
			// Without an exact size, the width is padding plus count*2*radius plus
			// (count-1)*radius plus 1; for count 4 and radius 9 that is 100 px plus padding.
			// AT_MOST caps it at the given size.
			result = (int) (getPaddingLeft() + getPaddingRight() + count * 2
					* radius + (count - 1) * radius + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int result = specSize;
		if (specMode != MeasureSpec.EXACTLY) {
			// Without an exact size, the height is the dot diameter plus vertical padding plus 10
			// px, capped under AT_MOST.
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 10);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

}
