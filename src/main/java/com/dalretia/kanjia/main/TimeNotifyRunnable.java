/*
 * Runnable posted by RefreshTimerTask that calls timeNotify() through the task's app reference.
 */
package com.dalretia.kanjia.main;

class TimeNotifyRunnable implements Runnable {
    final RefreshTimerTask timerTask;

    TimeNotifyRunnable(RefreshTimerTask timerTask){
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.app.timeNotify();
    }
}
