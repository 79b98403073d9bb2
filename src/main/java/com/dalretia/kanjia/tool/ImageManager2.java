/*
 * Serves image requests through a queue and a single loader thread. displayImage answers at once
 * from the memory cache, or else queues a request. sendRequest hands the head request to the
 * loader thread only while mImageLoaderIdle is true, so loads run one after another. The loader
 * looks in memory, then in the disk cache file, then downloads, storing what it finds, and posts
 * the bitmap as MSG_LOADED to mImageManagerHandler. mRequestQueue is shared by both threads and
 * guarded by its own lock.
 */
package com.dalretia.kanjia.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Loads images into ImageViews one at a time: from memory, else from the disk cache ("cache_"
 * files in the app's cache directory), else from the network. A view shows the image of the url
 * it is tagged with; an image that came from the network fades in.
 */
public class ImageManager2 {

	private static final int MSG_LOAD = 1;
	// ImageLoadHandler's message: a bitmap for the request at the head of the queue
	private static final int MSG_LOADED = 2;

	private static ImageManager2 instance;

	private final Context context;
	private final BitmapLruCache mMemoryCache;
	final Queue<ImageLoadRequest> mRequestQueue = new LinkedList<ImageLoadRequest>();
	private final Handler mImageManagerHandler;
	Handler mImageLoaderHandler;
	/**
	 * False from the moment a request is sent until the loader is marked idle again; while false,
	 * sendRequest does nothing.
	 */
	boolean mImageLoaderIdle = true;
	boolean isFromNet;

	private ImageManager2(Context context) {
		this.context = context.getApplicationContext();
		// One eighth of the largest heap in bytes, capped to an int: a 268435456-byte heap gives
		// 33554432.
		int memory = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		mMemoryCache = new BitmapLruCache(this, memory);
		mImageManagerHandler = new ImageLoadHandler(this);
		HandlerThread loaderThread = new HandlerThread("ImageManager2");
		loaderThread.start();
		// A single HandlerThread, so bitmaps are loaded one at a time off the caller's thread.
		mImageLoaderHandler = new ImageLoaderHandler(loaderThread);
	}

	public static synchronized ImageManager2 from(Context context) {
		// Synchronized so two first calls cannot build two managers; only the first caller's
		// application context is kept.
		if (instance == null) {
			instance = new ImageManager2(context);
		}
		return instance;
	}

	/**
	 * Shows the image of url in imageView, with resId until it is there.
	 */
	public void displayImage(ImageView imageView, String url, int resId) {
		if (imageView == null) {
			return;
		}
		// Tagged before any early return, so the view's tag always names its latest url.
		imageView.setTag(url);
		if (url == null || url.length() == 0) {
			// A resId of 0 or less means no placeholder.
			if (resId > 0) {
				imageView.setImageResource(resId);
			}
			return;
		}
		Bitmap bitmap = mMemoryCache.get(url);
		if (bitmap != null) {
			setImageBitmap(imageView, bitmap, false);
			return;
		}
		if (resId > 0) {
			imageView.setImageResource(resId);
		}
		synchronized (mRequestQueue) {
			mRequestQueue.add(new ImageLoadRequest(url, imageView));
		}
		sendRequest();
	}

	/**
	 * Starts the request at the head of the queue when the loader is idle.
	 */
	void sendRequest() {
		ImageLoadRequest request;
		synchronized (mRequestQueue) {
			if (!mImageLoaderIdle || mRequestQueue.isEmpty()) {
				return;
			}
			// peek leaves the request at the head of the queue, where MSG_LOADED expects to find
			// it.
			request = mRequestQueue.peek();
			mImageLoaderIdle = false;
		}
		mImageLoaderHandler.sendMessage(mImageLoaderHandler.obtainMessage(MSG_LOAD, request));
	}

	void setImageBitmap(ImageView imageView, Bitmap bitmap, boolean isTran) {
		// Cross-fades from a transparent layer to the bitmap over 300 ms.
		if (isTran) {
			TransitionDrawable td = new TransitionDrawable(new Drawable[] { new ColorDrawable(0),
					new BitmapDrawable(context.getResources(), bitmap) });
			td.setCrossFadeEnabled(true);
			imageView.setImageDrawable(td);
			td.startTransition(300);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	// loader thread: disk cache, else network
	private Bitmap loadBitmap(String url) {
		// Checked again because a second request for the same url may have been queued before the
		// first one was cached.
		Bitmap bitmap = mMemoryCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		// The disk file name is built from the url's hash code in hex; e.g. hash 255 gives
		// "cache_ff".
		File file = new File(context.getCacheDir(), "cache_" + Integer.toHexString(url.hashCode()));
		if (file.exists()) {
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		if (bitmap == null) {
			byte[] data = download(url);
			if (data != null) {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap != null) {
					// The downloaded bytes are saved only after they decode, so the disk cache
					// holds only images that decoded.
					save(file, data);
					isFromNet = true;
				}
			}
		}
		if (bitmap != null) {
			mMemoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	private static byte[] download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure, including a timeout after 10 seconds or a status other than 200, yields
			// null.
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void save(File file, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write removes the partial file so it is not decoded later.
			file.delete();
		}
	}

	private class ImageLoaderHandler extends Handler {
		ImageLoaderHandler(HandlerThread thread) {
			super(thread.getLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_LOAD) {
				ImageLoadRequest request = (ImageLoadRequest) msg.obj;
				Bitmap bitmap = loadBitmap(request.url);
				// The result is posted even when it is null, after every failed load.
				mImageManagerHandler.sendMessage(mImageManagerHandler.obtainMessage(MSG_LOADED, bitmap));
			}
		}
	}

	static class ImageLoadRequest {
		final String url;
		final ImageView imageView;

		ImageLoadRequest(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}
	}
}
