/*
 * On a click, marks the input bar as active and closes ChatActivity's more, more_new, emoji and
 * button panels. It also returns the emoji toggle to its unselected icon.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.view.View;

import com.dalretia.kanjia.R;

class ResetInputBarClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ResetInputBarClickListener(ChatActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
        activity.more.setVisibility(View.GONE);
        activity.more_new.setVisibility(View.GONE);
        activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
        activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
        activity.emojiIconContainer.setVisibility(View.GONE);
        activity.btnContainer.setVisibility(View.GONE);
    }
}
