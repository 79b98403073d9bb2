/*
 * Cancel listener with an empty body, so cancelling the dialog triggers nothing extra.
 */
package com.dalretia.kanjia.tool;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
