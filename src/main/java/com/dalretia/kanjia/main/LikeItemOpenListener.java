/*
 * Row click in the liked-posts list. It opens the goods detail page unless the item's status text
 * equals the alr_undercarriage string, in which case it only shows a toast.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataShowOrderItem;

class LikeItemOpenListener implements View.OnClickListener {

    private final DataShowOrderItem item;
    final ShowLikeFragment.OrderListAdapter holder;

    LikeItemOpenListener(ShowLikeFragment.OrderListAdapter orderAdapter2, DataShowOrderItem item) {
        this.holder = orderAdapter2;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The status is matched by comparing status_text with the localized resource string, not
        // with a code value.
        if (!holder.fragment.getString(R.string.alr_undercarriage).equals(item.status_text)) {
            Intent activityIntent = new Intent(holder.fragment.getActivity(), GoodsDetailActivity.class);
            // The goods object is placed in MainApp's temporary slot before the launch instead of
            // in the intent, and fromPage carries a fixed tag for this list.
            activityIntent.putExtra("fromPage", "喜欢");
            MainApp.getAppInstance().setTmpDataGoods(item.gs);
            holder.fragment.startActivity(activityIntent);
        } else {
            Toast.makeText(holder.fragment.getActivity(),
                    holder.fragment.getString(R.string.goods_alr_undercarriage), Toast.LENGTH_SHORT)
                    .show();
        }

    }
}
