package com.xonami.javaBells;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleAction;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

/**
 * Stand-in for javaBells' JingleSession, which no registry serves: one Jingle session, known to its
 * handler by its session id until it closes. There is no media here, so of the session-level
 * actions only a terminate changes anything.
 */
public class JingleSession {

	protected final JinglePacketHandler handler;
	protected final String sessionId;
	private boolean closed;

	public JingleSession(JinglePacketHandler handler, String sessionId) {
		this.handler = handler;
		this.sessionId = sessionId;
		handler.jingleSessions.put(sessionId, this);
	}

	public String getSessionId() {
		return sessionId;
	}

	public boolean isClosed() {
		return closed;
	}

	protected void handleSessionPacket(JingleIQ iq) {
		if (iq.getAction() == JingleAction.SESSION_TERMINATE) {
			handleSessionTerminate(iq);
		}
	}

	protected void handleSessionTerminate(JingleIQ iq) {
		close();
	}

	protected void close() {
		closed = true;
		handler.jingleSessions.remove(sessionId);
	}
}
