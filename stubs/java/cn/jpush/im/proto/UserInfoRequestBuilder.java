/*
 * Keeps each value set, null included, where generated protobuf setters throw NullPointerException
 * on null.
 */
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the builder of the JPush IM protocol message UserInfoRequest, which no registry
 * serves.
 */
public final class UserInfoRequestBuilder {

	private long userId;
	private int gender;
	private ByteString name;
	private ByteString signature;
	private ByteString region;

	UserInfoRequestBuilder() {
	}

	public UserInfoRequestBuilder setUserId(long value) {
		this.userId = value;
		return this;
	}

	public UserInfoRequestBuilder setGender(int value) {
		this.gender = value;
		return this;
	}

	public UserInfoRequestBuilder setName(ByteString value) {
		this.name = value;
		return this;
	}

	public UserInfoRequestBuilder setSignature(ByteString value) {
		this.signature = value;
		return this;
	}

	public UserInfoRequestBuilder setRegion(ByteString value) {
		this.region = value;
		return this;
	}

	public UserInfoRequest build() {
		return new UserInfoRequest(userId, gender, name, signature, region);
	}
}
