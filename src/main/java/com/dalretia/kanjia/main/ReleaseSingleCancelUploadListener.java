package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Cancels an upload in progress by closing the progress dialog and shutting down the activity's
 * HttpClient connection manager.
 */
class ReleaseSingleCancelUploadListener implements View.OnClickListener {
    final ReleaseSingleActivity activity;

    ReleaseSingleCancelUploadListener(ReleaseSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.upDlg.dismiss();
        // Shutting down the connection manager closes the client's connections, which ends any
        // request still running on it.
        activity.httpclient.getConnectionManager().shutdown();
    }
}
