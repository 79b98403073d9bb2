/*
 * Image-loader listener that casts the target view to ImageView and puts the finished bitmap into
 * it; nothing happens when either the bitmap or the view is null.
 */
package com.dalretia.kanjia.net;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageViewLoadingListener extends SimpleImageLoadingListener {
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && view != null) {
			ImageView imageView = (ImageView) view;
			imageView.setImageBitmap(loadedImage);
		}
	}
}
