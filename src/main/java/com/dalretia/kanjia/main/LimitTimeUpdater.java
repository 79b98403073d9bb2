/*
 * Tick handler for a 15-minute window beginning at startTime, showing the remaining minutes in
 * hourView and seconds in minuteView. Each tick recomputes from the wall clock rather than
 * counting ticks, so late or skipped ticks cause no drift. When exactly zero seconds remain, the
 * optional background resource is applied and the callback runs.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.TextView;

class LimitTimeUpdater implements MainApp.UpdateTimeInterface {
    final MainApp app;
    private final String startTime;
    private final TextView hourView;
    private final TextView minuteView;
    private final View backgroundView;
    private final int backgroundRes;
    private final MainApp.RefreshViewTimeCallBack callback;

    LimitTimeUpdater(MainApp app, String startTime, TextView hourView, TextView minuteView,
                     View backgroundView, int backgroundRes, MainApp.RefreshViewTimeCallBack callback){
        this.app = app;
        this.startTime = startTime;
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.backgroundView = backgroundView;
        this.backgroundRes = backgroundRes;
        this.callback = callback;
    }

    @Override
    public void updateLimitTime() {
        // The parsed start is treated as epoch milliseconds, since it is subtracted from
        // currentTimeMillis.
        long startTime = MainApp.getLimitStartTime(this.startTime);
        long nowTime = System.currentTimeMillis();
        long backS = (nowTime - startTime) / 1000;
        long maxS = 15 * 60;
        // Example: 200 s elapsed leaves forS 700, shown as "11" and "40". Once more than 900 s
        // have elapsed, the views are no longer updated.
        if (backS <= maxS) {
            long forS = maxS - backS;
            long forM = forS / 60;
            if (forM < 10) {
                hourView.setText("0" + forM);
            } else {
                hourView.setText(forM + "");
            }
            long forS2 = forS % 60;
            if (forS2 < 10) {
                minuteView.setText("0" + forS2);
            } else {
                minuteView.setText(forS2 + "");
            }
            // backS is whole seconds, so this fires only if a tick lands while elapsed time is
            // between 900 and 901 seconds.
            if (forS == 0) {
                if (backgroundView != null)
                    backgroundView.setBackgroundResource(backgroundRes);
                if (callback != null)
                    callback.callback();
            }
        }
    }
}
