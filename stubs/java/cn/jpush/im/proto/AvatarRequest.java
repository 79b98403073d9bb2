package cn.jpush.im.proto;

/**
 * Stand-in for the JPush IM protocol message AvatarRequest, which no registry serves: holds what
 * its builder was given.
 */
public final class AvatarRequest {

	private final long userId;
	private final TextValue avatar;

	AvatarRequest(long userId, TextValue avatar) {
		this.userId = userId;
		this.avatar = avatar;
	}

	public static AvatarRequestBuilder newBuilder() {
		return new AvatarRequestBuilder();
	}

	public long getUserId() {
		return userId;
	}

	public TextValue getAvatar() {
		return avatar;
	}
}
