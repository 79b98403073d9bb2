package com.dalretia.kanjia.view;

/**
 * Ends the header refresh; it is posted one second late.
 */
class HeaderRefreshRunnable implements Runnable{
    final PullToRefreshView view;

    HeaderRefreshRunnable(PullToRefreshView view) {
        this.view = view;
    }

    public void run() {
        view.onHeaderRefreshComplete();

    }
}
