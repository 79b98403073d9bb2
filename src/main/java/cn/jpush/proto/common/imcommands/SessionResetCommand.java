/*
 * Sends a reset for one user id as command 9; the request has no optional fields.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.SessionResetRequest;

public class SessionResetCommand extends ImCommand {

	long userId;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		SessionResetRequest builder = SessionResetRequest.newBuilder().setUserId(userId).build();
		return new ImPacket(9, 1, packetId, sessionId, builder);
	}

}
