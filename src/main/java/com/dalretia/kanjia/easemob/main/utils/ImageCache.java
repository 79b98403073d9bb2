package com.dalretia.kanjia.easemob.main.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Decoded chat pictures by key (a file path), up to an eighth of the memory the app may use.
 */
public class ImageCache {

	private static final ImageCache instance = new ImageCache();

	private final LruCache<String, Bitmap> cache;

	private ImageCache() {
		// Both the limit and sizeOf are in kilobytes. With 64 MB of heap, the cache holds 8192 KB.
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Must use the same unit as maxKb, or the limit means nothing.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	public static ImageCache getInstance() {
		return instance;
	}

	public Bitmap put(String key, Bitmap bitmap) {
		return cache.put(key, bitmap);
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}
}
