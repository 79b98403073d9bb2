/*
 * Builds sync command 3 from a user id and an optional nickname. When the nickname is non-null, it
 * is UTF-8 encoded and wrapped in a TextValue rather than set as raw bytes.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.SyncRequest;
import cn.jpush.im.proto.SyncRequestBuilder;
import cn.jpush.im.proto.TextValue;
import com.google.protobuf.jpush.ByteString;

public class SyncCommand extends ImCommand {
	public static final String className = SyncCommand.class.getName();
	long userId;
	String nickname;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		SyncRequestBuilder builder = SyncRequest.newBuilder().setUserId(
				userId);
		if (nickname != null) {
			builder.setNickname(TextValue.newBuilder().setValue(ByteString.copyFromUtf8(nickname)).build());
		}
		return new ImPacket(3, 1, packetId, sessionId, builder.build());
	}

}
