/*
 * Handles the reply to a load-more request for UserOrderActivity2. A successful reply is passed to
 * successLoadData, and a null or failed one changes nothing.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.OrderListResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class OrderLoadMoreResponseHandler extends FastJsonHttpResponseHandler
{
    final UserOrderActivity2	activity;

    OrderLoadMoreResponseHandler(UserOrderActivity2 activity, Context context, Class responseClass)
    {
        // No sending view is given to the base class here, unlike the refresh handler.
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response)
    {
        handleOrderLoadMore(statusCode, headers, (OrderListResponce) response);
    }

    @Override
    public void onFailureClick()
    {
        // Tapping the failure view retries by calling loadMorePage again.
        activity.loadMorePage();
    }

    public void handleOrderLoadMore(int statusCode, Header[] headers, OrderListResponce responce)
    {
        if (responce != null && responce.success())
        {
            activity.successLoadData(responce);
        }
    }
}
