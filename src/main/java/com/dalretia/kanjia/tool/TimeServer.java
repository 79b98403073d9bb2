package com.dalretia.kanjia.tool;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dalretia.kanjia.main.MainApp;

/**
 * Keeps the server time: it advances by one every second, and the "Action.TimeAlarm" broadcast
 * (TimeReceiver) fetches it anew from the server every quarter hour.
 */
public class TimeServer {

	public static final String ACTION_TIME_ALARM = "Action.TimeAlarm";

	public static void sendTimeBroadCast(Context context) {
		Intent intent = new Intent(ACTION_TIME_ALARM);
		// The explicit package keeps the broadcast inside this app.
		intent.setPackage(context.getPackageName());
		// Same request code and intent on every call, so the existing PendingIntent is reused and
		// setRepeating replaces the earlier alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		long interval = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
		// ELAPSED_REALTIME does not wake the device. The first alarm fires one interval from now.
		alarm.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, interval, sender);
		// Fetches the time right away instead of waiting for the first alarm.
		MainApp.getAppInstance().refreshBargainTime(new RefreshTimeCallback());
	}
}
