/*
 * Key listener that dismisses the dialog on Back and consumes the event; every other key returns
 * false so default handling still applies.
 */
package com.dalretia.kanjia.tool;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back events with a repeat count above zero, from holding the key down, are not consumed
        // and fall through to false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog.dismiss();
            return true;
        }

        return false;
    }
}
