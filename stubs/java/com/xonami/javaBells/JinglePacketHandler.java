package com.xonami.javaBells;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for javaBells' JinglePacketHandler, which no registry serves. It listens on the
 * connection for Jingle IQs; each goes to handleJinglePacket, and processPacket hands it to the
 * session its session id names.
 */
public class JinglePacketHandler {

	protected final XMPPConnection connection;
	protected final Map<String, JingleSession> jingleSessions = Collections.synchronizedMap(new HashMap<String, JingleSession>());

	public JinglePacketHandler(XMPPConnection connection) {
		this.connection = connection;
		connection.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				handleJinglePacket(packet);
			}
		}, new PacketTypeFilter(JingleIQ.class));
	}

	/**
	 * Where a received Jingle IQ goes first; a handler that routes some packets itself overrides
	 * this.
	 */
	public void handleJinglePacket(Packet packet) {
		processPacket(packet);
	}

	/**
	 * A set is acknowledged when the connection is up, then the packet goes to its session. A
	 * packet for no known session is dropped.
	 */
	public void processPacket(Packet packet) {
		JingleIQ iq = (JingleIQ) packet;
		if (iq.getType() == IQ.Type.SET && connection.isConnected()) {
			connection.sendPacket(IQ.createResultIQ(iq));
		}
		JingleSession session = jingleSessions.get(iq.getSID());
		if (session != null) {
			session.handleSessionPacket(iq);
		}
	}
}
