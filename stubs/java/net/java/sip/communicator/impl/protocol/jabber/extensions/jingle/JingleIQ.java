package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

import org.jivesoftware.smack.packet.IQ;

/**
 * Stand-in for Jitsi's JingleIQ, which no registry serves: a Jingle IQ with its action and
 * session id.
 */
public class JingleIQ extends IQ {

	private JingleAction action;
	private String sid;

	public JingleAction getAction() {
		return action;
	}

	public void setAction(JingleAction action) {
		this.action = action;
	}

	public String getSID() {
		return sid;
	}

	public void setSID(String sid) {
		this.sid = sid;
	}

	@Override
	public String getChildElementXML() {
		// Only the action and sid are written here; Jitsi's JingleIQ also writes initiator,
		// responder, reason and contents.
		return "<jingle xmlns='urn:xmpp:jingle:1' action='" + action + "' sid='" + sid + "'/>";
	}
}
