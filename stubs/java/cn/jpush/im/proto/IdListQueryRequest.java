package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the JPush IM protocol message IdListQueryRequest, which no registry serves: holds
 * what its builder was given.
 */
public final class IdListQueryRequest {

	private final List<Long> ids;

	IdListQueryRequest(List<Long> ids) {
		this.ids = Collections.unmodifiableList(new ArrayList<Long>(ids));
	}

	public static IdListQueryRequestBuilder newBuilder() {
		return new IdListQueryRequestBuilder();
	}

	public List<Long> getIds() {
		return ids;
	}
}
