/*
 * Reads the user-center summary response for MeFragment and turns its four order counts into badge
 * visibility and text. The counts are pending payment, awaiting shipment, awaiting receipt and
 * return requests, and each badge shows only when its count is above zero. The pending-payment
 * flag is also mirrored into the MainApp singleton, and order-list listeners are notified only
 * when that flag changes.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.CenterResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class CenterResponseHandler extends FastJsonHttpResponseHandler {
    final MeFragment fragment;
    CenterResponseHandler(MeFragment fragment, Context context, Class cla){
        super(context, cla);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(
            int statusCode, Header[] headers, Object response) {
        // The cast relies on the class passed to the constructor being CenterResponce.
        handleCenterResponse(statusCode, headers, (CenterResponce) response);
    }

    public void handleCenterResponse(int statusCode, Header[] headers, CenterResponce responce) {
        if (responce != null) {
            if (responce.success()) {
                CenterResponce.CenterData datas = responce.getData();

                // Nopay and waitSend counts arrive as strings and are parsed, so a non-numeric
                // value throws NumberFormatException here. The other two counts are already ints.
                boolean hasNoPay = Integer.parseInt(datas.getNopayCount()) <= 0 ? false : true;
                boolean hasWaitSend = Integer.parseInt(datas.getWaitSendCount()) <= 0 ? false : true;
                boolean hasWaitReceive = datas.getWaitgoodsCount() <= 0 ? false : true;
                boolean hasReturnRequest = datas.getReGoodsCount() <= 0 ? false : true;
                // Comparing with the stored flag means the listener fires only on a transition,
                // such as 0 to 3 unpaid orders, not on every refresh.
                if (hasNoPay != MainApp.getAppInstance().hasNoPay) {
                    MainApp.getAppInstance().hasNoPay = hasNoPay;
                    MainApp.getAppInstance().triggerOnOrderListSizeChangeListener();
                }

                fragment.waitPayTv.setVisibility(hasNoPay ? View.VISIBLE : View.GONE);
                fragment.waitPayTv.setText(datas.getNopayCount());

                fragment.waitSendTv.setVisibility(hasWaitSend ? View.VISIBLE : View.GONE);
                fragment.waitSendTv.setText(datas.getWaitSendCount());

                fragment.waitGoodsTv.setVisibility(hasWaitReceive ? View.VISIBLE : View.GONE);
                // Appending "" turns the int into a String, so setText uses its CharSequence
                // overload rather than the resource-id overload.
                fragment.waitGoodsTv.setText(datas.getWaitgoodsCount() + "");

                fragment.reGoodsTv.setVisibility(hasReturnRequest ? View.VISIBLE : View.GONE);
                fragment.reGoodsTv.setText(datas.getReGoodsCount() + "");

            }
        }
    }
}
