/*
 * Receives the parsed reply to the userInfo POST. It passes a non-null BaseBean to the fragment's
 * setUserSetting and dismisses the dialog on every success callback, including when the bean is
 * null.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;

import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class UserInfoResponseHandler extends FastJsonHttpResponseHandler {
    final UserDialogFragment fragment;

    UserInfoResponseHandler(UserDialogFragment fragment, Context context,
                                   Class clz) {
        super(context, clz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object object) {
        // The fragment creates this handler with BaseBean.class as the target type.
        BaseBean bean = (BaseBean) object;
        handleBean(statusCode, headers, bean);
    }

    public void handleBean(int statusCode, Header[] headers,
                                  BaseBean bean) {
        if (bean != null)
            fragment.setUserSetting(bean);
        fragment.dismiss();
    }

}
