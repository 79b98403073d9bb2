/*
 * Applies the order detail reply to UserOrderDetailActivity. It hides the progress bar, and when
 * result is 1 it copies the optional isShopping, isComplaint, apply and cause values. It then
 * reads the payment id, order id and optional pay URL from data and shows the scroll view. The
 * header and delivery views are filled only on the first such reply, while contact status, goods
 * rows and cut-price actions are refreshed on every one. Any exception, including a null object,
 * is printed and stops the update at that point.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.R;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderDetailRequestListener implements RequestListener
{
    final UserOrderDetailActivity	activity;

    OrderDetailRequestListener(UserOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onProgress(int progress, int max, int responseId)
    {

    }

    @Override
    public void onCompleted(int responseId, JSONObject object, String server, int responseType)
    {
        try
        {
            activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
            if (object.getInt("result") == 1)
            {
                // Each optional field is read only when present and non-null, so a missing key
                // keeps the activity's earlier value.
                if (!object.isNull("isShopping"))
                {
                    activity.isShopping = object.get("isShopping").toString().equals("1");
                }

                if (!object.isNull("isComplaint"))
                {
                    // This compares the value as text, so it matches both the string "0" and the
                    // number 0.
                    activity.isComplaint = object.get("isComplaint").toString().equals("0");
                }

                if (!object.isNull("apply"))
                {
                    activity.isReturnApply = object.get("apply").toString().equals("1");
                }
                if (!object.isNull("cause"))
                {
                    activity.returnCause = object.getString("cause");
                }

                JSONObject obj = (JSONObject) object.getJSONObject("data");
                activity.currentPayWay = obj.getString("paymentId");
                activity.findViewById(R.id.scrollView1).setVisibility(View.VISIBLE);
                if (!obj.isNull("proxyPayUrl"))
                {
                    activity.proxyPayUrl = obj.getString("proxyPayUrl");
                }
                activity.orderId = obj.getString("orderId");
                // isFirst is cleared before updateView runs, so later replies skip both updateView
                // and updateDeliveryInfo.
                if (activity.isFirst)
                {
                    activity.isFirst = false;
                    activity.updateView(obj);
                    activity.updateDeliveryInfo(obj);
                }
                // updataContactStatus receives the top-level reply, while the goods and cutPrice
                // arrays below come from data.
                activity.updataContactStatus(object);
                // 产品信息
                JSONArray goodsarr = obj.getJSONArray("goods");
                activity.updateGoodsItem(goodsarr, activity);

                // 砍价动作
                JSONArray cutPriceArr = obj.getJSONArray("cutPrice");

                activity.updateActionsItem(cutPriceArr, activity);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
