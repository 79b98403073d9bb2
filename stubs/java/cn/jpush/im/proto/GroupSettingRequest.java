package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the JPush IM protocol message GroupSettingRequest, which no registry serves: holds
 * what its builder was given.
 */
public final class GroupSettingRequest {

	private final long ownerId;
	private final int flags;
	private final ByteString title;
	private final ByteString notice;

	GroupSettingRequest(long ownerId, int flags, ByteString title, ByteString notice) {
		this.ownerId = ownerId;
		this.flags = flags;
		this.title = title;
		this.notice = notice;
	}

	public static GroupSettingRequestBuilder newBuilder() {
		return new GroupSettingRequestBuilder();
	}

	public long getOwnerId() {
		return ownerId;
	}

	public int getFlags() {
		return flags;
	}

	/**
	 * Gives null when unset; a protobuf getter gives the field's default instead.
	 */
	public ByteString getTitle() {
		return title;
	}

	public ByteString getNotice() {
		return notice;
	}
}
