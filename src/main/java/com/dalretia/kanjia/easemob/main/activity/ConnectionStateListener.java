/*
 * Watches the chat SDK connection for ChatActivity. On any disconnect it posts the error code to
 * ShowConflictTask on the UI thread; reconnection is ignored.
 */
package com.dalretia.kanjia.easemob.main.activity;

import com.easemob.EMConnectionListener;

class ConnectionStateListener implements EMConnectionListener {

    final ChatActivity activity;

    ConnectionStateListener(ChatActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onDisconnected(final int error) {
        activity.runOnUiThread(new ShowConflictTask(this,error));
    }

    @Override
    public void onConnected() {

    }

}
