package cn.jpush.im.proto;

/**
 * Stand-in for the builder of the JPush IM protocol message UserIdRequest, which no registry
 * serves.
 */
public final class UserIdRequestBuilder {

	private long userId;

	UserIdRequestBuilder() {
	}

	public UserIdRequestBuilder setUserId(long value) {
		this.userId = value;
		return this;
	}

	public UserIdRequest build() {
		return new UserIdRequest(userId);
	}
}
