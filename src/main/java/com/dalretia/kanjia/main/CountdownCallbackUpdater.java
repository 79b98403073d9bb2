/*
 * Per-tick countdown that decrements remainingSeconds and, when it reaches zero, fires the
 * optional callback and removes itself from the app's mTs collection.
 */
package com.dalretia.kanjia.main;

class CountdownCallbackUpdater implements MainApp.UpdateTimeInterface {
    final MainApp app;
    private final MainApp.RefreshViewTimeCallBack callback;
    int remainingSeconds;

    CountdownCallbackUpdater(MainApp app, int remainingSeconds, MainApp.RefreshViewTimeCallBack callback){
        this.app = app;
        this.callback = callback;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void updateLimitTime() {
        // The decrement comes before the zero check, so a start of 3 fires on the third tick. A
        // start of 0 or less goes negative and never equals zero.
        remainingSeconds--;
        int min = remainingSeconds / 60;
        int sec = remainingSeconds % 60;
        String minStr = min < 10 ? "0" + min : String.valueOf(min);
        String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);
        String timeStr = minStr + ":" + secStr;
        if (remainingSeconds == 0) {
            if (callback != null)
                callback.callback();
            app.mTs.remove(this);
        }
    }
}
