/*
 * LRU cache of bitmaps keyed by string that measures each entry in bytes, so the maxSize passed in
 * is a byte budget rather than an entry count.
 */
package com.dalretia.kanjia.tool;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

	final ImageManager2 manager;

	BitmapLruCache(ImageManager2 manager, int maxSize) {
		super(maxSize);
		this.manager = manager;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmapSize(key, bitmap);
	}

	protected int bitmapSize(String key, Bitmap bitmap) {
		// Row bytes times height; for example, a 100x50 ARGB_8888 bitmap costs 400 * 50 = 20000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
