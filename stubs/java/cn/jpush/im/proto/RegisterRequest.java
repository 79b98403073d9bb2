package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the JPush IM protocol message RegisterRequest, which no registry serves: holds what
 * its builder was given.
 */
public final class RegisterRequest {

	private final long userId;
	private final ByteString nickname;
	private final ByteString signature;

	RegisterRequest(long userId, ByteString nickname, ByteString signature) {
		this.userId = userId;
		this.nickname = nickname;
		this.signature = signature;
	}

	public static RegisterRequestBuilder newBuilder() {
		return new RegisterRequestBuilder();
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

	public ByteString getSignature() {
		return signature;
	}
}
