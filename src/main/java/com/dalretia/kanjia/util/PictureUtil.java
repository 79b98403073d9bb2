/*
 * Shrinks, encodes, stores and locates images on Android. A file path is decoded in two passes:
 * bounds first, then with an inSampleSize from calculateInSampleSize, and the result can be
 * JPEG-encoded at quality 40 and Base64-encoded. compressImage chains comp (downsampling toward
 * 500 by 600), a quality loop down to about 600 KB and saveImage, which writes a timestamped JPEG
 * under Pictures/kanjia and recycles the bitmap it is given. The remaining helpers read the EXIF
 * rotation, build album files under the public Pictures directory and ask the media scanner to
 * index a file.
 */
package com.dalretia.kanjia.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.dalretia.kanjia.photo.BitmapUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureUtil {
	
	/**
	 * getSmallBitmap receives wH as its reqWidth and wW as its reqHeight. Base64.DEFAULT inserts
	 * line breaks into the returned text.
	 */
	public static String bitmapToString(String PATH, int wH, int wW) {
		
        Bitmap bm = getSmallBitmap(PATH, wH, wW);//压缩图片
        /*
         * Bitmap.CompressFormat 
         * PNG      Compress to the PNG format.  PNG is lossless.
		 * JPEG     Compress to the JPEG format.  quality of 0 means compress for
         * 				the smallest size.  100 means compress for max visual quality
		 * WEBP     Compress to the WEBP format.  quality of 0 means compress for
         * 				the smallest size.  100 means compress for max visual quality
         */
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] b = baos.toByteArray();
 
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
	
	/**
	 * Rounds each dimension's ratio to its target and keeps the smaller one, so the sampled image
	 * stays at about the requested size or larger. Example: a 4000x3000 image with reqWidth 500
	 * and reqHeight 600 gives widthRatio 8 and heightRatio 5, so 5 is returned; the decoder then
	 * rounds down to a power of two and samples by 4. Returns 1 when neither side exceeds its
	 * target. A very lopsided image can yield 0, which the decoder treats as 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 原始图片的宽高
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}
	
	/**
	 * The two decodes must run in this order. The first, with inJustDecodeBounds, only fills
	 * outWidth and outHeight, so calculateInSampleSize sees the real size. The second returns the
	 * sampled pixels.
	 */
	public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {

		// 首先不加载图片,仅获取图片尺寸
		final BitmapFactory.Options options = new BitmapFactory.Options();

		// 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
		options.inJustDecodeBounds = true;
		// 此时仅会将图片信息会保存至options对象内
		BitmapFactory.decodeFile(filePath, options);
		
		// 计算压缩比例,如inSampleSize=4时,图片会压缩成原图的1/4
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		
		// 图片解析后会保存在里面,下面将inJustDecodeBounds设为false表示不仅仅加载尺寸
		options.inJustDecodeBounds = false;
			
		// decodeFile returns null for a missing or undecodable file; that result and the path both
		// go to BitmapUtil.reviewPicRotate.
		return BitmapUtil.reviewPicRotate(BitmapFactory.decodeFile(filePath,
				options), filePath);
	}

	/*
	 * 删除临时文件 
	 */
	public static void deleteTempFile(String filePath) {
		// The boolean result of delete is ignored, so a failed delete is silent.
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}

	/*
	 * 将文件添加到相册中
	 */
	public static void galleryAddPic(Context context, String filePath) {
		// Asks the media scanner, by a broadcast carrying a file Uri, to index the file so gallery
		// apps can list it.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(filePath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}

	/*
	 * 获取存放照片的相册
	 */
	public static File getAlbumDir(String albumName) {
		// Creates the album folder under the public Pictures directory on first use. The mkdirs
		// result is not checked, so the returned directory may still not exist.
		File storageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				getAlbumName(albumName));
		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}
		return storageDir;
	}

	/*
	 * 最终显示的名称
	 */
	public static String getAlbumName(String albumName) {
		return albumName;
	}

	/**
	 * Only builds a File named imageFileName plus .jpg and writes nothing, though getAlbumDir may
	 * create the folder.
	 */
	public static File createImageFile(String albumName, String imageFileName) {
		String imageName = imageFileName + ".jpg";
		File storageDir = getAlbumDir(albumName);
		File imageFile = new File(storageDir, imageName);
		return imageFile;
	}

	/**
	 * 保存图片
	 * 
	 * @param bitmap
	 * @return
	 */
	public static String saveImage(Bitmap bitmap) {
		// Returns null for a null bitmap or for any exception while writing; otherwise it returns
		// the absolute path. The name carries a timestamp to the second, so two saves within one
		// second use the same path and the later one overwrites the file.
		String path = null;
		
		if (bitmap != null) {
			
			String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
			dir += "/kanjia";
			File fileDr = new File(dir);
			if (!fileDr.exists()) {
				fileDr.mkdirs();
			}
			
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss"); 
			String date = df.format(new Date());
			path = dir + "/" + "kanjia_" + date + ".jpg";
			File file = new File(path);
			
			FileOutputStream fos = null;
			try {
				file.createNewFile();
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} catch (Exception e) {
				path = null;
			} finally {
				// The bitmap is recycled even on failure, so callers must not use it after this
				// call.
				bitmap.recycle();
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
			}
		}
		
		return path;
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	public static int readPictureDegree(String path) {

		// Stays 0 when the file can't be read for EXIF (IOException) or when its orientation is
		// anything other than the three plain rotations, such as a mirrored value.
		int degree = 0;

		try {

			ExifInterface exifInterface = new ExifInterface(path);

			int orientation = exifInterface.getAttributeInt(

			ExifInterface.TAG_ORIENTATION,

			ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {

			case ExifInterface.ORIENTATION_ROTATE_90:

				degree = 90;

				break;

			case ExifInterface.ORIENTATION_ROTATE_180:

				degree = 180;

				break;

			case ExifInterface.ORIENTATION_ROTATE_270:

				degree = 270;

				break;

			}

		} catch (IOException e) {
		}
		return degree;
	}

	/**
	 * 压缩图片
	 * 
	 * @param bitmap
	 * @return 文件路径
	 */
	public static String compressImage(Bitmap bitmap) {
		
		// The loop compares whole kilobytes using integer division. For example, 615000 bytes
		// counts as 600 KB and stops the loop, while 620000 bytes counts as 605 KB and forces
		// another try. Qualities run 100, then 90, 80 and so on, each encoded from the same
		// downsampled bitmap rather than from the previous JPEG.
		Bitmap bmp = comp(bitmap);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 90;
		// 循环判断如果压缩后图片是否大于600kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > 600) {
			baos.reset();// 重置baos即清空baos
			bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		// The saved file is a fresh quality-100 encoding of the decoded pixels, not the bytes the
		// loop measured. saveImage recycles this decoded bitmap, while the caller's bitmap and bmp
		// are left alone.
		return saveImage(BitmapFactory.decodeStream(isBm, null, null));
	}

	//按比例进行压缩
	private static Bitmap comp(Bitmap image) {

		// Re-encodes the image as JPEG, at quality 60 when the quality-100 result is over 1024 KB.
		// It then decodes the bytes back with a sample size aiming at 500 wide by 600 high.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出

			baos.reset();// 重置baos即清空baos

			image.compress(Bitmap.CompressFormat.JPEG, 60, baos);// 以质量60重新压缩，把压缩后的数据存放到baos中

		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		BitmapFactory.Options newOpts = new BitmapFactory.Options();

		newOpts.inJustDecodeBounds = true;

		// Bounds-only decode: it returns null and fills outWidth and outHeight in newOpts.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

		newOpts.inJustDecodeBounds = false;
		
		newOpts.inSampleSize = calculateInSampleSize(newOpts, 500, 600);

		// A new stream is needed because the bounds pass read the first one to its end.
		isBm = new ByteArrayInputStream(baos.toByteArray());

		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

		return bitmap;// 压缩好比例大小后再进行质量压缩
	}
	
}
