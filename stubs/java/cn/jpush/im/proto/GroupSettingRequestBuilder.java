package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the builder of the JPush IM protocol message GroupSettingRequest, which no registry
 * serves.
 */
public final class GroupSettingRequestBuilder {

	private long ownerId;
	private int flags;
	private ByteString title;
	private ByteString notice;

	GroupSettingRequestBuilder() {
	}

	public GroupSettingRequestBuilder setOwnerId(long value) {
		this.ownerId = value;
		return this;
	}

	public GroupSettingRequestBuilder setFlags(int value) {
		this.flags = value;
		return this;
	}

	/**
	 * Null is stored here and in setNotice; protobuf's generated bytes setters throw
	 * NullPointerException.
	 */
	public GroupSettingRequestBuilder setTitle(ByteString value) {
		this.title = value;
		return this;
	}

	public GroupSettingRequestBuilder setNotice(ByteString value) {
		this.notice = value;
		return this;
	}

	public GroupSettingRequest build() {
		return new GroupSettingRequest(ownerId, flags, title, notice);
	}
}
