/*
 * Opens GoodsDetailActivity for the goods behind a shared order. If the item's status_text equals
 * the alr_undercarriage string, it shows the goods_alr_undercarriage toast instead and stops.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataShowOrderItem;

class ShareOrderItemClickListener implements View.OnClickListener{
    final ShareOrderFragment.OrderAdapter2 adapter;
    private final DataShowOrderItem item;

    ShareOrderItemClickListener(ShareOrderFragment.OrderAdapter2 this$1,
            DataShowOrderItem dataShowOrderItem) {
        adapter = this$1;
        item = dataShowOrderItem;
    }

    @Override
    public void onClick(View v) {
        // The check compares against a localised resource string, so status_text must come from
        // the server in the same language as that resource.
        if (adapter.fragment.getString(R.string.alr_undercarriage).equals(item.status_text)) {
            Toast.makeText(adapter.fragment.getActivity(), adapter.fragment.getString(R.string.goods_alr_undercarriage),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(adapter.fragment.getActivity(), GoodsDetailActivity.class);
        // The goods travel through MainApp.setTmpDataGoods rather than the intent, so that call
        // must come before startActivity.
        intent.putExtra("fromPage", "晒单");
        MainApp.getAppInstance().setTmpDataGoods(item.gs);
        adapter.fragment.startActivity(intent);
    }

}
