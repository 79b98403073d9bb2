/*
 * Routes incoming Jingle IQ packets for a voice call. Error IQs are handled first: a 503 ends the
 * attached call session, and every error stops further handling. Session-level actions go to the
 * parent handler. Other packets are looked up by session id and, only if isHandledBySession
 * allows, are sent to the call session's accept or relay handling or to the parent.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;
import com.xonami.javaBells.JinglePacketHandler;
import com.xonami.javaBells.JingleSession;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleAction;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * voice call packet handler
 * 
 *
 */
class VoiceCallPacketHandler extends JinglePacketHandler {
	
	private static final String logTag = VoiceCallPacketHandler.class.getSimpleName();
	
	/**
	 * Set from outside through setCallSession; here it is only used to end the call on a 503
	 * error.
	 */
	protected EMVoiceCallSession callSession = null;
	
	VoiceCallPacketHandler(XMPPConnection xmppConnection){
		super(xmppConnection);
	}
	
	EMVoiceCallSession getCallSession(){
		return callSession;
	}
	
	void setCallSession(EMVoiceCallSession callSession){
		this.callSession = callSession;
	}
	
	public void handleJinglePacket(Packet packet) {
		JingleIQ jIQ = (JingleIQ) packet;
		
		if(jIQ.getType() == IQ.Type.ERROR){
			EMLog.e(logTag, "error is received with error code = " + jIQ.getError().getCode());
			// Other error codes are only logged, and a 503 with no session attached is dropped as
			// well.
			if(jIQ.getError().getCode() == 503 && callSession != null){
				callSession.changeState(EMCallStateChangeListener.CallState.DISCONNNECTED,
						EMCallStateChangeListener.CallError.ERROR_INAVAILABLE);
				callSession.closeSession(null);
			}
			return;
		}
		
		if(isSessionAction(jIQ)){
			// session-level actions are handled by the parent
			super.processPacket(packet);
			return;
		}
		
		//getting the session
		JingleSession jSession = (JingleSession) jingleSessions.get(jIQ.getSID());
		// This class returns false here, so non-error packets that are not session actions go no
		// further unless a subclass overrides it.
		if(isHandledBySession(jIQ)){
			if(jIQ.getAction() == JingleAction.CALL_ACCEPT){
				if(jSession != null)
					((EMVoiceCallSession)jSession).handleCallAccept(jIQ);
			}else if(jIQ.getAction() == JingleAction.CALLER_RELAY){
				if(jSession != null)
					((EMVoiceCallSession)jSession).handleCallerRelay(jIQ);
			}else{
				super.processPacket(packet);
			}
		}
	}
	
	
	protected boolean isSessionAction(JingleIQ jIQ){
		JingleAction action = jIQ.getAction();
		// These nine content, description, security, session-info and terminate actions always
		// bypass the per-session dispatch.
		if(action == JingleAction.CONTENT_ADD ||
				action == JingleAction.CONTENT_MODIFY ||
				action == JingleAction.CONTENT_ACCEPT ||
				action == JingleAction.CONTENT_REJECT ||
				action == JingleAction.CONTENT_REMOVE ||
				action == JingleAction.DESCRIPTION_INFO ||
				action == JingleAction.SECURITY_INFO ||
				action == JingleAction.SESSION_INFO ||
				action == JingleAction.SESSION_TERMINATE){
			return true;
		}
		return false;
	}
	
	protected boolean isHandledBySession(JingleIQ jIQ){
		return false;
	}
}
