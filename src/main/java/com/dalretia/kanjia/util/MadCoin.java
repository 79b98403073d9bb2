/*
 * Decides whether the main screen shows today's coin count with its pop-in animation, based on
 * login state and preferences read through SharedSetting. setIsShowCoinAnim is the entry point: it
 * either requests the count from the server or calls showCoinNum. showCoinNum animates only when
 * the coin status is at least 1 and the showAnim record has no "userId/day" entry for today.
 * putAnimedData writes that entry and resets the status to 0 in the same step.
 */
package com.dalretia.kanjia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.data.CoinBean;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 逻辑是： 1.打开主界面时每天只拉取一次，coinStatus小于1时表示尚未请求
 * 2.当天动画不再显示，动画显示完成后就不再显示
 *
 */
public class MadCoin {

    public static void showCoinNum(Context mContext, TextView coinText){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
        String showAnim = "";
        // A status below 1 means no count has been marked ready since the last fetch or animation,
        // so nothing is shown.
        if (SharedSetting.getCoinStatus(mContext)>=1){
            if(Util.getLoginStatus(mContext)){
                try{
                    showAnim=SharedSetting.getShowAnim(mContext);
                }catch (Exception e){
                    coinText.setVisibility(View.GONE);
                    putAnimedData(sharedPreferences,mContext,coinText);
                }
                // Substring match against entries of the form "userId/yyyy-MM-dd"; a hit means
                // this user already saw the animation today.
                if(!showAnim.contains(SharedSetting.getUser_id(mContext,"") + "/" + getFormatDay())){
                    coinText.setText(SharedSetting.getCoinNum(mContext));
                    coinText.setVisibility(View.VISIBLE);
                    showCoinAnim(mContext,1,coinText,sharedPreferences);
                }

            }
        }
    }



    public static void getCoin(Context context) {

        // Appends the query string directly to JsonRequest.HOST with the current user id; the
        // response goes to CoinFetchCallback as a CoinBean.
        String url = new StringBuffer().append(JsonRequest.HOST).
                append("m=coin&a=getCoin&user_id=").append(MainApp.getAppInstance().getUser_id()).
                toString();
        JsonRequest.get(context, url, new CoinFetchCallback(context,
                CoinBean.class,context));

    }

    public static void getMainCoin(Context context,TextView coin_num){
        // Setting the status to 0 before the request means showCoinNum shows nothing until
        // something raises the status again.
        SharedSetting.setCoinStatus(context,0);
        String url = new StringBuffer().append(JsonRequest.HOST).
                append("m=coin&a=getCoin&user_id=").append(MainApp.getAppInstance().getUser_id()).
                toString();
        JsonRequest.get(context, url, new MainCoinFetchCallback(context,
                CoinBean.class, coin_num, context));
    }

    /**
     * Shows the value with a leading plus sign, so "5" becomes "+5".
     */
    static void setCoinText(TextView coinText,String coinNum){
        coinText.setVisibility(View.VISIBLE);
        coinText.setText("+"+coinNum);
    }


    /**
     * The day is recorded before the animation starts, so it will not replay today even if the
     * view goes away mid-animation. Both values of type take this path.
     */
    public static void showCoinAnim(Context mContext,int type,TextView coinText,SharedPreferences sharedPreferences){
        if(type ==1){
            putAnimedData(sharedPreferences,mContext,coinText);
            AnimatorHelper.setTranslationY(coinText);
        }else {
            putAnimedData(sharedPreferences,mContext,coinText);
            AnimatorHelper.setTranslationY(coinText);
        }
    }



    /**
     * Appends ",userId/day" to a non-empty record, or starts the record with "userId/day". It then
     * sets the coin status to 0 so showCoinNum stays quiet until the next fetch.
     */
    static void putAnimedData( SharedPreferences sharedPreferences,Context mContext,TextView coinText) {
        String string=null;
        try{
            string = sharedPreferences.getString("showAnim", "");
        }catch (Exception e){
            SharedSetting.setShowAnim(mContext,"");
            coinText.setVisibility(View.GONE);
        }
        if (!Util.isEmpty(string)) {
            SharedSetting.setShowAnim(mContext,sharedPreferences.getString("showAnim", "") +
                    "," + SharedSetting.getUser_id(mContext, "") + "/"
                    + getFormatDay());
        } else {
            SharedSetting.setShowAnim(mContext,(SharedSetting.getUser_id(mContext, "") + "/"
                    + getFormatDay()));
        }
        SharedSetting.setCoinStatus(mContext,0);
    }


    public static void setIsShowCoinAnim(Context context, TextView unLoginBar,TextView coinBar){
        if(!Util.getLoginStatus(context)){
            unLoginBar.setVisibility(View.VISIBLE);
        }else {
            unLoginBar.setVisibility(View.GONE);
            // Requests only when getNowDayAndUserid differs from getNowDay(context, null) and the
            // status is below 1. Otherwise the stored count is shown, if showCoinNum allows it.
            if(!SharedSetting.getNowDayAndUserid(context).equals(SharedSetting.getNowDay(context,null)) && SharedSetting.getCoinStatus(context)<1){
                getMainCoin(context,coinBar);
            }else{
                showCoinNum(context,coinBar);
            }
        }
    }


    /**
     * Today's date in the device's default time zone, used as the day part of each record entry.
     */
    public static String getFormatDay(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String day =format.format(new Date());
        return  day;
    }


}
