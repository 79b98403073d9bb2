/*
 * Indents a text view so it lines up under an image's horizontal middle, plus an offset. It reads
 * the image's on-screen position, so it must run after layout.
 */
package com.dalretia.kanjia.main;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.tool.Util;

class RejectDetailBadgePaddingRunnable implements Runnable {
    final RejectDetailActivity activity;
    private final ImageView image;
    private final TextView text;

    RejectDetailBadgePaddingRunnable(RejectDetailActivity activity, ImageView image, TextView text) {
        this.activity = activity;
        this.image = image;
        this.text = text;
    }

    @Override
    public void run() {
        Rect frame = new Rect();
        image.getGlobalVisibleRect(frame);
        // Left padding = image left edge − half its width + Util.dip2px(distance). For example,
        // left 300, width 40 and dip2px 30 give 300 − 20 + 30 = 310.
        text.setPadding(frame.left - image.getWidth() / 2 + Util.dip2px(activity.context,activity.distance),
                0, 0, 0);
    }
}
