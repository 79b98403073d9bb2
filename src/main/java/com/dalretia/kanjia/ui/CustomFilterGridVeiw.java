/*
 * GridView that reports the full height of all its rows instead of limiting itself to the height
 * it is offered.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomFilterGridVeiw extends GridView {
    public CustomFilterGridVeiw(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomFilterGridVeiw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFilterGridVeiw(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // let the grid take as much height as its rows need
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec, whose top two bits hold
        // the mode, and the width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
