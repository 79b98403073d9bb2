/*
 * Button handler on a ChatActivity dialog that logs in to the chat SDK again with the stored chat
 * name and password. A cancellable progress dialog is shown while the login runs. The outcome and
 * the isInitData choice go to ReloginCallback, which also dismisses the progress dialog.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.content.DialogInterface;

import com.easemob.chat.EMChatManager;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.SharedSetting;

class ReloginClickListener implements DialogInterface.OnClickListener {

    final ChatActivity activity;
    private final boolean isInitData;

    ReloginClickListener(ChatActivity activity, boolean isInitData) {
        this.activity=activity;
        this.isInitData=isInitData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String mUserChatName = SharedSetting.getUserChatName(activity);
        String mUserChatPsw = SharedSetting.getUserChatPsw(activity);
        // 重连登录环信
        final CustomDialog pd = CustomDialog.createDialog(activity);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("重连中...");
        pd.show();
        EMChatManager.getInstance().login(mUserChatName, mUserChatPsw, new ReloginCallback(this, pd, isInitData));
    }

}
