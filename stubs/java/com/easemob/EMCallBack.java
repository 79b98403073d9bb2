package com.easemob;

/**
 * Stand-in for Easemob's EMCallBack, which no registry serves: told how a chat call (login, send)
 * ended.
 */
public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
