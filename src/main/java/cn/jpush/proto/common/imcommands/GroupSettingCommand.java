/*
 * Turns group settings into command 8. Owner id and flags are always sent, while title and notice
 * are UTF-8 encoded and set only when non-null, so an absent field stays unset in the request.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.GroupSettingRequest;
import cn.jpush.im.proto.GroupSettingRequestBuilder;
import com.google.protobuf.jpush.ByteString;

public class GroupSettingCommand extends ImCommand {
	int ownerId;

	int flags;

	String title;

	String notice;

	@Override
	protected final ImPacket toPacket(long packetId, String sessionId) {
		GroupSettingRequestBuilder builder = GroupSettingRequest.newBuilder().setOwnerId(ownerId)
				.setFlags(flags);
		if (title != null) {
			builder.setTitle(ByteString.copyFromUtf8(title));
		}
		if (notice != null) {
			builder.setNotice(ByteString.copyFromUtf8(notice));
		}
		return new ImPacket(8, 1, packetId, sessionId,
				builder.build());
	}

}
