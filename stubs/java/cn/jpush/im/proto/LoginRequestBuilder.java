package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the builder of the JPush IM protocol message LoginRequest, which no registry
 * serves.
 */
public final class LoginRequestBuilder {

	private int platform;
	private ByteString username;
	private ByteString password;

	LoginRequestBuilder() {
	}

	public LoginRequestBuilder setPlatform(int value) {
		this.platform = value;
		return this;
	}

	public LoginRequestBuilder setUsername(ByteString value) {
		// Null is kept here; protobuf-generated setters throw NullPointerException on null.
		this.username = value;
		return this;
	}

	public LoginRequestBuilder setPassword(ByteString value) {
		this.password = value;
		return this;
	}

	public LoginRequest build() {
		return new LoginRequest(platform, username, password);
	}
}
