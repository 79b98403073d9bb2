/*
 * After a failed download, closes ShowBigImage's progress dialog and shows the default image
 * resource instead.
 */
package com.dalretia.kanjia.easemob.main.activity;

class ShowDefaultImageTask implements Runnable {

    final FileDownloadCallback callback;

    ShowDefaultImageTask(FileDownloadCallback callback) {
        this.callback=callback;
    }

    @Override
    public void run() {
        callback.activity.pd.dismiss();
        callback.activity.image.setImageResource(callback.activity.default_res);
    }
}
