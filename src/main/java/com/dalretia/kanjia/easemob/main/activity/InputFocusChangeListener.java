/*
 * Switches ChatActivity's input bar background: the active drawable is shown while the text box
 * has focus, and the normal drawable once it loses focus.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.view.View;

import com.dalretia.kanjia.R;

class InputFocusChangeListener implements View.OnFocusChangeListener {

    final ChatActivity activity;

    InputFocusChangeListener(ChatActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }

    }
}
