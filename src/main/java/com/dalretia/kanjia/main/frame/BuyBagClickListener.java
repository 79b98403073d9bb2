/*
 * Opens the order screen when the shopping-bag view is tapped, but only while the app-wide order
 * list has items or the app's hasNoPay flag is set; otherwise the tap does nothing.
 */
package com.dalretia.kanjia.main.frame;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.OrderNewActivity;

class BuyBagClickListener implements View.OnClickListener{
    final ImageLoaderFragment fragment;

    BuyBagClickListener(ImageLoaderFragment f){
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (!MainApp.getAppInstance().getOrderList().isEmpty()
                || MainApp.getAppInstance().hasNoPay) {
            Intent intent = new Intent(fragment.mActivity, OrderNewActivity.class);
            intent.putExtra("fromPage", "购物车图标");
            fragment.startActivity(intent);
        }
    }
}
