/*
 * Handles the unpaid-orders list reply for UserNoPayActivity. A successful reply goes to the
 * activity's updateView. A null or unsuccessful one shows the empty layout and hides the scroll
 * view. Tapping the failure view calls loadNopayData to request the list again.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.NopayListResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class NoPayResponseHandler extends FastJsonHttpResponseHandler
{
    final UserNoPayActivity	activity;

    NoPayResponseHandler(UserNoPayActivity activity, Context context, Class responseClass, View sendingView)
    {
        super(context, responseClass, sendingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response)
    {
        handleNopayResponse(statusCode, headers, (NopayListResponce) response);
    }

    @Override
    public void onFailureClick()
    {
        activity.loadNopayData();
    }

    public void handleNopayResponse(int statusCode, Header[] headers, NopayListResponce responce)
    {
        if (responce != null && responce.success())
        {
            activity.updateView(responce);
        }
        else
        {
            // Hiding the scroll view here leaves only the empty layout visible.
            activity.layout_no.setVisibility(View.VISIBLE);
            activity.nopayScrollView.setVisibility(View.GONE);
        }
    }
}
