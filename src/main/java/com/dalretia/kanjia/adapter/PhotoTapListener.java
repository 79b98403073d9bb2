/*
 * A tap on the photo in the image pager closes the viewer by finishing the ImagesActivity held as
 * the adapter's context. The tap coordinates are ignored.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

import com.dalretia.kanjia.main.ImagesActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final MyViewPagerAdapter adapter;

    PhotoTapListener(MyViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float arg1, float arg2) {
        ((ImagesActivity) adapter.context).finish();
    }
}
