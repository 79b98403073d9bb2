/*
 * Image loader callback that stores a finished bitmap in PicGridAdapter's bitmapList at the slot
 * fixed at construction; only the completion event is handled.
 */
package com.dalretia.kanjia.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PicGridLoadListener extends SimpleImageLoadingListener {
    final PicGridAdapter adapter;
    private final int position;

    PicGridLoadListener(PicGridAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // set needs the slot to exist already, or it throws IndexOutOfBoundsException.
        adapter.bitmapList.set(position, loadedImage);
    }

}
