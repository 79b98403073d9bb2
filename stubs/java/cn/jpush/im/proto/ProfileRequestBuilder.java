package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the builder of the JPush IM protocol message ProfileRequest, which no registry
 * serves.
 */
public final class ProfileRequestBuilder {

	private long userId;
	private ByteString nickname;
	private ByteString avatar;

	ProfileRequestBuilder() {
	}

	public ProfileRequestBuilder setUserId(long value) {
		this.userId = value;
		return this;
	}

	public ProfileRequestBuilder setNickname(ByteString value) {
		// Null is kept here; protobuf-generated setters throw NullPointerException on null.
		this.nickname = value;
		return this;
	}

	public ProfileRequestBuilder setAvatar(ByteString value) {
		this.avatar = value;
		return this;
	}

	public ProfileRequest build() {
		return new ProfileRequest(userId, nickname, avatar);
	}
}
