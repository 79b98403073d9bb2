package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the builder of the JPush IM protocol message IdListQueryRequest, which no registry
 * serves.
 */
public final class IdListQueryRequestBuilder {

	private final List<Long> ids = new ArrayList<Long>();

	IdListQueryRequestBuilder() {
	}

	public IdListQueryRequestBuilder addAllIds(Iterable<Long> values) {
		for (Long value : values) {
			// Null elements are added here; protobuf's addAll throws NullPointerException on one.
			ids.add(value);
		}
		return this;
	}

	public IdListQueryRequest build() {
		return new IdListQueryRequest(ids);
	}
}
