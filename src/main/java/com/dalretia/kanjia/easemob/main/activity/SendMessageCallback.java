/*
 * Callback for a message sent from ChatActivity. When the send succeeds, the message is removed
 * from the local conversation by its id, on the UI thread. Progress and errors are ignored.
 */
package com.dalretia.kanjia.easemob.main.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.dalretia.kanjia.main.MainApp;

class SendMessageCallback implements EMCallBack {

    final ChatActivity activity;
    private final EMMessage message;

    SendMessageCallback(ChatActivity activity, EMMessage message) {
        this.activity=activity;
        this.message=message;
    }

    @Override
    public void onSuccess() {
        MainApp.d("test", "发送成功");
        String uuid = message.getMsgId();
        activity.runOnUiThread(new RemoveMessageTask(this,uuid));
    }

    @Override
    public void onProgress(int progress, String status) {
    }
    @Override
    public void onError(int code, String message) {
    }
}
