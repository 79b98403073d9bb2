/*
 * Updates one image page once a load ends. On success it hides the progress bar in rootView and
 * shows the ImageView. On failure it hides the progress bar and shows a toast.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.net.APIManager;

class ImagesLoadCallback implements APIManager.LoadEndCallBack {
    private final View rootView;
    private final ImageView imageView;
    private final boolean scale;
    final ImagesActivity activity;

    ImagesLoadCallback(ImagesActivity activity, View rootView, ImageView imageView, boolean scale) {
        this.activity = activity;
        this.rootView = rootView;
        this.imageView = imageView;
        this.scale = scale;
    }

    public void callback() {
        this.rootView.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        // The view is hidden while the scale type changes and shown again at the end, so it always
        // finishes visible.
        this.imageView.setVisibility(View.GONE);
        if(this.scale) {
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        this.imageView.setVisibility(View.VISIBLE);
    }

    public void onFail() {
        this.rootView.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        // The ImageView's visibility is left as it was; only the spinner goes away.
        Toast.makeText(this.activity, "加载失败", Toast.LENGTH_SHORT).show();
    }
}
