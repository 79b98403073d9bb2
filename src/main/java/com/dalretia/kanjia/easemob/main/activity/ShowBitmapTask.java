/*
 * Shows the downloaded image in ShowBigImage after a successful download, decoding the local file
 * against the screen size.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.dalretia.kanjia.easemob.main.utils.ImageCache;

class ShowBitmapTask implements Runnable {

    final FileDownloadCallback callback;

    ShowBitmapTask(FileDownloadCallback callback) {
        this.callback=callback;
    }

    @Override
    public void run() {
        DisplayMetrics metrics = new DisplayMetrics();
        callback.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // The width and height come from the default display's metrics and are passed as the
        // target size.
        callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.localFilePath, screenWidth, screenHeight);
        // A null bitmap means decoding failed: the default image is shown and isDownloaded is left
        // unchanged. On success the bitmap is cached under its file path and marked as downloaded.
        if(callback.activity.bitmap==null){
            callback.activity.image.setImageResource(callback.activity.default_res);
        }else{
            callback.activity.image.setImageBitmap(callback.activity.bitmap);
            ImageCache.getInstance().put(callback.activity.localFilePath, callback.activity.bitmap);
            callback.activity.isDownloaded = true;
        }
        // The progress dialog is dismissed on both outcomes, when one exists.
        if (callback.activity.pd!=null) {
            callback.activity.pd.dismiss();
        }
    }
}
