package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the JPush IM protocol message UserInfoRequest, which no registry serves: holds what
 * its builder was given.
 */
public final class UserInfoRequest {

	private final long userId;
	private final int gender;
	private final ByteString name;
	private final ByteString signature;
	private final ByteString region;

	UserInfoRequest(long userId, int gender, ByteString name, ByteString signature, ByteString region) {
		this.userId = userId;
		this.gender = gender;
		this.name = name;
		this.signature = signature;
		this.region = region;
	}

	public static UserInfoRequestBuilder newBuilder() {
		return new UserInfoRequestBuilder();
	}

	public long getUserId() {
		return userId;
	}

	public int getGender() {
		return gender;
	}

	/**
	 * Gives null when unset; a protobuf getter gives the field's default instead.
	 */
	public ByteString getName() {
		return name;
	}

	public ByteString getSignature() {
		return signature;
	}

	public ByteString getRegion() {
		return region;
	}
}
