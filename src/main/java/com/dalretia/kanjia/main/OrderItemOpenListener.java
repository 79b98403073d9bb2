/*
 * Row click in the show-order list. It opens the goods detail page unless the item's status text
 * equals the alr_undercarriage string, in which case it only shows a toast.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataShowOrderItem;

class OrderItemOpenListener implements View.OnClickListener {

    private final DataShowOrderItem item;
    final ShowOrderFragment.OrderAdapter2 holder;

    OrderItemOpenListener(ShowOrderFragment.OrderAdapter2 orderAdapter2, DataShowOrderItem item) {
        this.holder = orderAdapter2;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The status is matched by comparing status_text with the localized resource string, not
        // with a code value.
        if (!holder.fragment.getString(R.string.alr_undercarriage).equals(item.status_text)) {
            Intent intent = new Intent(holder.fragment.getActivity(), GoodsDetailActivity.class);
            // fromPage carries this list's fixed tag, and the goods object goes through MainApp's
            // temporary slot, which is set before startActivity.
            intent.putExtra("fromPage", "晒单");
            MainApp.getAppInstance().setTmpDataGoods(item.gs);
            holder.fragment.startActivity(intent);
        } else {
            Toast.makeText(holder.fragment.getActivity(),
                    holder.fragment.getString(R.string.goods_alr_undercarriage), Toast.LENGTH_SHORT)
                    .show();
        }

    }
}
