/*
 * Static helpers shared across the app: unit conversion, string, number and time formatting,
 * device and network checks, login and logout state, small dialogs, and building GET requests.
 * Most methods stand alone. The shared state they touch is the MainApp instance, values kept
 * through SharedSetting, and the preferences file com.dalretia.kanjia.main.user. Methods that call
 * the server only build a URL and pass it, with a response handler, to JsonRequest.get, so results
 * arrive later through that handler. Timestamp arguments are Unix seconds, multiplied by 1000
 * before formatting, while getTimeFromInt takes a duration in milliseconds.
 */
package com.dalretia.kanjia.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.PayTypeResponce;
import com.dalretia.kanjia.bean.ReturnGoodsDetailResponce;
import com.dalretia.kanjia.easemob.MKFHXSDKHelper;
import com.dalretia.kanjia.main.LoginFragment;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.SharedSetting;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

@SuppressWarnings("unused")
public class Util {

    /**
     * 获取uuid
     */
    public static String getUUID(Context mcontext) {
        // Builds a UUID that repeats for the same inputs from the telephony device id, the SIM
        // serial and Settings.Secure.ANDROID_ID. Concatenating with an empty string turns a null
        // value into the text "null" before hashing. The ANDROID_ID hash forms the high 64 bits,
        // and the low 64 bits combine the serial hash with the device-id hash shifted left by 32.
        // A null context falls back to the application context, and any exception, such as a
        // denied permission, leaves the result as "uuid_error".
        String uuid = "uuid_error";
        try {
            if (mcontext == null) {
                mcontext = MainApp.getAppInstance().getApplicationContext();
            }
            final TelephonyManager tm = (TelephonyManager) mcontext
                    .getSystemService(Context.TELEPHONY_SERVICE);

            final String tmDevice = "" + tm.getDeviceId();
            final String tmSerial = "" + tm.getSimSerialNumber();
            final String androidId = ""
                    + Settings.Secure.getString(
                    mcontext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            final long m_szDevIDShort = androidId.hashCode();
            final long m_szLongID = tmSerial.hashCode()
                    | ((long) tmDevice.hashCode() << 32);

            uuid = new UUID(m_szDevIDShort, m_szLongID).toString();

        } catch (Exception e) {
        }
        return uuid;
    }

    /**
     * Uses reflection on the platform's internal dimension class to read the resource id of
     * status_bar_height, then resolves that id to pixels through the given context's resources.
     * Any failure along the way is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context mcontext) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");

            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = mcontext.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Uses the density from MainApp's resources. Adding 0.5 before the int cast rounds
        // non-negative results to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
        float f = MainApp.getAppInstance().getResources()
                .getDisplayMetrics().density;
        return (int) (dpValue * f + 0.5F);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Reverse of dip2px, with the same rounding: 44 px at density 3.0 gives 14.67 + 0.5 =
        // 15.17, which truncates to 15.
        float f = MainApp.getAppInstance().getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / f + 0.5F);
    }


    /**
     * 将px转换成sp单位
     */
    public static int px2sp(Context context, float px) {
        // Uses scaledDensity, which includes the user's font-size setting, so the result differs
        // from px2dip when that setting is not the default. For example, 30 px at scaledDensity
        // 2.0 gives 15.
        float pxValue = MainApp.getAppInstance().getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (px / pxValue + 0.5f);
    }

    /**
     * 将sp转换成px单位
     */
    public static int sp2px(Context context, float sp) {
        // Counterpart of px2sp: 14 sp at scaledDensity 3.0 gives 42 + 0.5, which truncates to 42.
        float size = MainApp.getAppInstance().getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (sp * size + 0.5f);
    }

    /**
     * Replaces whatever fragment sits in container id with the given one, without adding to the
     * back stack. commit() schedules the change rather than running it at once, and it throws if
     * the activity has already saved its state.
     */
    public static void replaceFragment(FragmentActivity activity,
                                       int id, Fragment fragment) {
        FragmentTransaction ft = activity.getSupportFragmentManager()
                .beginTransaction();
        ft.replace(id, fragment);
        ft.commit();
    }

    /**
     * 模拟发送返回键按钮的事件
     */
    public static void sentBackKey() {
        // Starts a BackKeyThread and returns at once, so the caller never waits for it to finish.
        Thread thread = new BackKeyThread();
        thread.start();
    }

    /**
     * Normalises a server string: null, "", "null" and "NULL" all become "", and anything else is
     * trimmed. The checks run before trimming, so " null " ends up as "null", and mixed case such
     * as "Null" is kept.
     */
    public static String getValue(String str) {
        if (str == null)
            str = "";
        if ("".equals(str) || "null".equals(str) || "NULL".equals(str))
            str = "";
        else
            str = str.trim();

        return str;
    }

    /**
     * True for every input that getValue maps to "", including whitespace-only strings such as "
     * ".
     */
    public static boolean isEmpty(String str) {
        if ("".equals(getValue(str)))
            return true;
        else
            return false;
    }

    /**
     * Reads the stored user name and id, sets MainApp's login flag to 1 when the stored id is
     * non-empty and 0 otherwise, and calls SharedSetting.isLogin with true. It then checks the id
     * already held by MainApp, not the stored one. Only if that id is non-empty are the stored
     * name and id copied into MainApp and true returned.
     */
    public static boolean getLoginStatus(Context context) {
        boolean ret = false;
        String strUserName = SharedSetting.getUser_name(context, "");
        String strUserId = SharedSetting.getUser_id(context, "");
        String strNickName = SharedSetting.getNick_name(context, "");
        if (!"".equals(strUserId)) {
            MainApp.getAppInstance().setLoginStatus(1);
        } else {
            MainApp.getAppInstance().setLoginStatus(0);
        }
        SharedSetting.isLogin(context, true);
        boolean blogin = Util.isEmpty(MainApp.getAppInstance().getUser_id());
        if (!blogin) {
            ret = true;
            MainApp.getAppInstance().setUser_name(strUserName);
            MainApp.getAppInstance().setUser_id(strUserId);
        }
        return ret;
    }

    /**
     * Clears the session in a fixed order. The chat logout runs first, and any exception it throws
     * is ignored so the rest still runs. Then come MainApp's own logout, the SharedSetting values
     * below set to "", ShareSDK account removal, the login auth code and the push alias.
     */
    public static void loginout(Context context) {
        try {
            MKFHXSDKHelper.getInstance().logout(null);
        } catch (Exception e) {
        }
        MainApp.getAppInstance().logout();
        SharedSetting.setUser_id(context, "");
        SharedSetting.setUser_name(context, "");
        SharedSetting.setNick_name(context, "");
        SharedSetting.setUserChatName(context, "");
        SharedSetting.setUserChatPsw(context, "");
        SharedSetting.setUserChatIcon(context, "");
        SharedSetting.setMyStock(context, "");
        SharedSetting.setMyWealth(context, "");
        SharedSetting.setSharePrice(context, "");
        SharedSetting.setLogin(context, true);
        removeShareSDKAccount(context);
        LoginFragment.SetAuthCode("");//退出登录将授权CODE置空
        JPushInterface.setAlias(context, "", null);//将极光别名置空
    }

    /**
     * Removes any valid QZone account and then any Sina Weibo account from ShareSDK. Both steps
     * share one try block, so an exception in the QZone step skips the Weibo step. The exception
     * is printed, not rethrown.
     */
    public static void removeShareSDKAccount(Context context) {
        try {
            Platform qz = null;
            qz = ShareSDK.getPlatform(context, QZone.NAME);
            if (qz.isValid()) {
                qz.removeAccount();
            }
            qz = null;
            qz = ShareSDK.getPlatform(context, SinaWeibo.NAME);
            if (qz.isValid()) {
                qz.removeAccount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去除小数点后为零
     */
    public static String floatTrans(float value) {
        // A whole value prints without decimals, so 3.0f gives "3". Otherwise DecimalFormat keeps
        // exactly two places, with its default half-even rounding and the default locale's decimal
        // separator: 2.5f gives "2.50" and 0.125f gives "0.12".
        String retV = null;
        if (Math.round(value) - value == 0) {
            retV = String.valueOf((long) value);
        } else {
            DecimalFormat format = new DecimalFormat("##0.00");
            retV = format.format(value);
        }
        return retV;
    }

    /**
     * 去除小数点后为零
     */
    public static int floatTransInt(float value) {
        // Whole values convert directly. Other values are rounded by "##0" with half-even
        // rounding, so 2.5f gives 2 and 3.5f gives 4. A result outside the int range makes
        // Integer.valueOf throw NumberFormatException.
        int retV = 0;
        if (Math.round(value) - value == 0) {
            retV = Integer.valueOf(String.valueOf((long) value));
        } else {
            DecimalFormat format = new DecimalFormat("##0");
            retV = Integer.valueOf(format.format(value));
        }
        return retV;
    }

    /**
     * Hides the soft keyboard for the window that view is attached to, using no extra flags.
     */
    public static void hidekeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * width and height are scale factors, not sizes: 0.5 and 0.5 turn a 200x100 bitmap into
     * 100x50. Filtering is on for smoother results. Any exception is printed and null is returned,
     * so callers must handle a null bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float width, float height) {
        Bitmap newBM = null;
        try {
            Matrix matrix = new Matrix();
            matrix.postScale(width, height); // 长和宽放大缩小的比例
            newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(),
                    origin.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newBM;
    }

    /**
     * Encodes the bitmap as PNG bytes. PNG is lossless, so the quality value of 100 has no effect.
     * Unlike the rest of the class, this is an instance method.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 时间戳转时间
     */
    public static String getDataTime(String timestamp) {
        // Turns Unix seconds into yyyy-MM-dd in the device's default time zone, so 0 gives
        // "1970-01-01" when that zone is UTC. Splitting and rejoining the parts yields the same
        // text the formatter produced. Non-numeric input is printed and null is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String retDate = null;
        try {
            long t = Long.valueOf(timestamp);
            String dateString = sdf.format(new Timestamp(t * 1000));

            String year = dateString.substring(0, 4);
            String month = dateString.substring(5, 7);
            String day = dateString.substring(8, 10);

            retDate = year + "-" + month + "-" + day;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retDate;
    }

    /**
     * 时间戳转时间
     */
    public static String getFullDataTime(String timestamp) {
        // Like getDataTime, but it appends the time after two spaces: 0 in UTC gives "1970-01-01
        // 00:00:00". Non-numeric input likewise gives null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String retDate = null;
        try {
            long t = Long.valueOf(timestamp);
            String dateString = sdf.format(new Timestamp(t * 1000));

            String year = dateString.substring(0, 4);
            String month = dateString.substring(5, 7);
            String day = dateString.substring(8, 10);
            String hour = dateString.substring(11, 13);
            String minute = dateString.substring(14, 16);
            String second = dateString.substring(17, 19);

            retDate = year + "-" + month + "-" + day + "  " + hour + ":"
                    + minute + ":" + second;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retDate;
    }

    /**
     * 判断实际长度(包含汉子)
     */
    public static int getWordCount(String str) {
        // Counts width so that each character outside 0x00 to 0xff counts as 1 and each other
        // character counts as a half. Every wide character becomes two asterisks, and the length
        // is then halved with a shift that drops any remainder. "ab中" becomes "ab**", length 4,
        // giving 2, while "abc" gives 3 >> 1 = 1. A null str throws.
        String temp = str.replaceAll("[^\\x00-\\xff]", "**");
        int leltcount = temp.length();
        return leltcount >> 1;
    }

    /**
     * Returns true when an active network reports itself available. Otherwise it shows the
     * no_network toast and returns false, so it must run on a thread with a looper, such as the
     * main thread.
     */
    public static boolean isUnableNetwork(Context context) {
        boolean unable = true;
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (!(networkInfo != null && networkInfo.isAvailable())) {
            Toast.makeText(context, context.getString(R.string.no_network),
                    Toast.LENGTH_SHORT).show();
            unable = false;
        }
        return unable;
    }

    /**
     * Formats Unix seconds with the caller's pattern in the fixed GMT+8 zone, whatever the device
     * zone is: 0 with "HH:mm" gives "08:00". An invalid pattern makes SimpleDateFormat throw
     * IllegalArgumentException.
     */
    public static String getTimeStr(long time, String format) {
        String res = "";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Timestamp ts = new Timestamp(time * 1000);
        res = sdf.format(ts);
        return res;
    }

    /**
     * Formats a duration in milliseconds as minutes:seconds, padding seconds to two digits.
     * Minutes are not capped, so 125000 gives "2:05" and 3725000 gives "62:05". Zero and negative
     * inputs give "0:00".
     */
    public static String getTimeFromInt(int time) {
        String time_str;
        if (time <= 0) {
            return "0:00";
        } else {
            int minute = time / 1000 / 60;
            int second = time / 1000 % 60;
            String minuteString = String.valueOf(minute);
            String secondString = null;
            if (second >= 10) {
                secondString = String.valueOf(second);
            } else {
                secondString = "0" + String.valueOf(second);
            }
            time_str = minuteString + ":" + secondString;
        }
        return time_str;
    }

    /**
     * Returns the Wi-Fi MAC text with its colons removed, so groups like "0a:1b" become "0a1b". A
     * null or empty value gives "".
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String str = info.getMacAddress();
        if (str == null || "".equals(str)) {
            return "";
        }

        String[] tempArray = str.split(":");
        StringBuilder macAddress = new StringBuilder(0);
        for (int i = 0; i < tempArray.length; i++) {
            macAddress.append(tempArray[i]);
        }
        return macAddress.toString();
    }

    /**
     * 存储上次支付成功的方式
     */
    public static void putLastPayType(Context content, int payType, List<PayTypeResponce.PayData> result) {
        // Saves the pay type id, and the name of each list entry whose id matches it, in the user
        // preferences file, using MODE_MULTI_PROCESS above API level 10. Commits happen only
        // inside a match, so when no entry matches, the pay_type value is not committed either.
        SharedPreferences preference = content.getSharedPreferences(
                "com.dalretia.kanjia.main.user",
                Build.VERSION.SDK_INT > 10 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("pay_type", payType);
        for (int i = 0; i < result.size(); i++) {
            if (payType == result.get(i).getPayId()) {
                editor.putString("pay_name", result.get(i).getPayName());
                editor.commit();
            }

        }
    }

    /**
     * Sends the push registration id to the server in a GET to JsonRequest.HOST. The id is
     * appended without URL encoding, and the reply goes to RegistrationIdResponseHandler.
     */
    public static void putRegistrationId(Context mContext, String registrationId) {
        String URL = JsonRequest.HOST
                + "m=Other&a=saveRegistrationId&registration_id="
                + registrationId;
        JsonRequest.get(mContext, URL, new RegistrationIdResponseHandler());
    }

    /**
     * Builds the promotion dialog from coin_dialog_view and wires the link text, coin image, close
     * button and key handling to their listeners. With a non-empty advurl, the main layout is
     * hidden and the dialog appears only after the image finishes loading; if loading fails or is
     * cancelled, it is never shown. In every case, IsLoad is set to true in the user preferences
     * file before this returns.
     */
    public static void showDialogMethod(final Context context, String adv, String advurl) {
        final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.coin_dialog_view, null);
        final RelativeLayout rootview = (RelativeLayout)layout.findViewById(R.id.layout_main);
        final ImageView coinImage = (ImageView)layout.findViewById(R.id.coin_dialog_coinpop);
        ImageView img_close = (ImageView)layout.findViewById(R.id.img_close);
        final TextView baseTextView = (TextView)layout.findViewById(R.id.txt_link);

        SpannableString str = new SpannableString("每天启动张飞砍价，即增至少1元  连续4天，立享五倍特权");
        // start and last both equal the text length L, so the colour span covers indices L-4 and
        // L-3, the two characters that end two before the text's end.
        int start = str.length();
        int last = str.length();
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#fffe84")),
                start - 4, last - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView txt_link_activity = (TextView)layout.findViewById(R.id.txt_link_activity);
        txt_link_activity.setOnClickListener(new ActivityLinkClickListener(context,dialog));

        baseTextView.setText(str);
        baseTextView.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.setContentView(layout);

        if(advurl != null && advurl.length() > 0) {
            rootview.setVisibility(View.GONE);
            coinImage.setVisibility(View.VISIBLE);
            ImageLoader loader = ImageLoader.getInstance();
            loader.loadImage(advurl, new ImageLoadingListener() {

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    if(loadedImage != null) {
                        coinImage.setImageBitmap(loadedImage);
                    }
                    // Showing the dialog only here, after the image is set, keeps it from
                    // appearing before the picture. A null bitmap still lets it show with the
                    // view's previous image.
                    dialog.show();
                }

            });

        }
        else {
            dialog.show();
        }
        coinImage.setOnClickListener(new CoinImageClickListener(context,dialog));

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }

        });

        dialog.setOnKeyListener(new DialogKeyListener());

        img_close.setOnClickListener(new CloseDialogClickListener(dialog));

        final SharedPreferences preference = context.getSharedPreferences("com.dalretia.kanjia.main.user",
                Build.VERSION.SDK_INT>10 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        preference.edit().putBoolean("IsLoad", true).commit();
    }

    /**
     * Returns today's date as yyyy-MM-dd in the device's default zone, unlike getTimeStr, which
     * fixes GMT+8.
     */
    public static String getFormatDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date day = new Date();
        return formatter.format(day);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in from a tel: URI. The user still
     * places the call, so no call permission is needed.
     */
    public static void callPhone(Context context, String number) {
        context.startActivity(new Intent(
                Intent.ACTION_DIAL, Uri
                .parse("tel:" + number)));
    }

    /**
     * Returns true only when wxapi reports the app installed and its API supported. Otherwise it
     * shows a one-button notice with the unwx text, hides the cancel area and divider, and returns
     * false.
     */
    public static boolean isWXAppInstalledAndSupported(Context context, IWXAPI wxapi) {
        boolean ret = false;
        if (!wxapi.isWXAppInstalled() || !wxapi.isWXAppSupportAPI()) {
            final Dialog dialog = new CustomDialog(context, R.style.Theme_dialog);
            dialog.setContentView(R.layout.custom_dialog);
            TextView txt_content = (TextView) dialog
                    .findViewById(R.id.txt_content);
            txt_content.setText(context.getString(R.string.unwx));
            TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
            dialog.findViewById(R.id.layout_cancel).setVisibility(View.GONE);
            dialog.findViewById(R.id.line_middle).setVisibility(View.GONE);
            btn_sure.setText("确认");
            dialog.show();
            btn_sure.setOnClickListener(new SureDismissClickListener(dialog));
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * @param flag    1-wx 2-qq
     */
    public static void isExistWxOrQQ(Context context, int flag) {
        // Shows a one-button notice whose text depends on flag: 1 uses unwx and 2 uses unqq, while
        // any other value keeps the layout's own text. The confirm button gets a
        // DismissNoticeClickListener.
        final Dialog dialog = new CustomDialog(context, R.style.Theme_dialog);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txt_content = (TextView) dialog.findViewById(R.id.txt_content);
        //wx
        if (flag == 1) {
            txt_content.setText(context.getString(R.string.unwx));
        }
        //qq
        else if (flag == 2) {
            txt_content.setText(context.getString(R.string.unqq));
        }
        TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
        dialog.findViewById(R.id.layout_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.line_middle).setVisibility(View.GONE);
        btn_sure.setText("确认");
        dialog.show();
        btn_sure.setOnClickListener(new DismissNoticeClickListener(dialog));
    }

    /**
     * Returns true whatever context is passed, without inspecting anything.
     */
    public static boolean checkApkExist(Context context) {
        return true;
    }


    // 比较版本
    public static boolean compare_version(String remote_version,
                                          String local_version) {
        // Returns true only when remote_version is strictly newer. Parts split on dots are
        // compared as numbers from left to right, with missing parts taken as 0: "1.10" beats
        // "1.9" because 10 > 9, while "1.2" equals "1.2.0" and gives false. If a part reached
        // before any difference is not a number, both strings are compared as text with their dots
        // removed: "1.2a" against "1.2" becomes "12a" against "12", giving true. Null arguments
        // throw before the try block.
        boolean ret = false;
        String remote1 = remote_version.replaceAll("\\.", "");
        String local1 = local_version.replaceAll("\\.", "");
        try {
            String[] remoteParts = remote_version.split("\\.");
            String[] localParts = local_version.split("\\.");
            int n = Math.max(remoteParts.length, localParts.length);
            for (int i = 0; i < n; i++) {
                long r = i < remoteParts.length ? Long.parseLong(remoteParts[i].trim()) : 0;
                long l = i < localParts.length ? Long.parseLong(localParts[i].trim()) : 0;
                if (r != l) {
                    ret = r > l;
                    break;
                }
            }
        } catch (NumberFormatException e) {
            ret = remote1.compareTo(local1) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * Looks up versionName for the fixed package name with no flags. If the package is not found,
     * the error is printed and null is returned.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            int flags = 0;
            packageInfo = packageManager.getPackageInfo(
                    "com.dalretia.kanjia", flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null ? packageInfo.versionName : null;
    }


    /**
     * Builds the text to sign from the query after the first "?". It sorts the key=value pairs as
     * whole strings, keeps the first value seen for each key, and concatenates only the values.
     * For "h?b=2&a=1&c=3", the sorted pairs a=1, b=2, c=3 give "123". For "h?a=2&a=1", a=1 sorts
     * first and wins, giving "1". Pairs with no "=" or an empty value are skipped, and a URL
     * without "?" gives "".
     */
    public static String getSignData(String requestURL) {
        int i = 0;
        String[] urlParts = requestURL.split("\\?");
        Map mKvMap = new HashMap();
        StringBuilder sb = null;
        try {
            String[] kvs = urlParts[1].split("&");
            Arrays.sort(kvs);
            ArrayList valueList = new ArrayList();
            for (String kv : kvs) {
                String[] kvArray = kv.split("=");
                if (kvArray.length >= 2) {
                    if (!mKvMap.containsKey(kvArray[0])) {
                        mKvMap.put(kvArray[0], kvArray[1]);
                        if (kvArray[1] != null) {
                            valueList.add(kvArray[1]);
                        }
                    }
                }
            }
            sb = new StringBuilder();
            for (String v : (ArrayList<String>) valueList) {
                sb.append(v);
            }
            valueList.clear();
        } catch (Exception localException) {
            mKvMap.clear();
        }
        mKvMap.clear();
        String out = "";
        if (sb != null) {
            out = sb.toString();
        }
        return out;
    }

    /**
     * 获取退货商品详情
     */
    public static void loadReturnDetailData(Context context, String return_no) {
        // Prepares a loading dialog that back can cancel but an outside touch cannot, then sends a
        // GET for the return's details to APIManager.HTTPS rather than JsonRequest.HOST. The
        // dialog is not shown here. It goes, along with the return number, to
        // ReturnDetailResponseHandler, which gets the reply parsed as ReturnGoodsDetailResponce.
        CustomDialog dialog = CustomDialog.createDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setMessage("加载中...");

        StringBuffer URL = new StringBuffer();
        URL.append(APIManager.HTTPS)
                .append("m=Safe&a=returnGoodsDetail")
                .append("&return_no=" + return_no);
        JsonRequest.get(context, URL.toString(), new ReturnDetailResponseHandler(context, ReturnGoodsDetailResponce.class, dialog, context, return_no));
    }

    /**
     * Shows a plain message dialog in the ReturnDialog style that closes on back or on an outside
     * touch.
     */
    public static void showUploadDialog(Context ctx, String msg) {
        final View v = View.inflate(ctx,
                R.layout.order_detail_return_error_dialog, null);
        TextView dialogMsg = (TextView) v
                .findViewById(R.id.textView_msg);
        dialogMsg.setText(msg);
        Dialog dialog = new Dialog(ctx, R.style.ReturnDialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * ClickableSpan that forwards each tap to a View.OnClickListener. Like any ClickableSpan, it
     * only receives taps when the TextView uses a movement method such as LinkMovementMethod.
     */
    public static class IntentSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public IntentSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }
    }

    /**
     * URL-encodes the text as UTF-8 form data, so a space becomes "+" and "&" becomes "%26": "a
     * b&c" gives "a+b%26c". If the encoding threw, the input would be returned unchanged.
     */
    public static String getUTF8String(String utf8StrUsed) {
        try {
            utf8StrUsed = URLEncoder.encode(utf8StrUsed, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            // UnsupportedEncodingException
            ex.printStackTrace();
        }
        return utf8StrUsed;
    }

    /**
     * 设置一段文本的显示效果
     */
    public static void setTextSpan(Context context, TextView TxtView,String str,int start,int end,int textSpan){
        // Applies the text appearance style textSpan from start up to, but not including, end,
        // then sets the result on TxtView. Indices outside the text make setSpan throw
        // IndexOutOfBoundsException.
        SpannableString ssText = new SpannableString(str);
        ssText.setSpan(new TextAppearanceSpan(context,textSpan), start, end, 0);
        TxtView.setText(ssText);
    }
}
