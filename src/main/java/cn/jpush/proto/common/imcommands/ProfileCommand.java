/*
 * Builds profile command 7 from a user id plus an optional nickname and avatar. Each string is
 * UTF-8 encoded and set only when non-null, unlike AvatarCommand, which wraps its avatar in a
 * TextValue.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.ProfileRequest;
import cn.jpush.im.proto.ProfileRequestBuilder;
import com.google.protobuf.jpush.ByteString;

public class ProfileCommand extends ImCommand {

	long userId;
	String nickname;
	String avatar;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		ProfileRequestBuilder builder = ProfileRequest.newBuilder().setUserId(userId);
		if (nickname != null) {
			builder.setNickname(ByteString.copyFromUtf8(nickname));
		}
		if (avatar != null) {
			builder.setAvatar(ByteString.copyFromUtf8(avatar));
		}
		return new ImPacket(7, 1, packetId, sessionId, builder.build());
	}

}
