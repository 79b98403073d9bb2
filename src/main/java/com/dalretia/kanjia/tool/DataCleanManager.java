package com.dalretia.kanjia.tool;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache on external storage (the folder whose size the settings report as its
 * external cache).
 */
public class DataCleanManager {

	/**
	 * Deletes everything under the app's external cache folder, leaving the folder itself. Does
	 * nothing when there is none (shared storage not available).
	 */
	public static void cleanExternalCache(Context context) {
		// getExternalCacheDir is null when shared storage is not available, and then nothing
		// happens.
		deleteContents(context.getExternalCacheDir());
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		// Depth first: a folder's contents go before the folder itself, since deleting a non-empty
		// directory fails.
		for (File item : dir.listFiles()) {
			deleteContents(item);
			item.delete();
		}
	}
}
