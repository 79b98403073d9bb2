/*
 * Closes ShowBigImage when the user taps the photo, using the PhotoView tap callback.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapCloseListener implements PhotoViewAttacher.OnPhotoTapListener{

    final ShowBigImage activity;

    PhotoTapCloseListener(ShowBigImage activity) {
        this.activity=activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }
}
