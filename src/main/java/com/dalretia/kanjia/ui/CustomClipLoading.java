/*
 * Clipped-image loading view over R.layout.loading whose progress thread starts as soon as the
 * view is built. Detaching while that thread is alive stops the animation and records
 * stoppedOnDetach. Reattaching then starts a new thread only if the old one has ended. stop resets
 * the fields directly and posts a CustomClipLoadingStopRunnable to MainApp's mHandler.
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
import com.dalretia.kanjia.main.MainApp;

public class CustomClipLoading extends FrameLayout {
    private static final int MAX_PROGRESS = 10000;

    ClipDrawable mClipDrawable;
    int mProgress = 0;
    boolean running;

    Thread thread;

    Handler handler = new CustomClipLoadingHandler(this);

    Runnable progressRunnable = new CustomClipLoadingRunnable(this);

    /**
     * True only between a detach that stopped a live thread and the next attach.
     */
    private boolean stoppedOnDetach;



    public CustomClipLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomClipLoading(Context context) {
        this(context, null);
    }

    public CustomClipLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.loading, null);
        this.addView(layout);
        ImageView iv = (ImageView) this.findViewById(R.id.iv_progress);
        mClipDrawable = (ClipDrawable) iv.getDrawable();

        thread = new Thread(progressRunnable);
        thread.start();
    }


    public void stop() {
        mProgress = 0;
        running = false;
        // Posting to the app-wide handler defers the remaining stop work instead of running it
        // inline.
        MainApp.getAppInstance().mHandler.post(new CustomClipLoadingStopRunnable(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isAlive check avoids starting a second thread while the previous one is still
        // running.
        if (stoppedOnDetach && (thread == null || !thread.isAlive())) {
            thread = new Thread(progressRunnable);
            thread.start();
        }
        // Cleared on every attach, so a later attach with no stopping detach in between does not
        // restart the thread.
        stoppedOnDetach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (thread != null && thread.isAlive()) {
            stoppedOnDetach = true;
            stop();
        }
        super.onDetachedFromWindow();
    }
}
