/*
 * Listens to one Universal Image Loader request for the classify fragment's top image. The target
 * ImageView is shown when loading starts and removed from layout on failure. On success the bitmap
 * is kept in the fragment's topBmp and drawn through updateImageViewData.
 */
package com.dalretia.kanjia.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ClassifyImageLoadingListener implements ImageLoadingListener{
	 final ClassifyFragment classifyFragment;
	 private final ImageView imageView;
	  ClassifyImageLoadingListener(ClassifyFragment classifyFragment, ImageView imageView)
		{
		 super();
		    this.classifyFragment=classifyFragment;
		    this.imageView=imageView;
		
		}
	
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			imageView.setVisibility(View.VISIBLE);
		}
	
		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			imageView.setVisibility(View.GONE);
		}
	
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// The field is set before the update call, which then reads that same field.
			classifyFragment.topBmp = loadedImage;
			 classifyFragment.updateImageViewData(classifyFragment.topBmp,imageView);
		}
	
		/**
		 * Cancellation leaves the view in the visible state set when loading started.
		 */
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			
		}
		
	}
