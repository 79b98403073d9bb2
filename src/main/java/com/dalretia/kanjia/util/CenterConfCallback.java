/*
 * Handles the server reply holding the personal-center link config. A successful reply is stored
 * app-wide through MainApp.setConfLinks, and its links are then passed to the owning
 * PersonalLinkUtils listener if one is set. A null or failed reply is ignored, so the listener is
 * not called in that case.
 */
package com.dalretia.kanjia.util;

import android.content.Context;

import com.dalretia.kanjia.bean.CenterConfBean;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class CenterConfCallback extends FastJsonHttpResponseHandler {
    final PersonalLinkUtils utils;

    CenterConfCallback(PersonalLinkUtils utils, Context context, Class getClass) {
        super(context, getClass);
        this.utils = utils;
    }

    public void onSuccess(int statusCode, Header[] headers, Object response) {
        handlePersonalLinkConfResult(statusCode, headers, (CenterConfBean) response);
    }

    public void handlePersonalLinkConfResult(int statusCode, Header[] headers, CenterConfBean responce) {
        if (responce != null && responce.success()) {
            MainApp.getAppInstance().setConfLinks(responce);
            // The listener is read when the reply arrives, so a listener set after the request was
            // sent still receives the links.
            if (this.utils.mOnLoadDataListener != null) {
                this.utils.mOnLoadDataListener.execute(responce.getLinks());
            }
        }
    }
}
