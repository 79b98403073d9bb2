/*
 * Handles the server's reply to a video upload and turns it into a sent message. The cloud layer
 * reports progress, an error or a success body. On success it reads the video's uuid and optional
 * share secret from the JSON reply, then uploads the local file encrypted to get a thumbnail uuid
 * and secret. It fills the video body with both URLs and secrets before sending the message. Every
 * failure saves the message as FAIL and reports progress 100 followed by error -2.
 */
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.core.EMInternalConfigManager;
import com.easemob.util.EMLog;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 文件上传回调，收到文件上传结果消息，更新数据库，如果发送消息，发送消息给服务器
 * 
 */
class VideoUploadCallback implements EMCloudOperationCallback {
	final MessageSender sender;
	private final String remoteFilePath;
	private final String localFilePath;
	private final EMMessage message;
	private final EMCallBack callBack;
	private final VideoMessageBody messageBody;

	VideoUploadCallback(MessageSender sender, String remoteFilePath, String localFilePath, EMMessage message, EMCallBack callBack, VideoMessageBody messageBody) {
		this.sender = sender;
		this.remoteFilePath = remoteFilePath;
		this.localFilePath = localFilePath;
		this.message = message;
		this.callBack = callBack;
		this.messageBody = messageBody;
	}

	@Override
	public void onError(String errorMsg) {
		// The message is saved as FAIL before the caller is told, so the stored status is already
		// final when the caller's error handler runs.
		EMLog.d("sender", "upload error:" + errorMsg);
		message.status = EMMessage.Status.FAIL;
		sender.saveOrUpdateMessage(message);

		if (callBack != null) {
			callBack.onProgress(100, null);
			callBack.onError(-2, errorMsg);
		}
	}

	@Override
	public void onProgress(int progress) {
		// Progress is kept on the message as well as forwarded, so it can be read later without
		// the callback.
		message.progress = progress;
		if (callBack != null) {
			callBack.onProgress(progress, null);
		}
	}

	@Override
	public void onSuccess(String response) {

		// 读取到uuid和shareSecret
		String uuid = "";
		String shareSecret = "";
		try {
			JSONObject json = new JSONObject(response);
			// Expects a reply like {"entities":[{"uuid":...,"share-secret":...}]}; only the first
			// entity is read, and share-secret may be absent.
			JSONObject entity = json.getJSONArray("entities").getJSONObject(0);
			uuid = entity.getString("uuid");
			if (entity.has("share-secret"))
				shareSecret = entity.getString("share-secret");
		} catch (Exception e) {
			EMLog.e("sender", "json parse exception remotefilePath:" + remoteFilePath);
		}
	
		// 上传缩率图
		try {
			EMLog.d("sender", "start to upload encrypted thumbnail");
			// A null map would throw on the next line and end in the catch below, the same as any
			// other upload failure.
			Map<String, String> map = sender.uploadEncrypted(new File(localFilePath), message);
	
			String thumbnailUuid = map.get("uuid");
			String thumbnailShareSecret = map.get("share-secret");
			String thumbnailRemoteUrl = EMInternalConfigManager.getInstance().getFileBaseUrl() + thumbnailUuid;
			EMLog.d("sender", "thumbail uploaded to:" + thumbnailRemoteUrl);
			
			if(TextUtils.isEmpty(uuid)){
				message.status = EMMessage.Status.FAIL;
				sender.saveOrUpdateMessage(message);
				if (callBack != null) {
					callBack.onProgress(100, null);
					callBack.onError(-2, "upload file fail");
				}
				return;
			}

			if(TextUtils.isEmpty(thumbnailUuid)){
				message.status = EMMessage.Status.FAIL;
				sender.saveOrUpdateMessage(message);
				if (callBack != null) {
					callBack.onProgress(100, null);
					callBack.onError(-2, "upload file fail");
				}
				return;
			}
			
			String uploadFullUrl = EMInternalConfigManager.getInstance().getFileBaseUrl() + uuid;
			// Every '#' in the full URL, base included, becomes %23; for example a uuid "ab#1"
			// yields base + "ab%231".
			uploadFullUrl = uploadFullUrl.replaceAll("#", "%23");
			thumbnailRemoteUrl = thumbnailRemoteUrl.replaceAll("#", "%23");
			messageBody.remoteUrl = uploadFullUrl;
			// The video URL is only a fallback for an empty thumbnail URL.
			messageBody.thumbnailUrl = !TextUtils.isEmpty(thumbnailRemoteUrl) ? thumbnailRemoteUrl : uploadFullUrl;
			messageBody.secret = shareSecret;
			messageBody.thumbnailSecret = thumbnailShareSecret;
			
			// The message is sent only after both uuids are present and the body holds both URLs
			// and secrets.
			sender.sendMsg(message);
			EMLog.d("sender", "sent msg sucessfully:" + message.toString());		
		} catch (Exception e) {
			// Exceptions from the upload, the map lookups or the send all end in the same FAIL
			// save and -2 error.
			e.printStackTrace();
			message.status = EMMessage.Status.FAIL;
			sender.saveOrUpdateMessage(message);
			if (callBack != null) {
				callBack.onProgress(100, null);
				callBack.onError(-2, e.getMessage());
			}
			return;
		}
	}
}
