package com.easemob.chat.core;

import android.content.Context;

import com.easemob.chat.EMChat;

import java.io.File;

/**
 * Stand-in for Easemob's EMInternalConfigManager, which no registry serves. There is no chat file
 * server: the file store is a folder in the app's own files, and its base URL is that folder's
 * file: URL.
 */
public class EMInternalConfigManager {

	private static final EMInternalConfigManager instance = new EMInternalConfigManager();

	public static EMInternalConfigManager getInstance() {
		return instance;
	}

	/**
	 * Base URL of the file store; a stored file's URL is this plus its uuid.
	 */
	public String getFileBaseUrl() {
		Context context = EMChat.getInstance().getAppContext();
		File dir = new File(context.getFilesDir(), "chatfiles");
		dir.mkdirs();
		return dir.toURI().toString();
	}
}
