package com.dalretia.kanjia.photo;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.dalretia.kanjia.util.PictureUtil;

/**
 * Turns a decoded photo upright by the orientation stored in its file.
 */
public class BitmapUtil {

	/**
	 * Returns the bitmap rotated by the EXIF angle of the file at path; an upright photo, or a
	 * null bitmap, comes back as it was.
	 */
	public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
		// The file is read even when the bitmap is null.
		int degree = PictureUtil.readPictureDegree(path);
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			// The input is recycled only when a new bitmap was made. Callers must use the returned
			// bitmap, never the one passed in.
			bitmap.recycle();
		}
		return rotated;
	}
}
