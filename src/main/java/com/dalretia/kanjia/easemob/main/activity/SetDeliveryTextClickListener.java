/*
 * Fills ChatActivity's message box with the text_fahuo string resource, replacing whatever was
 * typed; the string is read from resources first.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.view.View;

import com.dalretia.kanjia.R;

class SetDeliveryTextClickListener implements View.OnClickListener {

    final ChatActivity activity;

    SetDeliveryTextClickListener(ChatActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEditTextContent.setText(activity.getResources().getString(R.string.text_fahuo));
    }
}
