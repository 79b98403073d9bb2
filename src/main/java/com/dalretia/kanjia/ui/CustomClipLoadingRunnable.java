/*
 * Background loop that animates CustomClipLoading: while running stays true it asks the handler to
 * redraw, advances mProgress by 100 and sleeps 18 ms; clearing running ends it.
 */
package com.dalretia.kanjia.ui;

class CustomClipLoadingRunnable implements Runnable {
    final CustomClipLoading loading;

    CustomClipLoadingRunnable(CustomClipLoading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        loading.running = true;
        /* 模拟下载过程 */
        while (loading.running) {
            loading.handler.sendEmptyMessage(0x123);

            // The wrap check comes before the increment, so the level reaches 10100 once before
            // resetting: 10000 becomes 10100, then 0 plus 100 gives 100.
            if (loading.mProgress > 10000) {
                loading.mProgress = 0;
            }
            /* 每次增加100 */
            loading.mProgress += 100;

            /* 每次暂停18ms */
            try {
                Thread.sleep(18);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
