/*
 * Runs on the UI thread after a disconnect and shows ChatActivity's offline notice through
 * showConflictDialog. Every branch here passes the same title, message and false flag.
 */
package com.dalretia.kanjia.easemob.main.activity;

class ShowConflictTask implements Runnable {

    final ConnectionStateListener parent;
    private final int error;

    ShowConflictTask(ConnectionStateListener parent, int error) {
        this.parent=parent;
        this.error=error;
    }

    @Override
    public void run() {
        if (error == -1014) {
            // 显示帐号在其他设备登陆dialog
            parent.activity.showConflictDialog("下线通知", "同一帐号已在其他设备登录", false);

        } else if (error == -1023) {
            // 显示帐号在其他设备登陆dialog
            parent.activity.showConflictDialog("下线通知", "同一帐号已在其他设备登录", false);

        } else {
            parent.activity.showConflictDialog("下线通知", "同一帐号已在其他设备登录", false);
        }
    }

}
