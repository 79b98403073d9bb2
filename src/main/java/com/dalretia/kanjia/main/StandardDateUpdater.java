/*
 * Per-tick updater showing the time left until endTime, given in seconds, as formatted by
 * app.getStandardDate. The difference is computed in milliseconds against the current clock. Once
 * it is zero or less, the optional callback fires and the updater removes itself from mTs.
 */
package com.dalretia.kanjia.main;

import android.widget.TextView;

class StandardDateUpdater implements MainApp.UpdateTimeInterface {
    final MainApp app;
    private final TextView timeView;
    private final MainApp.RefreshViewTimeCallBack callback;
    int endTime;

    StandardDateUpdater(MainApp app, int endTime, TextView timeView, MainApp.RefreshViewTimeCallBack callback){
        this.app = app;
        this.timeView = timeView;
        this.callback = callback;
        this.endTime = endTime;
    }

    @Override
    public void updateLimitTime() {
        int timeDiff = (int) (endTime * 1000 - System.currentTimeMillis()) - 1;
        String timeStr = app.getStandardDate(timeDiff);
        timeView.setText(timeStr);
        if (timeDiff <= 0) {
            if (callback != null)
                callback.callback();
            app.mTs.remove(this);
        }
    }
}
