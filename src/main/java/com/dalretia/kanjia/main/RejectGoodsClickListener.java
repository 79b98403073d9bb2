package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.bean.ReturnGoodsDetailResponce;

/**
 * Opens GoodsDetailActivity for a returned item's goods ID, but only when the item's sale flag is
 * 1.
 */
class RejectGoodsClickListener implements View.OnClickListener {
    final RejectDetailActivity activity;
    private final ReturnGoodsDetailResponce.returnGoodsData goods;

    RejectGoodsClickListener(RejectDetailActivity activity, ReturnGoodsDetailResponce.returnGoodsData goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // Any other getIsSale value makes the tap do nothing.
        if (goods.getIsSale() == 1) {
            Intent intent = new Intent(activity.context,GoodsDetailActivity.class);
            intent.putExtra("GoodsDetailActivity_gsId", goods.getGoodsId());
            // fromPage is a fixed label naming the return-detail page as the source.
            intent.putExtra("fromPage", "退货详情页");
            activity.startActivity(intent);
        }
    }
}
