/*
 * Posted by LoginCallback after a failed login. It shows a short toast with the error message and
 * a fixed suffix, then finishes ChatActivity.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.widget.Toast;

class ShowLoginErrorTask implements Runnable {

    final LoginCallback parent;
    private final String message;

    ShowLoginErrorTask(LoginCallback parent, String message) {
        this.parent=parent;
        this.message=message;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, message + ",请稍后重试", Toast.LENGTH_SHORT).show();

        parent.activity.finish();
    }
}
