package com.easemob.chat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Easemob's EMChatDB, which no registry serves: the chat store, here the conversations
 * kept in memory for as long as the app runs, one for each peer.
 */
public class EMChatDB {

	private static final EMChatDB instance = new EMChatDB();

	private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

	public static EMChatDB getInstance() {
		return instance;
	}

	/**
	 * The conversation with this peer, made when there is none yet.
	 */
	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	/**
	 * Puts a message made elsewhere into the conversation with its peer.
	 */
	public void importMessage(EMMessage msg) {
		getConversation(msg.getPeer()).addMessage(msg);
	}

	/**
	 * A message's state changed: it stays in (or joins) its conversation, which holds the message
	 * itself.
	 */
	public void updateMessage(EMMessage msg) {
		getConversation(msg.getPeer()).addMessage(msg);
	}
}
