/*
 * Handles JPush broadcasts. It stores the registration id, builds custom-layout notifications for
 * custom messages and for alerts that contain bracketed codes, and opens a screen chosen from the
 * push's extra JSON when the user taps a notification. Every broadcast first queues a tag update
 * through mHandler. The extra JSON is parsed into the static json_msg while onReceive builds its
 * log line, and returnIntent or returnToIntent read it later in the same broadcast. The
 * notification id passes from onReceive to the builders through the notifyId field, which is also
 * the PendingIntent request code.
 */
package com.dalretia.kanjia.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.orhanobut.logger.Logger;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.GoodsDetailActivity;
import com.dalretia.kanjia.main.PromotionDetailActivity;
import com.dalretia.kanjia.main.SpecialGoodsActivity;
import com.dalretia.kanjia.main.StartupActivity;
import com.dalretia.kanjia.main.UserOrderDetailActivity;
import com.dalretia.kanjia.tool.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    private static final int MSG_SET_TAGS = 1002;

    public NotificationManager mNotificationManager;

    NotificationCompat.Builder mBuilder;
    /**
     * Both builders read this value, and onReceive sets it before calling either of them, so 101
     * is only the value a new instance starts with.
     */
    int notifyId = 101;

    String regId;
    Context ctx;
    /**
     * Static, so every receiver instance shares it. printBundle clears it and fills it again on
     * each broadcast, and the routing methods read whatever that parse left.
     */
    static JSONObject json_msg;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.ctx = context;
        // This runs for every action, so the tags are sent again on each broadcast. It has to come
        // after ctx is set, because getVersionName and getSource read ctx.
        setTag();

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API levels above 10, MODE_MULTI_PROCESS makes these preferences reload from disk when
        // another process of the app has changed them.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.dalretia.kanjia", Build.VERSION.SDK_INT >10?Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);

        Bundle bundle = intent.getExtras();
        // printBundle is called while this log message is built, and that call is what fills
        // json_msg. Deleting or moving this line would leave every branch below routing on stale
        // or null JSON.
        Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {// 通过registerPush接口请求SDK推送设备标识REGISTRATION_ID，
            // 接收SDK通过广播返回的标识REGISTRATION_ID。
            regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // 应用场景：可将REGISTRATION_ID发送到开发者服务端，由服务端保存后，配合后台推送API实现逐个设备的推送。
            SharedPreferences.Editor et = sharedPreferences.edit();
            et.putString("registrationId", regId);
            // commit() writes synchronously, so the id is on disk before Util.putRegistrationId
            // runs and before the receiver returns.
            et.commit();
            Util.putRegistrationId(ctx, regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // SDK收到的自定义消息回调,通过接口传递给开发者。

            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // The message id's hash is the notification id and the PendingIntent request code,
            // so a message with the same id replaces the earlier notification.
            notifyId = String.valueOf(bundle.getString(JPushInterface.EXTRA_MSG_ID)).hashCode();
            // The id has no parameter of its own. receivingNotification and returnIntent read it
            // from the notifyId field set just above. When the message id is missing,
            // String.valueOf gives "null", so all such messages share one id.
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // reNotification posts its custom notification under the SDK's own notification id.
            notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            reNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {// 上报推送通知被打开
            String msgid = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            JPushInterface.reportNotificationOpened(context, msgid);
            // 用户点击通知，跳转到相应的Activity
            Intent actionIntent = returnIntent(context);
            // returnIntent gives null when json_msg is null, when result is 0, or when the type is
            // not 0 to 4. In each of these cases a tap opens nothing, although the open is still
            // reported.
            if (actionIntent != null) {
                // 从广播接收者中启动Activity需要新任务标志
                actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(actionIntent);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }

    // 解析 EXTRA_EXTRA 中的 JSON 数据，返回空字符串
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Cleared first, so a broadcast without EXTRA_EXTRA or with invalid JSON there leaves null
        // instead of the previous push's data.
        json_msg = null;
        for (String key : bundle.keySet()) {
            // Only EXTRA_EXTRA has an effect. The two empty branches skip their keys, and every
            // other key is ignored, so the returned string is always empty.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {

            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {

            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                try {
                    json_msg = new JSONObject(bundle.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    private void setTag() {
        String versionName = getVersionName();
        String source = getSource();
        // The version and the channel are joined and then split on commas. For example, version
        // "2.1.0" and channel "abc" give "210,abc" and so the tags "210" and "abc". A comma inside
        // the channel value would split it further.
        String s = versionName+","+source;

        String[] sArray = s.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            // Items with other characters are dropped. The LinkedHashSet removes duplicates and
            // keeps the order in which items first appear.
            if (!isValidTagAndAlias(sTagItme)) {
                continue;
            }
            tagSet.add(sTagItme);
        }
        // The tags are not applied here. TagAliasHandler receives the set as msg.obj and passes it
        // to JPush when the looper handles the message.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
    }

    // 校验Tag Alias 只能是数字、英文字母、中文、下划线和连字符
    public boolean isValidTagAndAlias(String s) {
        // The {0,} quantifier also accepts the empty string, so an empty item passes the check.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * The receiver creates this callback once and hands it to setAliasAndTags each time the
     * handler runs.
     */
    final TagAliasCallback mTagsCallback = new TagAliasResultHandler(this);

    /**
     * A Handler made with the default constructor is bound to the looper of the thread that
     * constructs this receiver, so setAliasAndTags runs on that thread.
     */
    private final Handler mHandler = new TagAliasHandler(this);

    // 获取版本号
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packInfo = null;
        String version = null;
        try {
            packInfo = packageManager.getPackageInfo("com.dalretia.kanjia", 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Dots are removed, so "2.1.0" becomes "210", which the tag pattern accepts.
        return version.replace(".", "");
    }

    // 获取渠道
    private String getSource() {
        // This fallback stays only if the package lookup throws. Otherwise the value comes from
        // the UMENG_CHANNEL meta-data entry.
        String msg = "jdjj";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            msg = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

    // 接收消息时的通知
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        Notification notification = new Notification();
        notification.icon = R.drawable.ic_kanjia;
        notification.tickerText = title;
        notification.when = System.currentTimeMillis();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_custom);
        // Time of posting in 24-hour form, for example "14:05", taken from the same "when" set on
        // the notification.
        contentView.setTextViewText(R.id.tv_custom_time, getTimeStr(notification.when, "HH:mm"));


        // Splits the message into text runs and bracketed codes, and appends one view per piece in
        // order. For "Hi[smile]ok": start=2, so "Hi" is added as text. Then start=0 and end=7, so
        // "[smile]" becomes an image. Then start=-1, so "ok" is added as text and the loop ends.
        boolean flag = true;
        while (flag) {
            int start = message.indexOf("[");
            int end = message.indexOf("]") + 1;

            if (start < 0) {
                addTextView(context, contentView, message);
                flag = false;
            }

            // start 0 with end 0 means the text begins with "[" and contains no "]" at all. The
            // remainder is then shown as plain text.
            if (start == 0 && end == 0) {
                // 没有匹配的"]"，剩余部分按文本显示
                addTextView(context, contentView, message);
                break;
            }

            // Text before the first "[" is added and cut off. The loop then restarts with "[" at
            // index 0.
            if (start > 0) {
                String str = message.substring(0, start);
                addTextView(context, contentView, str);
                message = message.substring(str.length(), message.length());
                continue;
            }

            // The code keeps its brackets, for example "[smile]". When the message ends with a
            // code, the next pass adds an empty text view for the empty remainder.
            if (start == 0) {
                String code = message.substring(start, end);
                RemoteViews contentViewImg = new RemoteViews(context.getPackageName(), R.layout.remote_image);
                contentViewImg.setImageViewResource(R.id.iv_enj, findResourceByCode(code));
                contentView.addView(R.id.layout_content, contentViewImg);
                message = message.substring(end, message.length());
            }
        }

        notification.contentView = contentView;

        // 跳转到特定的Activity
        Intent intent = returnIntent(context);
        if (intent != null) {
            // notifyId is also the request code, and FLAG_UPDATE_CURRENT replaces the extras of an
            // existing PendingIntent that has the same request code and intent.
            notification.contentIntent = PendingIntent.getActivity(
                    context, notifyId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // 通过通知管理器来发起通知。
        mNotificationManager.notify(notifyId, notification);
    }

    // 毫秒时间按指定格式转换为字符串
    public String getTimeStr(long ms, String patter) {
        Date date = new Date(ms);
        // Uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(patter);
        return sdf.format(date);
    }

    // 通知内容含表情代码时，以自定义布局重新显示通知
    private void reNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String msg = bundle.getString(JPushInterface.EXTRA_ALERT);

        // Alerts without "[" return here without posting a notification. Only alerts with codes
        // get the custom layout below.
        if (msg.indexOf("[") < 0) {
            return;
        }

        Notification notification = new Notification();
        notification.icon = R.drawable.ic_kanjia;
        notification.tickerText = title;
        notification.when = System.currentTimeMillis();
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // The layout and the parsing below match receivingNotification, but the text comes from
        // EXTRA_ALERT and the title from EXTRA_NOTIFICATION_TITLE.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_custom);
        contentView.setTextViewText(R.id.tv_custom_time, getTimeStr(notification.when, "HH:mm"));

        boolean flag = true;
        while (flag) {
            int start = msg.indexOf("[");
            int end = msg.indexOf("]") + 1;

            if (start < 0) {
                addTextView(context, contentView, msg);
                flag = false;
            }

            if (start == 0 && end == 0) {
                // 没有匹配的"]"，剩余部分按文本显示
                addTextView(context, contentView, msg);
                break;
            }

            if (start > 0) {
                String str = msg.substring(0, start);
                addTextView(context, contentView, str);
                msg = msg.substring(str.length(), msg.length());
                continue;
            }

            if (start == 0) {
                String code = msg.substring(start, end);
                RemoteViews contentViewImg = new RemoteViews(context.getPackageName(), R.layout.remote_image);
                contentViewImg.setImageViewResource(R.id.iv_enj, findResourceByCode(code));
                contentView.addView(R.id.layout_content, contentViewImg);
                msg = msg.substring(end, msg.length());
            }
        }

        notification.contentView = contentView;

        // 跳转到启动页面或者特定的Activity
        Intent intent = returnToIntent(context);
        if (intent != null) {
            notification.contentIntent = PendingIntent.getActivity(
                    context, notifyId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // 通过通知管理器来发起通知。
        mNotificationManager.notify(notifyId, notification);

    }


    // 跳转相应的Activity，默认跳转到启动页
    private Intent returnToIntent(Context context) {

        Intent intent = null;
        try {
            // When json_msg is null, StartupActivity is opened. When a required key is missing or
            // has the wrong type, getInt or getString throws, and the catch below also opens
            // StartupActivity.
            if (json_msg != null) {
                int result = json_msg.getInt("result");
                // A result of 0 returns null, so the notification gets no content intent.
                if (result == 0) {
                    return null;
                }

                // Routing by type: 0 opens the order detail with order_no, 1 the promotion page
                // with activity_url, 2 a VIEW intent for activity_url, 3 special goods with
                // special_id, and 4 goods detail with goods_id. Any other type leaves intent null.
                int type = json_msg.getInt("type");
                if (type == 0) {
                    intent = new Intent(context, UserOrderDetailActivity.class); // 我的订单界面
                    intent.putExtra("order_no", json_msg.getString("order_no"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (type == 1) {
                    intent = new Intent(context, PromotionDetailActivity.class);
                    intent.putExtra("PromotionDetailActivity_activeUrl", json_msg.getString("activity_url"));
                } else if (type == 2) {
                    if (json_msg.getString("activity_url") != null) {
                        // When creating the VIEW intent throws, the exception is swallowed and
                        // intent stays null.
                        try {
                            Uri uri = Uri.parse(json_msg.getString("activity_url"));
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            Logger.i("activity_url ", json_msg.getString("activity_url"));
                        } catch (Exception e) {
                        }
                    }
                } else if (type == 3) {
                    intent = new Intent(context, SpecialGoodsActivity.class);
                    intent.putExtra("SpecialGoodsActivity_gsId", json_msg.getString("special_id"));
                    intent.putExtra("fromType", "推送");
                } else if (type == 4) {
                    intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("GoodsDetailActivity_gsId", json_msg.getString("goods_id"));
                    intent.putExtra("fromPage", "推送");
                }
            } else {
                intent = new Intent(ctx, StartupActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } catch (JSONException e) {
            intent = new Intent(ctx, StartupActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    // 跳转相应的Activity，数据解析失败时跳转到启动页
    private Intent returnIntent(Context context) {

        Intent intent = null;
        try {
            if (json_msg != null) {
                // A result of 0 means no Activity is opened at all. A null json_msg also gives
                // null here.
                int result = json_msg.getInt("result");
                if (result == 0) {
                    return null;
                }

                // The type mapping matches returnToIntent, except that type 3 here also gets
                // FLAG_ACTIVITY_NEW_TASK and nothing is logged.
                int type = json_msg.getInt("type");
                if (type == 0) {
                    intent = new Intent(context, UserOrderDetailActivity.class); // 我的订单界面
                    intent.putExtra("order_no", json_msg.getString("order_no"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (type == 1) {
                    intent = new Intent(context, PromotionDetailActivity.class);
                    intent.putExtra("PromotionDetailActivity_activeUrl", json_msg.getString("activity_url"));
                } else if (type == 2) {
                    if (json_msg.getString("activity_url") != null) {
                        try {
                            Uri uri = Uri.parse(json_msg.getString("activity_url"));
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                        } catch (Exception e) {
                        }
                    }
                } else if (type == 3) {
                    intent = new Intent(context, SpecialGoodsActivity.class);
                    intent.putExtra("SpecialGoodsActivity_gsId", json_msg.getString("special_id"));
                    intent.putExtra("fromType", "推送");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (type == 4) {
                    intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("GoodsDetailActivity_gsId", json_msg.getString("goods_id"));
                    intent.putExtra("fromPage", "推送");
                }
            }
        } catch (JSONException e) {
            // Only a JSON lookup failure falls back to StartupActivity here. A null json_msg does
            // not.
            intent = new Intent(ctx, StartupActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    private void addTextView(Context context, RemoteViews contentView, String str) {
        // Each call inflates its own remote_text view and appends it to layout_content, so the
        // order of the calls sets the order on screen.
        RemoteViews textView = new RemoteViews(context.getPackageName(), R.layout.remote_text);
        textView.setTextViewText(R.id.tv_enj, str);
        contentView.addView(R.id.layout_content, textView);
    }

    private int findResourceByCode(String code) {
        int resourceIds = 0;
        // Every entry is scanned, so a later duplicate name wins. The result is 0 when nothing
        // matches. faceImgNames must be at least as long as faceImgs.
        for (int i = 0; i < MsgFaceUtils.faceImgs.length; i++) {
            if (code.equals(MsgFaceUtils.faceImgNames[i])) {
                resourceIds = MsgFaceUtils.faceImgs[i];
            }
        }
        return resourceIds;
    }

}
