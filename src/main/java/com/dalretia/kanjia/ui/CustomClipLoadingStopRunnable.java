package com.dalretia.kanjia.ui;

class CustomClipLoadingStopRunnable implements Runnable {
    final CustomClipLoading loading;

    CustomClipLoadingStopRunnable(CustomClipLoading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        // Waits 300 ms, then interrupts the loading thread and removes pending progressRunnable
        // posts. If this sleep is interrupted, neither step runs.
        try {
            Thread.sleep(300L);
            loading.thread.interrupt();
            loading.handler.removeCallbacks(loading.progressRunnable);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
