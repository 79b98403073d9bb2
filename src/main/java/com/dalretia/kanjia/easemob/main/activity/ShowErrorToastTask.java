/*
 * Shows a short toast with the relogin error message and a fixed suffix. It uses the ChatActivity
 * reached through ReloginCallback and ReloginClickListener.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.widget.Toast;

class ShowErrorToastTask implements Runnable {

    final ReloginCallback parent;
    private final String message;

    ShowErrorToastTask(ReloginCallback parent, String message) {
        this.parent=parent;
        this.message=message;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.activity, message+"客服系统异常,请重请稍后重试", Toast.LENGTH_SHORT).show();
    }

}
