/*
 * Image-loading callback for the liked-brand grid. It tags the target view with the image URI when
 * a load completes or fails, and ignores start and cancel events.
 */
package com.dalretia.kanjia.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class LikeBrandImageListener implements ImageLoadingListener {
    final LikeBrandGridAdapter adapter;

    LikeBrandImageListener(LikeBrandGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure the view is still tagged, and the VM is then asked to run garbage collection.
        view.setTag(imageUri);
        System.gc();
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bm) {
        view.setTag(imageUri);
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
