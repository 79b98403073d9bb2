/*
 * Hands Jingle IQ packets straight to a VoiceCallPacketHandler bound to one call session, then
 * checks the session's state, error and closed flag. The handler sits on an XMPPConnection that
 * the tests never connect, so only the packet-handling path runs. Each test binds the call with
 * setCallSession before it hands over a packet.
 */
package com.easemob.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleAction;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XMPPError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jingle packets of a voice call, as the connection hands them to the call's packet handler. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallPacketHandlerTest {

	/**
	 * JUnit builds a new instance for each test method, so each test gets a fresh handler and
	 * call.
	 */
	private final VoiceCallPacketHandler handler = new VoiceCallPacketHandler(
			new XMPPConnection(new ConnectionConfiguration("127.0.0.1", 5222)));
	private final EMVoiceCallSession call = new EMVoiceCallSession(handler, "call-1", null);

	private JingleIQ packet(IQ.Type type, JingleAction action) {
		JingleIQ iq = new JingleIQ();
		iq.setType(type);
		iq.setAction(action);
		// Uses the same session id as the call built above.
		iq.setSID("call-1");
		return iq;
	}

	@Test
	public void aTerminateFromThePeerEndsTheCall() {
		handler.setCallSession(call);
		handler.handleJinglePacket(packet(IQ.Type.SET, JingleAction.SESSION_TERMINATE));
		assertEquals(EMCallStateChangeListener.CallState.DISCONNNECTED, call.getCallState());
		// A terminate from the peer counts as a normal end, so no error is recorded.
		assertEquals(EMCallStateChangeListener.CallError.ERROR_NONE, call.getCallError());
		assertTrue(call.isClosed());
	}

	@Test
	public void anUnreachablePeerEndsTheCallWithThatError() {
		handler.setCallSession(call);
		JingleIQ error = packet(IQ.Type.ERROR, JingleAction.SESSION_INFO);
		error.setError(new XMPPError(XMPPError.Condition.service_unavailable));
		handler.handleJinglePacket(error);
		assertEquals(EMCallStateChangeListener.CallError.ERROR_INAVAILABLE, call.getCallError());
		assertTrue(call.isClosed());
	}
}
