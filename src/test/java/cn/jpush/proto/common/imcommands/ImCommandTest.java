/*
 * Checks that a command read from JSON becomes a request carrying its fields, and that an unknown
 * type yields no command.
 */
package cn.jpush.proto.common.imcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.jpush.im.proto.LoginRequest;
import cn.jpush.proto.common.commands.ImRequest;

import org.junit.Test;

/** An IM command as a caller has it (read from its JSON), turned into the request that goes out. */
public class ImCommandTest {

	@Test
	public void aCommandsRequestCarriesWhatTheCommandWasGiven() {
		ImCommand command = ImCommand.fromJson(
				"{\"messageId\":7,\"sequence\":3,\"platform\":2,\"username\":\"buyer\",\"password\":\"secret\"}", 1);
		// The type given to fromJson becomes the packet's command, sequence becomes its packet id,
		// and this argument becomes its session id.
		ImRequest request = command.toCommand("session-1");

		assertEquals(7, request.getMessageId());
		ImPacket packet = request.getPacket();
		assertEquals(1, packet.getCommand());
		assertEquals(3, packet.getPacketId());
		assertEquals("session-1", packet.getSessionId());
		LoginRequest login = (LoginRequest) packet.getBody();
		assertEquals(2, login.getPlatform());
		assertEquals("buyer", login.getUsername().toStringUtf8());
		assertEquals("secret", login.getPassword().toStringUtf8());
	}

	@Test
	public void anUnknownCommandTypeGivesNoCommand() {
		// For type 13, fromJson returns null rather than failing.
		assertNull(ImCommand.fromJson("{}", 13));
	}
}
