package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the builder of the JPush IM protocol message TokenRequest, which no registry
 * serves.
 */
public final class TokenRequestBuilder {

	private ByteString token;

	TokenRequestBuilder() {
	}

	public TokenRequestBuilder setToken(ByteString value) {
		// Null is kept; protobuf setters throw.
		this.token = value;
		return this;
	}

	public TokenRequest build() {
		return new TokenRequest(token);
	}
}
