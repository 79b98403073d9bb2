/*
 * Handles the server reply to an address delete sent from the address list adapter. The row has
 * already been removed from the list before the request, so a successful reply only shows the
 * server message, redraws the adapter and sets the list activity's result to OK. A null or
 * unsuccessful reply changes nothing.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BrandResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class AddressDeleteResponseHandler extends FastJsonHttpResponseHandler
{
    final UserAddrsActivity.AddressAdapter	adapter;

    AddressDeleteResponseHandler(UserAddrsActivity.AddressAdapter adapter, Context context, Class responseClass)
    {
        super(context, responseClass);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response)
    {
        handleDeleteResponse(statusCode, headers, (BrandResponce) response);
    }

    public void handleDeleteResponse(int statusCode, Header[] headers, BrandResponce responce)
    {
        if (responce != null && responce.success())
        {
            Toast.makeText(adapter.context, responce.getMessage(), Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
            // Setting the result here means whoever started the list screen gets RESULT_OK when it
            // closes.
            adapter.activity.setResult(Activity.RESULT_OK, new Intent());
        }
    }
}
