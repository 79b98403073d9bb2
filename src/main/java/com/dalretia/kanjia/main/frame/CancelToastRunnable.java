/*
 * Cancels the toast held in the main activity's mToast field, and does nothing if no toast has
 * been stored yet.
 */
package com.dalretia.kanjia.main.frame;

class CancelToastRunnable implements Runnable {
    final MainActivity activity;
    CancelToastRunnable(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.mToast != null) activity.mToast.cancel();
    }
}
