/*
 * Key listener for a MeFragment dialog that decides whether the back key is swallowed. In mode 1,
 * the first back press (repeat count 0) returns true and is consumed. Any other mode or key
 * returns false, so the dialog handles it normally.
 */
package com.dalretia.kanjia.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final MeFragment fragment;
    private final int mode;

    BackKeyListener(MeFragment fragment, int mode){
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode,
                         final KeyEvent event) {
            /* 屏蔽返回键 */
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (mode == 1) {
                return true;
            }
            return false;

        }
        return false;
    }
}
