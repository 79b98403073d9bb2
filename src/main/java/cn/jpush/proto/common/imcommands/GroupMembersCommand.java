/*
 * Builds command 10 with the group id, the member ids and a count read from memberIds.size().
 * memberIds must therefore be non-null.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.GroupMembersRequest;

import java.util.List;

public class GroupMembersCommand extends ImCommand {
	long groupId;

	List<Long> memberIds;

	@Override
	protected final ImPacket toPacket(long packetId, String sessionId) {
		GroupMembersRequest request = GroupMembersRequest.newBuilder().setGroupId(groupId).addAllMemberIds(memberIds).setMemberCount(memberIds.size()).build();
		return new ImPacket(10, 1, packetId, sessionId, request);
	}
}
