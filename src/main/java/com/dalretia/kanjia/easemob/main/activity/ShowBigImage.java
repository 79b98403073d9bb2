/*
 * Takes the first source that applies: a local uri whose file exists, then remotepath, else the
 * default drawable. A remote picture is stored in the cache dir under a name made from the path's
 * hash. Opening it a second time reads that file instead of downloading again. Pictures from files
 * are decoded against the screen size and kept in ImageCache by path. The download runs on its own
 * thread through DownloadFileTask. DownloadFileTask and FileDownloadCallback both hold this
 * activity and can reach its package-private fields.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.easemob.main.utils.ImageCache;
import com.dalretia.kanjia.main.BaseActivity;
import com.easemob.cloud.HttpFileManager;
import com.easemob.util.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * One picture at full screen; a tap closes it. Extras: "uri", a picture on the device, or
 * "remotepath" (with its "secret", if any), which is downloaded first; "default_image" is shown
 * when there is none.
 */
public class ShowBigImage extends BaseActivity {

	PhotoView image;
	ProgressDialog pd;
	Bitmap bitmap;
	String localFilePath;
	/**
	 * Shown when there is no source or decoding fails; onCreate replaces it with the default_image
	 * extra when one is given.
	 */
	int default_res = R.drawable.ic_default;
	/**
	 * Not set in this class; when true, back finishes with RESULT_OK.
	 */
	boolean isDownloaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		image = (PhotoView) findViewById(R.id.image);
		image.setOnPhotoTapListener(new PhotoTapCloseListener(this));
		default_res = getIntent().getIntExtra("default_image", R.drawable.ic_default);
		Uri uri = getIntent().getParcelableExtra("uri");
		String remotepath = getIntent().getStringExtra("remotepath");
		String secret = getIntent().getStringExtra("secret");

		if (uri != null && new File(uri.getPath()).exists()) {
			showLocal(uri.getPath());
		} else if (remotepath != null) {
			// The hash is written in hex: a path whose hashCode is 255 maps to bigimage_ff.
			localFilePath = new File(getCacheDir(), "bigimage_" + Integer.toHexString(remotepath.hashCode())).getPath();
			if (new File(localFilePath).exists()) {
				showLocal(localFilePath);
			} else {
				Map<String, String> maps = new HashMap<String, String>();
				if (secret != null) {
					maps.put("share-secret", secret);
				}
				downloadImage(remotepath, maps);
			}
		} else {
			image.setImageResource(default_res);
		}
	}

	private void showLocal(String path) {
		bitmap = ImageCache.getInstance().get(path);
		if (bitmap == null) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			bitmap = ImageUtils.decodeScaleImage(path, metrics.widthPixels, metrics.heightPixels);
			if (bitmap != null) {
				ImageCache.getInstance().put(path, bitmap);
			}
		}
		// A file that cannot be decoded shows default_res instead.
		if (bitmap == null) {
			image.setImageResource(default_res);
		} else {
			image.setImageBitmap(bitmap);
		}
	}

	/**
	 * Downloads into localFilePath on a thread of its own; FileDownloadCallback shows the
	 * progress and then the picture.
	 */
	private void downloadImage(String remoteFilePath, Map<String, String> maps) {
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage(getString(R.string.download_image_second) + "0%");
		pd.show();
		HttpFileManager httpFileMgr = new HttpFileManager();
		FileDownloadCallback callback = new FileDownloadCallback(this);
		new Thread(new DownloadFileTask(this, httpFileMgr, remoteFilePath, maps, callback)).start();
	}

	@Override
	public void onBackPressed() {
		if (isDownloaded) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
