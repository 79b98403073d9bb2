package com.dalretia.kanjia.main;

import android.view.View;

/**
 * After a successful upload, closes the result dialog and returns result code 251 to the caller.
 */
class ReleaseSingleResultClickListener implements View.OnClickListener {
    final ReleaseSingleUploadHandler handler;

    ReleaseSingleResultClickListener(ReleaseSingleUploadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.upDlg.dismiss();
        // setResult must come before finish() for the caller to receive 251.
        handler.activity.setResult(251);
        handler.activity.finish();
    }
}
