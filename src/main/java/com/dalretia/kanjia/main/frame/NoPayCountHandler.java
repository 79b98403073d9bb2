/*
 * Handles the response to an unpaid-order count request for the main activity, setting its
 * hasNoPay flag and showing or hiding the nopay_me badge from the count.
 */
package com.dalretia.kanjia.main.frame;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.CenterResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class NoPayCountHandler extends FastJsonHttpResponseHandler<CenterResponce> {
    final MainActivity active;

    NoPayCountHandler(MainActivity activity, Context context, Class<CenterResponce> clazz){
        super(context, clazz);
        this.active = activity;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, CenterResponce responce) {
        updateNoPayVisibility(statusCode, headers, responce);
    }

    public void updateNoPayVisibility(int statusCode, Header[] headers, CenterResponce responce) {
        // A null or unsuccessful response leaves hasNoPay and the badge as they were.
        if (responce != null && responce.success()) {
            active.hasNoPay = Integer.parseInt(responce.getData().getNopayCount()) > 0;
            // The badge shows only when unpaid orders exist and checkMe is false; e.g. a count of
            // 2 with checkMe true hides it.
            if (active.hasNoPay && !active.checkMe) {
                active.findViewById(R.id.nopay_me).setVisibility(View.VISIBLE);
            } else {
                active.findViewById(R.id.nopay_me).setVisibility(View.GONE);
            }
        }
    }
}
