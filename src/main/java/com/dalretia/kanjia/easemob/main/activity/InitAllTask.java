/*
 * Runs ChatActivity.initAll, which it reaches through ReloginCallback and its
 * ReloginClickListener, after a successful relogin.
 */
package com.dalretia.kanjia.easemob.main.activity;

class InitAllTask implements Runnable {

    final ReloginCallback parent;

    InitAllTask(ReloginCallback parent) {
        this.parent=parent;
    }

    @Override
    public void run() {
        parent.parent.activity.initAll();
    }
}
