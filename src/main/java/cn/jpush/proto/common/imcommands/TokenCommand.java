/*
 * Builds command 2, which holds only the token. When token is null, the request carries no fields
 * but is still returned as a packet.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.TokenRequest;
import cn.jpush.im.proto.TokenRequestBuilder;
import com.google.protobuf.jpush.ByteString;

public class TokenCommand extends ImCommand {

	String token;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		TokenRequestBuilder builder = TokenRequest.newBuilder();
		if (token != null) {
			builder.setToken(ByteString.copyFromUtf8(token));
		}
		return new ImPacket(2, 1, packetId, sessionId, builder.build());
	}

}
