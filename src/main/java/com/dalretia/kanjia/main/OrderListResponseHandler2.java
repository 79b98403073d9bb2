/*
 * Handles the first-page order list reply for UserOrderActivity. A successful reply is passed to
 * successLoadData and then to initShareData; any other reply only shows the empty layout. Tapping
 * the failure view reloads through loadBigPage(false).
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.OrderListResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class OrderListResponseHandler2 extends FastJsonHttpResponseHandler
{

    final UserOrderActivity	activity;

    OrderListResponseHandler2(UserOrderActivity activity, Context context, Class responseClass, View sendingView)
    {
        super(context, responseClass, sendingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response)
    {
        handleOrderResponse(statusCode, headers, (OrderListResponce) response);
    }

    @Override
    public void onFailureClick()
    {
        activity.loadBigPage(false);
    }

    public void handleOrderResponse(int statusCode, Header[] headers, OrderListResponce responce)
    {
        if (responce != null && responce.success())
        {
            activity.successLoadData(responce);
            activity.initShareData(responce);
        }
        else
        {
            // Only layout_no is shown here, and views already on screen are left as they are.
            activity.layout_no.setVisibility(View.VISIBLE);
        }
    }
}
