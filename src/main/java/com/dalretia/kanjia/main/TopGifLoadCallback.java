package com.dalretia.kanjia.main;

import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.dalretia.kanjia.net.APIManager;

import java.nio.ByteBuffer;

/**
 * The animated cover of the goods detail pager has loaded: it is decoded and shown in place of
 * the still cover.
 */
class TopGifLoadCallback implements APIManager.OnLoadBytes {
	final GoodsPagerItemClickListener listener;

	TopGifLoadCallback(GoodsPagerItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLoadBytesOk(byte[] bys) {
		GoodsDetailActivity activity = listener.activity;
		// This is null when the bytes are empty or cannot be decoded, and showGif is called either
		// way.
		activity.gdrawable = decode(activity, bys);
		activity.showGif();
	}

	private static Drawable decode(GoodsDetailActivity activity, byte[] bys) {
		if (bys == null || bys.length == 0) {
			return null;
		}
		// ImageDecoder and AnimatedImageDrawable exist only from API 28.
		if (Build.VERSION.SDK_INT >= 28) {
			try {
				Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bys)));
				if (drawable instanceof AnimatedImageDrawable) {
					((AnimatedImageDrawable) drawable).start();
				}
				return drawable;
			} catch (Exception e) {
				// Fall back to the first frame below.
			}
		}
		// BitmapFactory gives only the first frame of an animation, or null when the bytes are not
		// an image.
		android.graphics.Bitmap bitmap = BitmapFactory.decodeByteArray(bys, 0, bys.length);
		return bitmap == null ? null : new BitmapDrawable(activity.getResources(), bitmap);
	}
}
