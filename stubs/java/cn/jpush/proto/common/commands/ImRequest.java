package cn.jpush.proto.common.commands;

import cn.jpush.proto.common.imcommands.ImPacket;

/**
 * Stand-in for the JPush IM request, which no registry serves: the message id and the packet that
 * goes out under it.
 */
public class ImRequest {

	private final long messageId;
	private final ImPacket packet;

	public ImRequest(long messageId, ImPacket packet) {
		this.messageId = messageId;
		this.packet = packet;
	}

	public long getMessageId() {
		return messageId;
	}

	public ImPacket getPacket() {
		return packet;
	}
}
