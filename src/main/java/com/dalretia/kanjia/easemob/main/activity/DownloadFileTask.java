/*
 * Runnable that downloads one remote file into the ShowBigImage activity's localFilePath through
 * the SDK's HttpFileManager. It reports progress and the outcome to the callback it was given.
 */
package com.dalretia.kanjia.easemob.main.activity;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class DownloadFileTask implements Runnable {

    final ShowBigImage activity;
    private final HttpFileManager httpFileMgr;
    private final String remoteFilePath;
    private final Map<String, String> maps;
    private final CloudOperationCallback callback;

    DownloadFileTask(ShowBigImage activity, HttpFileManager httpFileMgr, String remoteFilePath,
                     Map<String, String> maps, CloudOperationCallback callback) {
        this.activity=activity;
        this.httpFileMgr=httpFileMgr;
        this.remoteFilePath=remoteFilePath;
        this.maps=maps;
        this.callback=callback;
    }

    @Override
    public void run() {
        // localFilePath is read when run() executes, not when the task is built, so it must be set
        // on the activity before the task starts. maps is passed through unchanged.
        httpFileMgr.downloadFile(remoteFilePath, activity.localFilePath, maps, callback);
    }
}
