/*
 * Per-tick adapter that forwards each updateLimitTime call to the refresh callback, when one was
 * given, and holds no countdown of its own.
 */
package com.dalretia.kanjia.main;

class CallbackUpdater implements MainApp.UpdateTimeInterface {
    final MainApp app;
    private final MainApp.RefreshViewTimeCallBack callback;

    CallbackUpdater(MainApp app, MainApp.RefreshViewTimeCallBack callback){
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void updateLimitTime() {
        if (callback != null)
            callback.callback();
    }
}
