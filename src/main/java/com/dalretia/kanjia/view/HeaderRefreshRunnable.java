package com.dalretia.kanjia.view;

/**
 * Waits one second on the thread that runs it, then ends the header refresh.
 */
class HeaderRefreshRunnable implements Runnable{
    final PullToRefreshView view;

    HeaderRefreshRunnable(PullToRefreshView view) {
        this.view = view;
    }

    public void run() {
        try {
            // If this is posted to the UI thread, that thread is blocked for the whole second.
            Thread.sleep(1000);
            view.onHeaderRefreshComplete();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
