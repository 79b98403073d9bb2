package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the builder of the JPush IM protocol message GroupMembersRequest, which no registry
 * serves.
 */
public final class GroupMembersRequestBuilder {

	private long groupId;
	private int memberCount;
	private final List<Long> memberIds = new ArrayList<Long>();

	GroupMembersRequestBuilder() {
	}

	public GroupMembersRequestBuilder setGroupId(long value) {
		this.groupId = value;
		return this;
	}

	public GroupMembersRequestBuilder setMemberCount(int value) {
		this.memberCount = value;
		return this;
	}

	/**
	 * Null ids are kept here; protobuf builders throw NullPointerException for a null element.
	 */
	public GroupMembersRequestBuilder addAllMemberIds(Iterable<Long> values) {
		for (Long value : values) {
			memberIds.add(value);
		}
		return this;
	}

	public GroupMembersRequest build() {
		return new GroupMembersRequest(groupId, memberCount, memberIds);
	}
}
