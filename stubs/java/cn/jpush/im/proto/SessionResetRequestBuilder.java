package cn.jpush.im.proto;

/**
 * Stand-in for the builder of the JPush IM protocol message SessionResetRequest, which no registry
 * serves.
 */
public final class SessionResetRequestBuilder {

	private long userId;

	SessionResetRequestBuilder() {
	}

	public SessionResetRequestBuilder setUserId(long value) {
		this.userId = value;
		return this;
	}

	public SessionResetRequest build() {
		return new SessionResetRequest(userId);
	}
}
