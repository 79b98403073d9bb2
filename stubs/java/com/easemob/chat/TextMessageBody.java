package com.easemob.chat;

/**
 * Stand-in for Easemob's TextMessageBody, which no registry serves: the text of a chat message.
 */
public class TextMessageBody extends MessageBody {

	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "txt:\"" + message + "\"";
	}
}
