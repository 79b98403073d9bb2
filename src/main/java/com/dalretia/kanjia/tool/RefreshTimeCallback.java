/*
 * Callback that, when invoked, calls runServiceTime on the instance returned by
 * MainApp.getAppInstance().
 */
package com.dalretia.kanjia.tool;

import com.dalretia.kanjia.main.MainApp;

class RefreshTimeCallback implements MainApp.RefreshViewTimeCallBack {

    @Override
    public void callback() {
        MainApp.getAppInstance().runServiceTime();
    }
}
