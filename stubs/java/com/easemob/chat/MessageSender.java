package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.core.EMInternalConfigManager;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Easemob's MessageSender, which no registry serves. Sending puts the message in its
 * conversation; a video goes first to the file store (VideoUploadCallback then sends it). A message
 * that is sent has reached the chat store, and its callback hears success.
 */
class MessageSender {

	private final Map<String, EMCallBack> callbacks = new HashMap<String, EMCallBack>();

	void sendMessage(EMMessage message, EMCallBack callback) {
		message.status = EMMessage.Status.INPROGRESS;
		saveOrUpdateMessage(message);
		if (callback != null) {
			synchronized (callbacks) {
				callbacks.put(message.getMsgId(), callback);
			}
		}
		if (message.getType() == EMMessage.Type.VIDEO) {
			VideoMessageBody body = (VideoMessageBody) message.getBody();
			if (body.remoteUrl == null) {
				String store = EMInternalConfigManager.getInstance().getFileBaseUrl();
				new HttpFileManager().uploadFile(body.localUrl, store,
						new VideoUploadCallback(this, store, body.localThumb, message, callback, body));
				return;
			}
		}
		sendMsg(message);
	}

	void sendMsg(EMMessage message) {
		message.status = EMMessage.Status.SUCCESS;
		saveOrUpdateMessage(message);
		EMCallBack callback;
		synchronized (callbacks) {
			callback = callbacks.remove(message.getMsgId());
		}
		if (callback != null) {
			callback.onSuccess();
		}
		EMChatManager.getInstance().notifyDelivered(message);
	}

	void saveOrUpdateMessage(EMMessage message) {
		EMChatDB.getInstance().updateMessage(message);
		if (message.status == EMMessage.Status.FAIL) {
			synchronized (callbacks) {
				callbacks.remove(message.getMsgId());
			}
		}
	}

	/**
	 * Stores the file in the file store and gives its "uuid" and "share-secret". The store keeps
	 * files as they are, so nothing is encrypted here.
	 */
	Map<String, String> uploadEncrypted(File file, EMMessage message) throws Exception {
		UploadResult result = new UploadResult();
		new HttpFileManager().uploadFile(file.getPath(), EMInternalConfigManager.getInstance().getFileBaseUrl(), result);
		if (result.error != null) {
			throw new IOException(result.error);
		}
		JSONObject entity = new JSONObject(result.answer).getJSONArray("entities").getJSONObject(0);
		Map<String, String> map = new HashMap<String, String>();
		map.put("uuid", entity.getString("uuid"));
		map.put("share-secret", entity.optString("share-secret"));
		return map;
	}

	private static class UploadResult implements CloudOperationCallback {
		String answer;
		String error;

		@Override
		public void onSuccess(String result) {
			answer = result;
		}

		@Override
		public void onError(String msg) {
			error = msg;
		}

		@Override
		public void onProgress(int progress) {
		}
	}
}
