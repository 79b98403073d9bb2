package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the builder of the JPush IM protocol message GroupMemberIdsRequest, which no
 * registry serves.
 */
public final class GroupMemberIdsRequestBuilder {

	private long groupId;
	private int memberCount;
	private final List<Long> memberIds = new ArrayList<Long>();

	GroupMemberIdsRequestBuilder() {
	}

	public GroupMemberIdsRequestBuilder setGroupId(long value) {
		this.groupId = value;
		return this;
	}

	public GroupMemberIdsRequestBuilder setMemberCount(int value) {
		this.memberCount = value;
		return this;
	}

	/**
	 * Null ids are kept here; protobuf builders throw NullPointerException for a null element.
	 */
	public GroupMemberIdsRequestBuilder addAllMemberIds(Iterable<Long> values) {
		for (Long value : values) {
			memberIds.add(value);
		}
		return this;
	}

	public GroupMemberIdsRequest build() {
		return new GroupMemberIdsRequest(groupId, memberCount, memberIds);
	}
}
