package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the JPush IM protocol message LoginRequest, which no registry serves: holds what
 * its builder was given.
 */
public final class LoginRequest {

	private final int platform;
	private final ByteString username;
	private final ByteString password;

	LoginRequest(int platform, ByteString username, ByteString password) {
		this.platform = platform;
		this.username = username;
		this.password = password;
	}

	public static LoginRequestBuilder newBuilder() {
		return new LoginRequestBuilder();
	}

	public int getPlatform() {
		return platform;
	}

	/**
	 * Gives null when unset; a protobuf getter gives the field's default instead.
	 */
	public ByteString getUsername() {
		return username;
	}

	public ByteString getPassword() {
		return password;
	}
}
