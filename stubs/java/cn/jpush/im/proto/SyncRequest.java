package cn.jpush.im.proto;

/**
 * Stand-in for the JPush IM protocol message SyncRequest, which no registry serves: holds what its
 * builder was given.
 */
public final class SyncRequest {

	private final long userId;
	private final TextValue nickname;

	SyncRequest(long userId, TextValue nickname) {
		this.userId = userId;
		this.nickname = nickname;
	}

	public static SyncRequestBuilder newBuilder() {
		return new SyncRequestBuilder();
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * Gives null when unset; protobuf gives the default instance.
	 */
	public TextValue getNickname() {
		return nickname;
	}
}
