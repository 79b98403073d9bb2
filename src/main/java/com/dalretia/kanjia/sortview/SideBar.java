/*
 * Draws the section letters as equal slots stacked down the view and turns touches into section
 * choices. updadeData sets the entries and clears the highlight, and onDraw paints each letter
 * centred in its slot. dispatchTouchEvent maps the touch height to a slot; when the slot changes,
 * it reports that entry's position as text and shows the letter in the overlay. The field choose
 * holds the highlighted slot for both drawing and touch.
 */
package com.dalretia.kanjia.sortview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter bar beside a sorted list. It shows the letters of the list's sections; touching a
 * letter shows it in the overlay text view and reports the list position of its section, as text.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		/**
		 * s is the list position of the touched section, passed as decimal text, e.g. "12".
		 */
		void onTouchingLetterChanged(String s);
	}

	private List<SideBarEntity> entities = new ArrayList<SideBarEntity>();
	private OnTouchingLetterChangedListener listener;
	private TextView mTextDialog;
	/**
	 * Index of the highlighted slot in entities; -1 means none.
	 */
	private int choose = -1;
	private Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the given sections, top to bottom.
	 */
	public void updadeData(List<SideBarEntity> list) {
		entities = list == null ? new ArrayList<SideBarEntity>() : list;
		// The old index may point past the end of the new list, so the highlight is cleared.
		choose = -1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = entities.size();
		if (count == 0) {
			return;
		}
		int width = getWidth();
		float singleHeight = (float) getHeight() / count;
		paint.setAntiAlias(true);
		paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sidebar_text_size));
		for (int i = 0; i < count; i++) {
			paint.setColor(i == choose ? Color.parseColor("#ef485a") : Color.parseColor("#71653c"));
			paint.setFakeBoldText(i == choose);
			String letter = entities.get(i).getLetter();
			float x = width / 2f - paint.measureText(letter) / 2f;
			// ascent is negative, so subtracting the mean of ascent and descent moves the baseline
			// down and centres the glyph in its slot.
			float y = singleHeight * i + singleHeight / 2f - (paint.ascent() + paint.descent()) / 2f;
			canvas.drawText(letter, x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int count = entities.size();
		if (count == 0) {
			return super.dispatchTouchEvent(event);
		}
		// Example: y 250 in a 520 px view with 26 entries gives 12.5, cut to slot 12. A finger
		// above or below the view gives a slot out of range, which the check below skips.
		int c = (int) (event.getY() / getHeight() * count);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		default:
			setBackgroundColor(Color.parseColor("#33000000"));
			// Fires only when the finger enters a new slot, so moving within one letter reports it
			// once.
			if (c != choose && c >= 0 && c < count) {
				SideBarEntity entity = entities.get(c);
				if (listener != null) {
					listener.onTouchingLetterChanged(String.valueOf(entity.getPosition()));
				}
				if (mTextDialog != null) {
					mTextDialog.setText(entity.getLetter());
					mTextDialog.setVisibility(View.VISIBLE);
				}
				choose = c;
				invalidate();
			}
			break;
		}
		// Consuming every event keeps the move and up events coming to this view.
		return true;
	}
}
