/*
 * Opens ReleaseSingleActivity for one goods item of an order, passing its goods id as an int, its
 * spec id and isBask 1, and waits for a result under request code 250.
 */
package com.dalretia.kanjia.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.main.ReleaseSingleActivity;

class MyOrderReleaseClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;
    private final OrderListData.GoodsDetail detail;

    MyOrderReleaseClickListener(MyOrderAdapter adapter, OrderListData.GoodsDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context,
                ReleaseSingleActivity.class);
        // A null or empty goods id leaves gsId unset; a non-numeric one throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(detail.getGoodsId())) {
            intent.putExtra("gsId", Integer.parseInt(detail.getGoodsId()));
        }
        intent.putExtra("specId", detail.getSpecId());
        intent.putExtra("isBask", 1);
        // adapter.context must be an Activity, and the result comes back to its onActivityResult
        // with code 250.
        adapter.context.startActivityForResult(intent, 250);
    }
}
