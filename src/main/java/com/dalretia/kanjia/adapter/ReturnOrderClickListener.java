/*
 * Click handler for a return-order row. It loads that return's details through
 * Util.loadReturnDetailData, using the row's return number and the adapter's context.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

import com.dalretia.kanjia.bean.ReturnGoodsResponce;
import com.dalretia.kanjia.tool.Util;

class ReturnOrderClickListener implements View.OnClickListener {
    final ReturnOrderAdapter adapter;
    private final ReturnGoodsResponce.ordersData returnOrder;

    ReturnOrderClickListener(ReturnOrderAdapter adapter, ReturnGoodsResponce.ordersData returnOrder) {
        this.adapter = adapter;
        this.returnOrder = returnOrder;
    }

    @Override
    public void onClick(View view) {
        Util.loadReturnDetailData(adapter.context, returnOrder.getReturnNo());
    }
}
