/*
 * Sets ShowBigImage's progress dialog text to the download_image_second string followed by the
 * percentage; for example, 42 gives that string followed by '42%'.
 */
package com.dalretia.kanjia.easemob.main.activity;

import com.dalretia.kanjia.R;

class UpdateProgressTask implements Runnable {

    final FileDownloadCallback callback;
    private final int progress;

    UpdateProgressTask(FileDownloadCallback callback, int progress) {
        this.callback=callback;
        this.progress=progress;
    }

    @Override
    public void run() {
        callback.activity.pd.setMessage(callback.activity.getResources().getString(R.string.download_image_second) +progress + "%");

    }
}
