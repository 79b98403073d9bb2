/*
 * On any touch of the view it is attached to, hides the soft keyboard and collapses ChatActivity's
 * more, emoji and button panels. It also resets the emoji toggle to its unselected icon.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    HideKeyboardTouchListener(ChatActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.more.setVisibility(View.GONE);
        activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
        activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
        activity.emojiIconContainer.setVisibility(View.GONE);
        activity.btnContainer.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
