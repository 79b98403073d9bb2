package com.dalretia.kanjia.main;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.kanjia.tool.Util;

/**
 * Sets a text view's left padding to an image's left screen edge plus Util.dip2px(distance), then
 * shows a layout.
 */
class RejectDetailTabPaddingRunnable implements Runnable {
    final RejectDetailActivity activity;
    private final ImageView image;
    private final TextView text;
    private final RelativeLayout layout;

    RejectDetailTabPaddingRunnable(RejectDetailActivity activity, ImageView image, TextView text, RelativeLayout layout) {
        this.activity = activity;
        this.image = image;
        this.text = text;
        this.layout = layout;
    }

    @Override
    public void run() {
        Rect frame = new Rect();
        image.getGlobalVisibleRect(frame);
        // For example, left 200 and dip2px 16 give padding 216.
        text.setPadding(frame.left + Util.dip2px(activity.context, activity.distance) ,
                0, 0, 0);
        // The layout becomes visible only after the padding is set, so it never appears with the
        // old indent.
        layout.setVisibility(View.VISIBLE);
    }
}
