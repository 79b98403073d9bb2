package com.easemob.cloud;

/**
 * Stand-in for Easemob's CloudOperationCallback, which no registry serves: told how a file upload
 * or download goes.
 */
public interface CloudOperationCallback {

	void onSuccess(String result);

	void onError(String msg);

	void onProgress(int progress);
}
