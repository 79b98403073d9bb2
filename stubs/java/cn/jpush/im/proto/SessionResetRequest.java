package cn.jpush.im.proto;

/**
 * Stand-in for the JPush IM protocol message SessionResetRequest, which no registry serves: holds
 * what its builder was given.
 */
public final class SessionResetRequest {

	private final long userId;

	SessionResetRequest(long userId) {
		this.userId = userId;
	}

	public static SessionResetRequestBuilder newBuilder() {
		return new SessionResetRequestBuilder();
	}

	public long getUserId() {
		return userId;
	}
}
