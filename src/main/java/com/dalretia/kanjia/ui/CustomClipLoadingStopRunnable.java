package com.dalretia.kanjia.ui;

import android.os.Handler;
import android.os.Looper;

class CustomClipLoadingStopRunnable implements Runnable {
    final CustomClipLoading loading;

    CustomClipLoadingStopRunnable(CustomClipLoading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        // Waits 300 ms, then interrupts the loading thread and removes pending progressRunnable
        // posts. The wait is a delayed post, so the calling thread is not blocked.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loading.thread.interrupt();
                loading.handler.removeCallbacks(loading.progressRunnable);
            }
        }, 300L);
    }
}
