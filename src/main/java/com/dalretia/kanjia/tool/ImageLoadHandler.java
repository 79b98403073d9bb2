/*
 * Handler on the creating thread's looper that hands bitmaps loaded for ImageManager2's request
 * queue to their views, then marks the loader idle and asks for the next request.
 */
package com.dalretia.kanjia.tool;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {

	final ImageManager2 manager;

	ImageLoadHandler(ImageManager2 manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null)
			switch (msg.what) {
			// a bitmap has been loaded for the request at the head of the queue
			case 2:
				// Each what == 2 message removes the head of mRequestQueue, so results are matched
				// to requests by order, and the request is dropped even when its bitmap goes
				// unused.
				ImageManager2.ImageLoadRequest request = (ImageManager2.ImageLoadRequest) manager.mRequestQueue.remove();

				if (request != null && request.imageView != null && request.imageView.getTag() != null && request.url != null) {
					if (msg.obj instanceof Bitmap) {
						if (msg.obj != null) {
							Bitmap bitmap = (Bitmap) msg.obj;
							// The view's tag must still equal the request URL; a view now tagged
							// with another URL is left untouched.
							if (request.url.equals((String) request.imageView.getTag())) {
								manager.setImageBitmap(request.imageView, bitmap, manager.isFromNet);
								manager.isFromNet = false;
							}
						}
					}
				}
				break;
			}
		// Runs for every message, including null and other what values.
		manager.mImageLoaderIdle = true;
		if (manager.mImageLoaderHandler != null) {
			manager.sendRequest();
		}
	}
}
