package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for Easemob's EMChat, which no registry serves: holds the application context the chat
 * works in (its file store, its broadcasts).
 */
public class EMChat {

	private static final EMChat instance = new EMChat();

	private Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public Context getAppContext() {
		return appContext;
	}
}
