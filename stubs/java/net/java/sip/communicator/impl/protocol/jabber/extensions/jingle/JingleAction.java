package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

/**
 * Stand-in for Jitsi's JingleAction, which no registry serves: the Jingle actions the voice call
 * code tells apart, with their names on the wire (the last two are the chat service's own).
 */
public enum JingleAction {
	/**
	 * Jitsi's enum also has session-initiate, session-accept and the transport actions; they have
	 * no constant here.
	 */
	CONTENT_ACCEPT("content-accept"),
	CONTENT_ADD("content-add"),
	CONTENT_MODIFY("content-modify"),
	CONTENT_REJECT("content-reject"),
	CONTENT_REMOVE("content-remove"),
	DESCRIPTION_INFO("description-info"),
	SECURITY_INFO("security-info"),
	SESSION_INFO("session-info"),
	SESSION_TERMINATE("session-terminate"),
	CALL_ACCEPT("call-accept"),
	CALLER_RELAY("caller-relay");

	private final String actionName;

	JingleAction(String actionName) {
		this.actionName = actionName;
	}

	@Override
	public String toString() {
		return actionName;
	}
}
