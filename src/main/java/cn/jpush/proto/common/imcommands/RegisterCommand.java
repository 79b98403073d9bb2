/*
 * Builds command 12 for a user id with an optional nickname and signature, each set as UTF-8 bytes
 * only if non-null. JSON that omits a field therefore leaves it unset rather than empty.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.RegisterRequest;
import cn.jpush.im.proto.RegisterRequestBuilder;
import com.google.protobuf.jpush.ByteString;

public class RegisterCommand extends ImCommand {

	long userId;
	String nickname;
	String signature;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		RegisterRequestBuilder builder = RegisterRequest.newBuilder().setUserId(userId);
		if (nickname != null) {
			builder.setNickname(ByteString.copyFromUtf8(nickname));
		}
		if (signature != null) {
			builder.setSignature(ByteString.copyFromUtf8(signature));
		}
		return new ImPacket(12, 1, packetId, sessionId, builder.build());
	}

}
