/*
 * Fills ChatActivity's message box with the text_color string resource, replacing whatever was
 * typed.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.view.View;

import com.dalretia.kanjia.R;

class SetColorTextClickListener implements View.OnClickListener {

    final ChatActivity activity;

    SetColorTextClickListener(ChatActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEditTextContent.setText(R.string.text_color);
    }
}
