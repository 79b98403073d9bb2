/*
 * Builds login command 1. platform is always set, while username and password are copied as UTF-8
 * bytes only when non-null, so a missing credential leaves that field out of the request.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.LoginRequest;
import cn.jpush.im.proto.LoginRequestBuilder;
import com.google.protobuf.jpush.ByteString;

public class LoginCommand extends ImCommand {

	int platform;

	String username;

	String password;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		LoginRequestBuilder builder = LoginRequest.newBuilder()
				.setPlatform(platform);
		if (username != null) {
			builder.setUsername(ByteString.copyFromUtf8(username));
		}
		if (password != null) {
			builder.setPassword(ByteString.copyFromUtf8(password));
		}
		return new ImPacket(1, 1, packetId, sessionId, builder.build());
	}

}
