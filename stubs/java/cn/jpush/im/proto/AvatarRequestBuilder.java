package cn.jpush.im.proto;

/**
 * Stand-in for the builder of the JPush IM protocol message AvatarRequest, which no registry
 * serves.
 */
public final class AvatarRequestBuilder {

	private long userId;
	private TextValue avatar;

	AvatarRequestBuilder() {
	}

	public AvatarRequestBuilder setUserId(long value) {
		this.userId = value;
		return this;
	}

	public AvatarRequestBuilder setAvatar(TextValue value) {
		this.avatar = value;
		return this;
	}

	public AvatarRequest build() {
		return new AvatarRequest(userId, avatar);
	}
}
