/*
 * Runnable that, when run, tells the held PullToRefreshView to finish its footer refresh through
 * onFooterRefreshComplete.
 */
package com.dalretia.kanjia.view;

class FooterRefreshRunnable implements Runnable{
    final PullToRefreshView view;

    FooterRefreshRunnable(PullToRefreshView view) {
        this.view = view;
    }

    public void run() {
        view.onFooterRefreshComplete();
    }
}
