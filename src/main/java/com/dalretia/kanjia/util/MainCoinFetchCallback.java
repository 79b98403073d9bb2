/*
 * Handles the coin sign-in reply in the same way as CoinFetchCallback and also updates a coin
 * TextView. Result 1 with a non-empty coin writes the coin into the view through
 * MadCoin.setCoinText and stores it as "+coin". Result 0 records the status and writes the day key
 * if it is empty. Every non-null reply then ends with MadCoin.showCoinNum refreshing the view,
 * while a null reply leaves both the view and the settings untouched.
 */
package com.dalretia.kanjia.util;

import android.content.Context;
import android.widget.TextView;

import com.dalretia.kanjia.data.CoinBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.tool.Util;

import org.apache.http.Header;

class MainCoinFetchCallback extends FastJsonHttpResponseHandler {
    private final TextView coinView;
    private final Context context;

    /**
     * The first context goes to the base handler. textView is the coin display that gets updated,
     * and context2 is used for settings and for MadCoin.
     */
    MainCoinFetchCallback(Context context, Class getClass, TextView textView, Context context2) {
        super(context, getClass);
        this.coinView = textView;
        this.context = context2;
    }

    public void onSuccess(int statusCode, Header[] headers, Object response) {
        handleCoinTextResult(statusCode, headers, (CoinBean) response);
    }

    public void handleCoinTextResult(int statusCode, Header[] headers, CoinBean responce) {
        if (responce != null) {
            if (responce.getResult() == 1) {
                String coin = responce.getCoin();
                if (!Util.isEmpty(coin)) {
                    MadCoin.setCoinText(this.coinView, coin);
                    SharedSetting.setCoinNum(this.context, "+" + coin);
                }
                String nowDay = responce.getGetDate() + "/" + SharedSetting.getUser_id(this.context, "");
                SharedSetting.setNowDay(this.context, nowDay, null);
                SharedSetting.setCoinStatus(this.context, responce.getResult());
            } else if (responce.getResult() == 0) {
                if (Util.isEmpty(SharedSetting.getNowDay(this.context, null))) {
                    String nowDay = responce.getGetDate() + "/" + SharedSetting.getUser_id(this.context, "");
                    SharedSetting.setNowDay(this.context, nowDay, null);
                }
                SharedSetting.setCoinStatus(this.context, responce.getResult());
            }
            // Unlike CoinFetchCallback, this check runs for any result value. An unlisted result
            // such as 2 is therefore stored as the coin status whenever the stored key differs
            // from the current date and user.
            if (!SharedSetting.getNowDayAndUserid(this.context).equals(SharedSetting.getNowDay(this.context, null))) {
                SharedSetting.setCoinStatus(this.context, responce.getResult());
            }
            MadCoin.showCoinNum(this.context, this.coinView);
        }
    }
}
