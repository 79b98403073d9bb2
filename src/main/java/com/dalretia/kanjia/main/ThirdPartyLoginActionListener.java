/*
 * Receives a finished third-party platform authorization. It sets the fragment's login type from
 * the platform name and posts the user id and name to the fragment's handler as message what 3.
 * The handler then calls login3rd.
 */
package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ThirdPartyLoginActionListener implements PlatformActionListener {
    final LoginFragment fragment;

    ThirdPartyLoginActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Errors and cancels do nothing, so the login screen stays as it was.
     */
    public void onError(Platform platform, int action, Throwable throwable) {
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        String userID = platform.getDb().getUserId();
        String userName = platform.getDb().getUserName();
        String type = platform.getDb().getPlatformNname();
        // "QZone" sets type 1 and "SinaWeibo" sets type 2. Any other platform leaves loginType at
        // its previous value.
        if("QZone".equals(type)) {
            this.fragment.loginType = 1;
        } else if("SinaWeibo".equals(type)) {
            this.fragment.loginType = 2;
        }

        Message msg = new Message();
        msg.what = 3;
        Bundle bundle = new Bundle();
        bundle.putString("id", userID);
        bundle.putString("name", userName);
        msg.setData(bundle);
        // Sending through the handler moves login3rd onto the handler's thread instead of this
        // callback's thread.
        this.fragment.mHandler.sendMessage(msg);
    }

    public void onCancel(Platform platform, int action) {
    }
}
