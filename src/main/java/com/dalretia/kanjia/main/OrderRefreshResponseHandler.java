/*
 * Handles the refresh reply for UserOrderActivity2, the full reload that pairs with the load-more
 * handler. A successful reply goes to the same successLoadData, and a null or failed one leaves
 * the views unchanged. Tapping the failure view calls loadBigPage to request the list again.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.OrderListResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class OrderRefreshResponseHandler extends FastJsonHttpResponseHandler
{
    final UserOrderActivity2	activity;

    OrderRefreshResponseHandler(UserOrderActivity2 activity, Context context, Class responseClass, View sendingView)
    {
        super(context, responseClass, sendingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response)
    {
        handleOrderRefresh(statusCode, headers, (OrderListResponce) response);
    }

    @Override
    public void onFailureClick()
    {
        activity.loadBigPage();
    }

    public void handleOrderRefresh(int statusCode, Header[] headers, OrderListResponce responce)
    {
        if (responce != null && responce.success())
        {
            activity.successLoadData(responce);

        }
    }
}
