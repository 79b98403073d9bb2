/*
 * Handles the result of a chat login started from ChatActivity, which may come with a progress
 * dialog. Success clears the app's account-conflict flag, reloads all conversations and posts
 * initAll to the UI thread. Failure sets the flag and posts a toast task that also finishes the
 * activity.
 */
package com.dalretia.kanjia.easemob.main.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.ui.CustomDialog;

class LoginCallback implements EMCallBack {

    final ChatActivity activity;
    private final CustomDialog dialog;

    LoginCallback(ChatActivity activity, CustomDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onSuccess() {
        if(dialog!=null){
            dialog.dismiss();
        }
        // 重新登录以后，清除帐号冲突标记
        MainApp.getAppInstance().setHXAccountIsConflict(false);

        // 重新加载对话
        try {
            // A failed reload is only logged, so initAll still runs.
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new InitAllAfterLoginTask(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
        if(dialog!=null){
            dialog.dismiss();
        }
        // 标记帐号冲突
        MainApp.getAppInstance().setHXAccountIsConflict(true);
        // The SDK's message is shown in the toast, followed by a fixed suffix.
        activity.runOnUiThread(new ShowLoginErrorTask(this,message));
    }
}
