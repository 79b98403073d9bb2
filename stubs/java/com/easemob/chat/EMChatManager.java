package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Easemob's EMChatManager, which no registry serves: a small local chat. There is no
 * chat server: logging in takes the account the shop server gave, conversations and their messages
 * are kept in memory (EMChatDB), and a sent message is delivered to its conversation, after which
 * the delivery ack goes out as the ordered broadcast getAckMessageBroadcastAction() names.
 * Login and send answer on the chat's own thread, as the SDK does.
 */
public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "chat");
			t.setDaemon(true);
			return t;
		}
	});
	private final MessageSender sender = new MessageSender();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	/**
	 * An empty user name or password is refused; any other account the shop server gave logs in.
	 */
	public void login(final String username, final String password, final EMCallBack callback) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
					callback.onError(-1005, "用户名或密码为空");
					return;
				}
				currentUser = username;
				callback.onSuccess();
				for (EMConnectionListener listener : connectionListeners) {
					listener.onConnected();
				}
			}
		});
	}

	public void logout(EMCallBack callback) {
		currentUser = null;
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/**
	 * The logged-in user, or null.
	 */
	public String getCurrentUser() {
		return currentUser;
	}

	/**
	 * The conversations live in memory the whole time, so there is nothing to load.
	 */
	public void loadAllConversations() {
	}

	public EMConversation getConversation(String username) {
		return EMChatDB.getInstance().getConversation(username);
	}

	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		if (message.direct == EMMessage.Direct.SEND) {
			message.setFrom(currentUser);
		}
		getConversation(message.getPeer()).addMessage(message);
		worker.execute(new Runnable() {
			@Override
			public void run() {
				if (currentUser == null) {
					message.status = EMMessage.Status.FAIL;
					if (callback != null) {
						callback.onError(-1001, "未登录");
					}
					return;
				}
				sender.sendMessage(message, callback);
			}
		});
	}

	public String getAckMessageBroadcastAction() {
		return "easemob.ackmsg." + EMChat.getInstance().getAppContext().getPackageName();
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/**
	 * The message has reached its peer: the ack broadcast names it ("msgid") and the peer
	 * ("from").
	 */
	void notifyDelivered(EMMessage message) {
		Context context = EMChat.getInstance().getAppContext();
		if (context == null) {
			return;
		}
		Intent intent = new Intent(getAckMessageBroadcastAction());
		intent.putExtra("msgid", message.getMsgId());
		intent.putExtra("from", message.getPeer());
		context.sendOrderedBroadcast(intent, null);
	}
}
