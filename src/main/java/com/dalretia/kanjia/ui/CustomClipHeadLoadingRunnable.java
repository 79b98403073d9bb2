/*
 * Marks the head loader running, sends one 0x123 message so its handler refreshes the clip level,
 * then sleeps 18 ms on the calling thread; there is no loop.
 */
package com.dalretia.kanjia.ui;

class CustomClipHeadLoadingRunnable implements Runnable {
    final CustomClipHeadLoading loading;

    CustomClipHeadLoadingRunnable(CustomClipHeadLoading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        loading.running = true;
        loading.handler.sendEmptyMessage(0x123);
        /* 暂停18ms */
        try {
            Thread.sleep(18);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
