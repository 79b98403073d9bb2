/*
 * Opens the goods detail screen for one goods entry of an order when its view is clicked, but only
 * when that entry's isSale is 1. It first clears MainApp's temporary goods data, then passes the
 * goods id and the source page label.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class OrderGoodsClickListener implements View.OnClickListener
{
    final UserOrderDetailActivity	activity;
    private final JSONObject		object;
    private final Context		context;

    OrderGoodsClickListener(UserOrderDetailActivity activity, JSONObject object, Context context)
    {
        this.activity = activity;
        this.object = object;
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // A missing isSale or goodsId key throws JSONException, which is swallowed, so the
            // click then does nothing.
            if (object.getInt("isSale") == 1)
            {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                MainApp.getAppInstance().setTmpDataGoods(null);
                intent.putExtra("fromPage", "订单详情页");
                intent.putExtra("GoodsDetailActivity_gsId", object.getString("goodsId"));
                activity.startActivity(intent);
            }
        }
        catch (JSONException e)
        {
        }
    }
}
