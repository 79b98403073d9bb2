package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the JPush IM protocol message TokenRequest, which no registry serves: holds what
 * its builder was given.
 */
public final class TokenRequest {

	private final ByteString token;

	TokenRequest(ByteString token) {
		this.token = token;
	}

	public static TokenRequestBuilder newBuilder() {
		return new TokenRequestBuilder();
	}

	/**
	 * Gives null when unset, unlike protobuf.
	 */
	public ByteString getToken() {
		return token;
	}
}
