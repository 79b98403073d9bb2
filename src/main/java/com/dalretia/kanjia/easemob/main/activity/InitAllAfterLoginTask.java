/*
 * Runs ChatActivity.initAll on the UI thread after LoginCallback reports a successful login.
 */
package com.dalretia.kanjia.easemob.main.activity;

class InitAllAfterLoginTask implements Runnable {

    final LoginCallback parent;

    InitAllAfterLoginTask(LoginCallback parent) {
        this.parent=parent;
    }

    @Override
    public void run() {

        parent.activity.initAll();

    }
}
