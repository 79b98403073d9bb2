package com.dalretia.kanjia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The tab row over a ViewPager whose tab titles the screen sets itself, for example with a count.
 */
public class PageIndicator extends TabPageIndicator {

	public PageIndicator(Context context) {
		super(context);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the title of the tab at index; the tabs exist once setViewPager has been called.
	 */
	public void setTitleText(String text, int index) {
		// Child 0 is the tab row that TabPageIndicator adds in its constructor. An index outside
		// the tabs finds no child, and setText then fails.
		ViewGroup tabs = (ViewGroup) getChildAt(0);
		((TextView) tabs.getChildAt(index)).setText(text);
	}
}
