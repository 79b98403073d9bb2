package cn.jpush.im.proto;

/**
 * Stand-in for the JPush IM protocol message UserIdRequest, which no registry serves: holds what
 * its builder was given.
 */
public final class UserIdRequest {

	private final long userId;

	UserIdRequest(long userId) {
		this.userId = userId;
	}

	public static UserIdRequestBuilder newBuilder() {
		return new UserIdRequestBuilder();
	}

	public long getUserId() {
		return userId;
	}
}
