/*
 * Fills ChatActivity's message box with the text_kuaidi string resource, replacing whatever was
 * typed.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.view.View;

import com.dalretia.kanjia.R;

class SetExpressTextClickListener implements View.OnClickListener {

    final ChatActivity activity;

    SetExpressTextClickListener(ChatActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEditTextContent.setText(R.string.text_kuaidi);
    }
}
