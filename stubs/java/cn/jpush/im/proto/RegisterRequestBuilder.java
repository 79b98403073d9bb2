package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the builder of the JPush IM protocol message RegisterRequest, which no registry
 * serves.
 */
public final class RegisterRequestBuilder {

	private long userId;
	private ByteString nickname;
	private ByteString signature;

	RegisterRequestBuilder() {
	}

	public RegisterRequestBuilder setUserId(long value) {
		this.userId = value;
		return this;
	}

	public RegisterRequestBuilder setNickname(ByteString value) {
		// Null is kept here; protobuf-generated setters throw NullPointerException on null.
		this.nickname = value;
		return this;
	}

	public RegisterRequestBuilder setSignature(ByteString value) {
		this.signature = value;
		return this;
	}

	public RegisterRequest build() {
		return new RegisterRequest(userId, nickname, signature);
	}
}
