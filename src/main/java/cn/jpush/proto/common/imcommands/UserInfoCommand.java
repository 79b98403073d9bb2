/*
 * Builds user info command 5. User id and gender are always sent, with gender defaulting to 0 when
 * the JSON omits it. Name, signature and region are UTF-8 encoded and set only when non-null.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.UserInfoRequest;
import cn.jpush.im.proto.UserInfoRequestBuilder;
import com.google.protobuf.jpush.ByteString;

public class UserInfoCommand extends ImCommand {

	long userId;
	String name;
	String signature;
	int gender;
	String region;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		UserInfoRequestBuilder builder = UserInfoRequest.newBuilder().setUserId(userId).setGender(gender);
		if (name != null) {
			builder.setName(ByteString.copyFromUtf8(name));
		}
		if (signature != null) {
			builder.setSignature(ByteString.copyFromUtf8(signature));
		}
		if (region != null) {
			builder.setRegion(ByteString.copyFromUtf8(region));
		}
		return new ImPacket(5, 1, packetId, sessionId, builder.build());
	}

}
