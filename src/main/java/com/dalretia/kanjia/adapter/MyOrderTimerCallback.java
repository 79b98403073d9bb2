/*
 * Forwards each tick of the app-wide refresh timer to the order adapter's endTime.
 */
package com.dalretia.kanjia.adapter;

import com.dalretia.kanjia.main.MainApp;

class MyOrderTimerCallback implements MainApp.RefreshViewTimeCallBack {
    final MyOrderAdapter adapter;

    MyOrderTimerCallback(MyOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void callback() {
        adapter.endTime();
    }
}
