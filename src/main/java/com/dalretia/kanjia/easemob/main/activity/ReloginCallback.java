/*
 * Handles the result of the relogin started by ReloginClickListener. Success clears the app's
 * account-conflict flag, dismisses the progress dialog and reloads all conversations. Only when
 * isInitData is true does it then post initAll to the UI thread. Failure dismisses the dialog,
 * posts an error toast and finishes the activity.
 */
package com.dalretia.kanjia.easemob.main.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.ui.CustomDialog;

class ReloginCallback implements EMCallBack {

    final ReloginClickListener parent;
    private final CustomDialog pd;
    private final boolean isInitData;

    ReloginCallback(ReloginClickListener parent, CustomDialog pd, boolean isInitData) {
        this.parent=parent;
        this.pd=pd;
        this.isInitData=isInitData;
    }

    @Override
    public void onSuccess() {
        MainApp.getAppInstance().setHXAccountIsConflict(false);

        if (pd != null)
            pd.dismiss();
        MainApp.d("test", "isInitData=="+isInitData);
        try {
            // A failed reload is only logged, so the success path continues.
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The screen is rebuilt only when the dialog asked for it, once the conversations are loaded.
        if (isInitData) {
            parent.activity.runOnUiThread(new InitAllTask(this));
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, final String message) {
        if (pd != null)
            pd.dismiss();

        parent.activity.runOnUiThread(new ShowErrorToastTask(this,message));
        parent.activity.finish();
    }


}
