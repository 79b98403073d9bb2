/*
 * Per-tick countdown that decrements remainingSeconds and writes it to timeView as zero-padded
 * minutes and seconds. At zero it fires the optional callback and removes itself from the app's
 * mTs collection.
 */
package com.dalretia.kanjia.main;

import android.widget.TextView;

class CountdownTextUpdater implements MainApp.UpdateTimeInterface {
    final MainApp app;
    private final TextView timeView;
    private final MainApp.RefreshViewTimeCallBack callback;
    int remainingSeconds;

    CountdownTextUpdater(MainApp app, int remainingSeconds, TextView timeView, MainApp.RefreshViewTimeCallBack callback){
        this.app = app;
        this.timeView = timeView;
        this.callback = callback;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void updateLimitTime() {
        remainingSeconds--;
        // Example: 125 left after the decrement gives min 2 and sec 5, shown as "02:05". Counts of
        // 100 minutes or more print three minute digits.
        int min = remainingSeconds / 60;
        int sec = remainingSeconds % 60;
        String minStr = min < 10 ? "0" + min : String.valueOf(min);
        String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);
        String timeStr = minStr + ":" + secStr;
        timeView.setText(timeStr);
        if (remainingSeconds == 0) {
            if (callback != null)
                callback.callback();
            app.mTs.remove(this);
        }
    }
}
