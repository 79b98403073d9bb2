/*
 * Click handler that starts GoodsDetailActivity from the favorites screen with the fromPage extra
 * set to 喜欢; the intent carries no goods id.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

/**
 * 跳转详情
 */
class OpenGoodsDetailListener implements View.OnClickListener {
    final FavActivity activity;

    OpenGoodsDetailListener(FavActivity  activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.context, GoodsDetailActivity.class);
        intent.putExtra("fromPage", "喜欢");
        activity.startActivity(intent);
    }
}
