package com.dalretia.kanjia.main;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.tool.Util;

/**
 * Indents a title text view to an image's horizontal middle plus an offset, read after layout.
 */
class RejectDetailTitlePaddingRunnable implements Runnable {
    final RejectDetailActivity activity;
    private final ImageView image;
    private final TextView text;

    RejectDetailTitlePaddingRunnable(RejectDetailActivity activity, ImageView image, TextView text) {
        this.activity = activity;
        this.image = image;
        this.text = text;
    }

    @Override
    public void run() {
        Rect frame = new Rect();
        image.getGlobalVisibleRect(frame);
        // Padding = left − width/2 + Util.dip2px(distance). For example, left 80, width 24 and
        // dip2px 10 give 80 − 12 + 10 = 78.
        text.setPadding(frame.left - image.getWidth() / 2 + Util.dip2px(activity.context,activity.distance),
                0, 0, 0);
    }
}
