package com.easemob.chat;

import java.util.UUID;

/**
 * Stand-in for Easemob's EMMessage, which no registry serves: one chat message, sent or received,
 * with its body, peers, time and delivery state.
 */
public class EMMessage {

	public enum Type {
		TXT, VIDEO
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		CREATE, INPROGRESS, SUCCESS, FAIL
	}

	private final Type type;
	public final Direct direct;
	public Status status = Status.CREATE;
	public int progress;
	/** The peer's client has it. */
	public boolean isDelivered;
	private final String msgId = UUID.randomUUID().toString();
	private MessageBody body;
	private String from;
	private String to;
	private long msgTime = System.currentTimeMillis();

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type, Direct.SEND);
	}

	public static EMMessage createReceiveMessage(Type type) {
		return new EMMessage(type, Direct.RECEIVE);
	}

	public Type getType() {
		return type;
	}

	public String getMsgId() {
		return msgId;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	/**
	 * The other side of the conversation this message belongs to.
	 */
	public String getPeer() {
		return direct == Direct.SEND ? to : from;
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + ", body:" + body + "}";
	}
}
