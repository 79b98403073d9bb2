/*
 * Shows a downloaded bitmap in an image-viewer page. When the bitmap arrives, it replaces the
 * progress bar and placeholder ImageView with the zoomable PhotoView.
 */
package com.dalretia.kanjia.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.net.APIManager;

import uk.co.senab.photoview.PhotoView;

class BitmapLoadCallback implements APIManager.LoadEndCallBackBitmap {
    private final View rootView;
    private final ImageView imageView;
    /**
     * When true, the PhotoView is switched to FIT_CENTER before it is shown.
     */
    private final boolean scale;
    private final PhotoView photoView;
    final ImagesActivity activity;

    BitmapLoadCallback(ImagesActivity activity, View rootView, ImageView imageView, boolean scale, PhotoView photoView) {
        this.activity = activity;
        this.rootView = rootView;
        this.imageView = imageView;
        this.scale = scale;
        this.photoView = photoView;
    }

    public void callback(Bitmap bitmap) {
        // A null bitmap changes nothing, so the progress bar and placeholder stay visible.
        if(bitmap != null) {
            this.rootView.findViewById(R.id.progressBar1).setVisibility(View.GONE);
            this.imageView.setVisibility(View.GONE);
            if(this.scale) {
                this.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            this.photoView.setVisibility(View.VISIBLE);
            this.photoView.setImageBitmap(bitmap);
        }

    }
}
