package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the JPush IM protocol message GroupMemberIdsRequest, which no registry serves:
 * holds what its builder was given.
 */
public final class GroupMemberIdsRequest {

	private final long groupId;
	private final int memberCount;
	private final List<Long> memberIds;

	GroupMemberIdsRequest(long groupId, int memberCount, List<Long> memberIds) {
		this.groupId = groupId;
		this.memberCount = memberCount;
		this.memberIds = Collections.unmodifiableList(new ArrayList<Long>(memberIds));
	}

	public static GroupMemberIdsRequestBuilder newBuilder() {
		return new GroupMemberIdsRequestBuilder();
	}

	public long getGroupId() {
		return groupId;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public List<Long> getMemberIds() {
		return memberIds;
	}
}
