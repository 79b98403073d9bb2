/*
 * Wraps a single user id in a UserIdRequest and returns it as command 6, with no optional fields.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.UserIdRequest;
import cn.jpush.im.proto.UserIdRequestBuilder;

public class UserIdCommand extends ImCommand {

	long userId;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		UserIdRequestBuilder builder = UserIdRequest.newBuilder().setUserId(userId);
		return new ImPacket(6, 1, packetId, sessionId, builder.build());
	}

}
