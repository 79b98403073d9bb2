package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for JPush's JPushInterface, which no registry serves. JPush is a server that pushes;
 * here nothing is pushed: init gives the device a registration id kept on the device, alias and
 * tags are kept and answered with success, and a push arrives only as the broadcast that the app's
 * receiver listens for (the ACTION_ and EXTRA_ names below), sent by whoever delivers it.
 */
public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String PREFS = "cn.jpush.android.standin";

	private static String alias;
	private static Set<String> tags = Collections.emptySet();

	/**
	 * The stand-in writes no log, so there is nothing to switch.
	 */
	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Gives this install its registration id the first time; later calls keep it.
	 */
	public static void init(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (sp.getString("registrationId", null) == null) {
			String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
			// No ACTION_REGISTRATION_ID broadcast is sent, unlike JPush, which broadcasts it after
			// registering.
			sp.edit().putString("registrationId", id).commit();
		}
	}

	/**
	 * Empty until init has run, as the SDK answers before it has registered.
	 */
	public static String getRegistrationID(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registrationId", "");
	}

	/**
	 * Nothing to report to: there is no push server.
	 */
	public static void reportNotificationOpened(Context context, String msgId) {
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		setAliasAndTags(context, alias, null, callback);
	}

	/**
	 * A null alias or null tags leave the kept value as it is. The callback hears success (0) on
	 * the main looper.
	 */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags, final TagAliasCallback callback) {
		if (alias != null) {
			JPushInterface.alias = alias;
		}
		if (tags != null) {
			JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
		}
		if (callback != null) {
			final String a = JPushInterface.alias;
			final Set<String> t = JPushInterface.tags;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// Always 0, with no check of alias or tags; JPush answers failures with other
					// codes.
					callback.gotResult(0, a, t);
				}
			});
		}
	}
}
