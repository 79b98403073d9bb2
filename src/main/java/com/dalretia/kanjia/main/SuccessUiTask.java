/*
 * Posted to the UI thread by DelayedSuccessTask; it calls the getback activity's sendSuccess
 * through the task's response handler.
 */
package com.dalretia.kanjia.main;

class SuccessUiTask implements Runnable {
    final DelayedSuccessTask delayedTask;

    SuccessUiTask(DelayedSuccessTask delayedTask) {
        this.delayedTask = delayedTask;
    }

    public void run() {
        delayedTask.responseHandler.activity.sendSuccess();

    }
}
