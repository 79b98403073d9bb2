package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Easemob's EMConversation, which no registry serves: the messages exchanged with one
 * peer, in the order they were added, kept in memory.
 */
public class EMConversation {

	private final String username;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String username) {
		this.username = username;
	}

	public String getUserName() {
		return username;
	}

	/**
	 * A message already here (same id) is not added twice.
	 */
	public synchronized void addMessage(EMMessage msg) {
		if (getMessage(msg.getMsgId()) == null) {
			messages.add(msg);
		}
	}

	public synchronized EMMessage getMessage(String msgId) {
		for (EMMessage msg : messages) {
			if (msg.getMsgId().equals(msgId)) {
				return msg;
			}
		}
		return null;
	}

	public synchronized EMMessage getMessage(int position) {
		return messages.get(position);
	}

	public synchronized int getMsgCount() {
		return messages.size();
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized void removeMessage(String msgId) {
		EMMessage msg = getMessage(msgId);
		if (msg != null) {
			messages.remove(msg);
		}
	}
}
