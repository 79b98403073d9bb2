/*
 * Serializes an avatar change into an IM packet of command 4. The user id is always set, and the
 * avatar text is wrapped in a TextValue only when it is non-null.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.AvatarRequest;
import cn.jpush.im.proto.AvatarRequestBuilder;
import cn.jpush.im.proto.TextValue;
import com.google.protobuf.jpush.ByteString;

public class AvatarCommand extends ImCommand {

	long userId;
	String avatarUrl;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		AvatarRequestBuilder builder = AvatarRequest.newBuilder()
				.setUserId(userId);
		if (avatarUrl != null) {
			builder.setAvatar(TextValue.newBuilder().setValue(ByteString.copyFromUtf8(avatarUrl)).build());
		}
		return new ImPacket(4, 1, packetId, sessionId, builder.build());
	}

}
