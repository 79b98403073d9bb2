package cn.jpush.im.proto;

/**
 * Stand-in for the builder of the JPush IM protocol message SyncRequest, which no registry serves.
 */
public final class SyncRequestBuilder {

	private long userId;
	private TextValue nickname;

	SyncRequestBuilder() {
	}

	public SyncRequestBuilder setUserId(long value) {
		this.userId = value;
		return this;
	}

	public SyncRequestBuilder setNickname(TextValue value) {
		// Null is kept here; protobuf setters throw NullPointerException.
		this.nickname = value;
		return this;
	}

	public SyncRequest build() {
		return new SyncRequest(userId, nickname);
	}
}
