/*
 * Wraps the id list in a FriendIdsRequest and returns it as command 18, so ids must be assigned
 * before toPacket runs.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.FriendIdsRequest;

import java.util.List;

public class FriendIdsCommand extends ImCommand {
	List<Long> ids;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		FriendIdsRequest request = FriendIdsRequest.newBuilder().addAllIds(ids).build();
		return new ImPacket(18, 1, packetId, sessionId, request);
	}

}
