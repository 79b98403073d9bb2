/*
 * Builds command 11 for one group. The member count sent is taken from the list's size, so count
 * and ids always agree; three ids give count 3.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.GroupMemberIdsRequest;

import java.util.List;

public class GroupMemberIdsCommand extends ImCommand {

	long groupId;

	List<Long> memberIds;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		GroupMemberIdsRequest request = GroupMemberIdsRequest.newBuilder().setGroupId(groupId).setMemberCount(memberIds.size())
				.addAllMemberIds(memberIds).build();
		return new ImPacket(11, 1, packetId, sessionId, request);
	}

}
