/*
 * FrameLayout that inflates loading_head and drives the ClipDrawable of its iv_progress image
 * through a helper runnable and a helper handler, both built with this view. start launches a new
 * background thread on each call and then stores the progress and sets running; stop zeroes the
 * progress, clears running and sends message 291 to the handler. The iv_progress drawable must be
 * a ClipDrawable, or init throws ClassCastException.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalretia.kanjia.R;

public class CustomClipHeadLoading extends FrameLayout {
    /**
     * 10000 is the top of a Drawable's level range, which a ClipDrawable uses to decide how much
     * of the image is shown.
     */
    private static final int MAX_PROGRESS = 10000;

    ClipDrawable mClipDrawable;
    /**
     * Package-private along with running, so the helper runnable and handler in this package can
     * read the progress.
     */
    int mProgress = 0;
    boolean running;

    Thread thread;

    Handler handler = new CustomClipHeadLoadingHandler(this);

    Runnable progressRunnable = new CustomClipHeadLoadingRunnable(this);


    public CustomClipHeadLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomClipHeadLoading(Context context) {
        this(context, null);
    }

    public CustomClipHeadLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.loading_head, null);
        this.addView(layout);
        ImageView iv = (ImageView) this.findViewById(R.id.iv_progress);
        mClipDrawable = (ClipDrawable) iv.getDrawable();
    }

    public void start(int progress) {
        new Thread(progressRunnable).start();
        mProgress = progress;
        running = true;
    }

    public void stop() {
        mProgress = 0;
        running = false;
        handler.sendEmptyMessage(291);
    }
}
