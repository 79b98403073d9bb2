/*
 * Indents a text view so it starts at an image's left screen edge plus Util.dip2px(distance).
 * Unlike the half-width variants, it does not subtract half the image width.
 */
package com.dalretia.kanjia.main;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.tool.Util;

class RejectDetailIconPaddingRunnable implements Runnable {
    final RejectDetailActivity activity;
    private final ImageView image;
    private final TextView text;

    RejectDetailIconPaddingRunnable(RejectDetailActivity activity, ImageView image, TextView text) {
        this.activity = activity;
        this.image = image;
        this.text = text;
    }

    @Override
    public void run() {
        Rect frame = new Rect();
        image.getGlobalVisibleRect(frame);
        // For example, left 300 and dip2px 30 give padding 330.
        text.setPadding(frame.left + Util.dip2px(activity.context,activity.distance),
                0, 0, 0);
    }
}
