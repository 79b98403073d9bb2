/*
 * Sends the id list as an IdListQueryRequest under command 19, so ids must be assigned before
 * toPacket runs.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.IdListQueryRequest;

import java.util.List;

public class IdListQueryCommand extends ImCommand {

	List<Long> ids;

	@Override
	final ImPacket toPacket(long packetId, String sessionId) {
		IdListQueryRequest request = IdListQueryRequest.newBuilder().addAllIds(ids).build();
		return new ImPacket(19, 1, packetId, sessionId, request);
	}

}
