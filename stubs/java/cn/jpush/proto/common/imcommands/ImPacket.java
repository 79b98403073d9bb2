package cn.jpush.proto.common.imcommands;

/**
 * Stand-in for the JPush IM packet, which no registry serves: a command number and protocol
 * version, the packet id and session, and the request message it carries.
 */
public class ImPacket {

	private final int command;
	private final int version;
	private final long packetId;
	private final String sessionId;
	private final Object body;

	public ImPacket(int command, int version, long packetId, String sessionId, Object body) {
		this.command = command;
		this.version = version;
		this.packetId = packetId;
		this.sessionId = sessionId;
		this.body = body;
	}

	public int getCommand() {
		return command;
	}

	public int getVersion() {
		return version;
	}

	public long getPacketId() {
		return packetId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public Object getBody() {
		return body;
	}
}
