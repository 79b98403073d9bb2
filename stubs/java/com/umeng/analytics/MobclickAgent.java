/*
 * Stand-in for UMeng's analytics agent (com.umeng.analytics), which no registry serves: there is
 * no analytics service here, so the events and errors the app reports are dropped.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void onEvent(Context context, String eventId, int value) {
	}

	public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
	}

	/**
	 * Dropped here; UMeng's agent sends the error to its service.
	 */
	public static void reportError(Context context, Throwable error) {
	}

	public static void onKillProcess(Context context) {
	}
}
