/*
 * Turns an image stream into a Drawable in two decode passes. The first pass reads only the
 * bounds; from these and the target width and height it picks a sample size, rewinds the buffered
 * stream and decodes the scaled bitmap. The result is null when decoding yields no bitmap or when
 * an IOException occurs.
 */
package com.dalretia.kanjia.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public abstract class DrawableHandler extends DataHandler<Drawable> {

	private int width, height;

	public DrawableHandler(int width, int height) {
		super();
		LogTag = "RES";
		this.width = width;
		this.height = height;
	}

	@Override
	protected Drawable convertToData(InputStream resultIOStream) {
		return dealImage(resultIOStream);
	}

	
	public Drawable dealImage(InputStream mInputStream){
		Drawable mDrawable = null;
		try {
			BufferedInputStream bo = new BufferedInputStream(mInputStream);
			// Marking with Integer.MAX_VALUE lets reset rewind over everything the bounds pass
			// read, at the cost of buffering it.
			bo.mark(Integer.MAX_VALUE);
			BitmapFactory.Options options = new BitmapFactory.Options();
			//测试获得图片大小而不用读入到内存
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(bo, null, options);
			Log.v("AsyncImageLoader", "width=" + options.outWidth + "; height=" + options.outHeight);
			// The division is integer division, so Math.round has nothing left to round. A
			// 1000×800 image with a 300×300 target gives 3 and 2, and the smaller, 2, is used. A
			// width or height of 0 throws an ArithmeticException, which is not caught here.
			int sampleSize1 = Math.round(options.outWidth / width);
			int sampleSize2 = Math.round(options.outHeight / height);
			int sampleSize = sampleSize1 > sampleSize2 ? sampleSize2 : sampleSize1;

			// Images already smaller than the target give 0 and are decoded at full size;
			// BitmapFactory also rounds other sample sizes down to a power of 2.
			if (sampleSize < 1) {
				sampleSize = 1;
			}
			options.inSampleSize = sampleSize;
			Log.v("AsyncImageLoader", "图片过大，被缩放 1/" + sampleSize);
			options.inJustDecodeBounds = false;
			bo.reset();
			Bitmap bitmap = BitmapFactory.decodeStream(bo, null, options);
			// Both streams are closed only after a successful decode; when an IOException is
			// thrown, they stay open.
			mInputStream.close();
			bo.close();
        	if(bitmap != null){
        		mDrawable = new BitmapDrawable(bitmap);
        	}
		} catch (MalformedURLException e) {
			Log.v("AsyncImageLoader", "MalformedURLException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.v("AsyncImageLoader", "IOException");
			e.printStackTrace();
		}
		
		return mDrawable;
	}
	
	
}
