package com.easemob.chat;

import com.xonami.javaBells.JinglePacketHandler;
import com.xonami.javaBells.JingleSession;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

/**
 * Stand-in for Easemob's EMVoiceCallSession, which no registry serves: a voice call's Jingle
 * session and its state, which the listener hears change. There is no media engine: the state is
 * all a call has.
 */
public class EMVoiceCallSession extends JingleSession {

	private final EMCallStateChangeListener listener;
	private EMCallStateChangeListener.CallState callState = EMCallStateChangeListener.CallState.IDLE;
	private EMCallStateChangeListener.CallError callError = EMCallStateChangeListener.CallError.ERROR_NONE;

	public EMVoiceCallSession(JinglePacketHandler handler, String sessionId, EMCallStateChangeListener listener) {
		super(handler, sessionId);
		this.listener = listener;
	}

	public EMCallStateChangeListener.CallState getCallState() {
		return callState;
	}

	public EMCallStateChangeListener.CallError getCallError() {
		return callError;
	}

	void changeState(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
		callState = state;
		callError = error;
		if (listener != null) {
			listener.onCallStateChanged(state, error);
		}
	}

	/**
	 * Ends the call here. The reason (may be null) is for the peer, and this stand-in has no call
	 * server to tell it.
	 */
	void closeSession(String reason) {
		close();
	}

	/**
	 * The callee took the call.
	 */
	void handleCallAccept(JingleIQ iq) {
		changeState(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
	}

	/**
	 * The caller's relay is known, so the call is through.
	 */
	void handleCallerRelay(JingleIQ iq) {
		changeState(EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
	}

	@Override
	protected void handleSessionTerminate(JingleIQ iq) {
		changeState(EMCallStateChangeListener.CallState.DISCONNNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
		super.handleSessionTerminate(iq);
	}
}
