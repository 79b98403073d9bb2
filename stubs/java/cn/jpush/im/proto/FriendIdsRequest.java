package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the JPush IM protocol message FriendIdsRequest, which no registry serves: holds
 * what its builder was given.
 */
public final class FriendIdsRequest {

	private final List<Long> ids;

	FriendIdsRequest(List<Long> ids) {
		this.ids = Collections.unmodifiableList(new ArrayList<Long>(ids));
	}

	public static FriendIdsRequestBuilder newBuilder() {
		return new FriendIdsRequestBuilder();
	}

	public List<Long> getIds() {
		return ids;
	}
}
