/*
 * Stores a finished image load in the second grid's bitmapList at this listener's fixed position.
 * That slot must already exist, because set throws on an index past the end.
 */
package com.dalretia.kanjia.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ReturnPicImageLoadListener extends SimpleImageLoadingListener {
    final ReturnPicGridAdapter2 adapter;
    private final int position;

    ReturnPicImageLoadListener(ReturnPicGridAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onLoadingComplete(String s, View view,
                                  Bitmap loadedImage) {
        adapter.bitmapList.set(position, loadedImage);
    }
}
