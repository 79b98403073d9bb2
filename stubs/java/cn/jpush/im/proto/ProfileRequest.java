package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the JPush IM protocol message ProfileRequest, which no registry serves: holds what
 * its builder was given.
 */
public final class ProfileRequest {

	private final long userId;
	private final ByteString nickname;
	private final ByteString avatar;

	ProfileRequest(long userId, ByteString nickname, ByteString avatar) {
		this.userId = userId;
		this.nickname = nickname;
		this.avatar = avatar;
	}

	public static ProfileRequestBuilder newBuilder() {
		return new ProfileRequestBuilder();
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * Gives null when unset; a protobuf getter gives the field's default instead.
	 */
	public ByteString getNickname() {
		return nickname;
	}

	public ByteString getAvatar() {
		return avatar;
	}
}
