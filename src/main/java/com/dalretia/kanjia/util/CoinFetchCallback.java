/*
 * Applies the coin sign-in reply to SharedSetting. Result 1 stores the earned coin as "+coin", the
 * date-and-user key, and status 1. Result 0 stores status 0 and writes the date-and-user key only
 * if none is stored yet. A null reply, or any other result, changes nothing.
 */
package com.dalretia.kanjia.util;

import android.content.Context;

import com.dalretia.kanjia.data.CoinBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.tool.Util;

import org.apache.http.Header;

class CoinFetchCallback extends FastJsonHttpResponseHandler {
    private final Context context;

    /**
     * The first context goes to the base handler; context2 is the one used for every SharedSetting
     * read and write.
     */
    CoinFetchCallback(Context context, Class getClass, Context context2) {
        super(context, getClass);
        this.context = context2;
    }

    public void onSuccess(int statusCode, Header[] headers, Object response) {
        handleCoinSignResult(statusCode, headers, (CoinBean) response);
    }

    public void handleCoinSignResult(int statusCode, Header[] headers, CoinBean responce) {
        if (responce != null && (responce.getResult() == 1 || responce.getResult() == 0)) {
            int result = responce.getResult();
            if (result == 1) {
                String coin = responce.getCoin();
                // An empty coin leaves the stored coin count as it was, but the day key and status
                // are still written.
                if (!Util.isEmpty(coin)) {
                    SharedSetting.setCoinNum(this.context, "+" + coin);
                }
                // The key is the server date, then "/", then the user id. For example, date "d"
                // and user "42" give "d/42"; with no stored user id the key ends in "/".
                String nowDay = responce.getGetDate() + "/" + SharedSetting.getUser_id(this.context, "");
                SharedSetting.setNowDay(this.context, nowDay, null);
                SharedSetting.setCoinStatus(this.context, result);
            } else if (result == 0) {
                if (Util.isEmpty(SharedSetting.getNowDay(this.context, null))) {
                    String nowDay = responce.getGetDate() + "/" + SharedSetting.getUser_id(this.context, "");
                    SharedSetting.setNowDay(this.context, nowDay, null);
                }
                SharedSetting.setCoinStatus(this.context, result);
            }
            // Compares the stored key with SharedSetting.getNowDayAndUserid and writes the status
            // again when they differ.
            if (!SharedSetting.getNowDayAndUserid(this.context).equals(SharedSetting.getNowDay(this.context, null))) {
                SharedSetting.setCoinStatus(this.context, result);
            }
        }
    }
}
