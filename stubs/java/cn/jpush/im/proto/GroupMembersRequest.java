package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the JPush IM protocol message GroupMembersRequest, which no registry serves: holds
 * what its builder was given.
 */
public final class GroupMembersRequest {

	private final long groupId;
	private final int memberCount;
	private final List<Long> memberIds;

	GroupMembersRequest(long groupId, int memberCount, List<Long> memberIds) {
		this.groupId = groupId;
		this.memberCount = memberCount;
		this.memberIds = Collections.unmodifiableList(new ArrayList<Long>(memberIds));
	}

	public static GroupMembersRequestBuilder newBuilder() {
		return new GroupMembersRequestBuilder();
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
