package com.dalretia.kanjia.easemob;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

/**
 * The app's one way into the chat SDK: starts it with the app's context and logs the user out.
 */
public class MKFHXSDKHelper {

	/**
	 * Created when the class loads, so getInstance never returns null and needs no locking.
	 */
	private static final MKFHXSDKHelper instance = new MKFHXSDKHelper();

	public static MKFHXSDKHelper getInstance() {
		return instance;
	}

	/**
	 * ChatActivity calls this in onCreate before any EMChatManager call.
	 */
	public void onInit(Context context) {
		EMChat.getInstance().init(context);
	}

	public void logout(EMCallBack callback) {
		EMChatManager.getInstance().logout(callback);
	}
}
