/*
 * Hands each timer tick to app.mHandler, so app.timeNotify runs on the handler's thread.
 */
package com.dalretia.kanjia.main;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final MainApp app;

    RefreshTimerTask(MainApp app){
        this.app = app;
    }

    @Override
    public void run() {
        app.mHandler.post(new TimeNotifyRunnable(this));
    }
}
