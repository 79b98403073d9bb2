/*
 * Runs on a worker thread after a successful getback request, sleeps one second, then posts
 * SuccessUiTask to the activity's UI thread.
 */
package com.dalretia.kanjia.main;

import android.os.SystemClock;

class DelayedSuccessTask implements Runnable {
    final GetbackResponseHandler responseHandler;

    DelayedSuccessTask(GetbackResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void run() {
        SystemClock.sleep(1000);
        responseHandler.activity.runOnUiThread(new SuccessUiTask(this));
    }
}
