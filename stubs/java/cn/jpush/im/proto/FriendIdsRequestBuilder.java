package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the builder of the JPush IM protocol message FriendIdsRequest, which no registry
 * serves.
 */
public final class FriendIdsRequestBuilder {

	private final List<Long> ids = new ArrayList<Long>();

	FriendIdsRequestBuilder() {
	}

	public FriendIdsRequestBuilder addAllIds(Iterable<Long> values) {
		for (Long value : values) {
			// Null elements are added here; protobuf's addAll throws NullPointerException on one.
			ids.add(value);
		}
		return this;
	}

	public FriendIdsRequest build() {
		return new FriendIdsRequest(ids);
	}
}
