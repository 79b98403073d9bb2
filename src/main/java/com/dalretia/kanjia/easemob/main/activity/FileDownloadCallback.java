/*
 * Receives download events for ShowBigImage and forwards each to the UI thread. Success decodes
 * and shows the file, progress updates the progress dialog text, and an error deletes the local
 * file before the default image is shown.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.util.Log;

import com.easemob.cloud.CloudOperationCallback;

import java.io.File;

class FileDownloadCallback implements CloudOperationCallback {

    final ShowBigImage activity;

    FileDownloadCallback(ShowBigImage activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(String result) {

        activity.runOnUiThread(new ShowBitmapTask(this));

    }

    @Override
    public void onError(String msg) {
        Log.e("###", "offline file transfer error:" + msg);
        // Deleting whatever was written on error leaves no partial file at localFilePath.
        File file = new File(activity.localFilePath);
        if (file.exists() && file.isFile())
            file.delete();
        activity.runOnUiThread(new ShowDefaultImageTask(this));
    }

    @Override
    public void onProgress(final int progress) {
        Log.d("ease", "Progress: " + progress);
        activity.runOnUiThread(new UpdateProgressTask(this,progress));
    }

}
