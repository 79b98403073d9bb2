/*
 * Handler for CustomClipHeadLoading: on message 0x123 it copies the loader's mProgress into its
 * clip drawable level, and it ignores any other message code.
 */
package com.dalretia.kanjia.ui;

import android.os.Handler;
import android.os.Message;

class CustomClipHeadLoadingHandler extends Handler {
    final CustomClipHeadLoading loading;

    CustomClipHeadLoadingHandler(CustomClipHeadLoading loading) {
        this.loading = loading;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0x123) {
            loading.mClipDrawable.setLevel(loading.mProgress);
        }
    }
}
