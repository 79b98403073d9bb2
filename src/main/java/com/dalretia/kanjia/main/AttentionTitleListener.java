/*
 * Callback from SpecialGoodsFragment that resets the attention screen's title view to the
 * hot_title string resource.
 */
package com.dalretia.kanjia.main;

import android.widget.TextView;

import com.dalretia.kanjia.R;

class AttentionTitleListener implements SpecialGoodsFragment.UpdateParentTitle {

    final AttentionActivity activity;

    AttentionTitleListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setParentTitleImg(String cuxiaoName) {
        TextView title = (TextView) activity.findViewById(R.id.btn_title);
        title.setText(activity.getString(R.string.hot_title));
    }
}
