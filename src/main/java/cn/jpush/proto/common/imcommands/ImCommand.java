/*
 * Base for IM request commands that are filled from JSON and then turned into packets. fromJson
 * maps a type number to a subclass and lets the shared Gson fill that subclass's fields. toCommand
 * then asks the subclass for its packet, passing sequence as the packet id, and pairs the packet
 * with messageId in an ImRequest. Each type number in fromJson equals the command number its
 * subclass writes into ImPacket.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.proto.common.commands.ImRequest;
import com.google.gson.jpush.GsonBuilder;

public abstract class ImCommand {
	/**
	 * Text printed ahead of an unrecognized type number in fromJson; it is computed once when the
	 * class loads.
	 */
	private static final String logPrefix;

	static {
		// XOR-decodes the obfuscated string constant
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if (length > index) {
			do {
				int position = index;
				char[] buffer = chars;
				while (true) {
					char current = buffer[index];
					int key;
					switch (position % 5) {
					case 0:
						key = 28;
						break;
					case 1:
						key = 121;
						break;
					case 2:
						key = 67;
						break;
					case 3:
						key = 79;
						break;
					default:
						key = 89;
						break;
					}
					buffer[index] = (char) (key ^ current);
					index = position + 1;
					if (length != 0) {
						break;
					}
					buffer = chars;
					position = index;
					index = length;
				}
			} while (length > index);
		}
		logPrefix = new String(chars).intern();
	}

	/**
	 * Both stay 0 unless the JSON payload sets them. messageId goes into the ImRequest, and
	 * sequence becomes the packet id.
	 */
	protected long messageId = 0L;
	protected long sequence = 0L;
	
	abstract ImPacket toPacket(long packetId, String sessionId);

	public final ImRequest toCommand(String sessionId) {
		return new ImRequest(this.messageId, toPacket(
				this.sequence, sessionId));
	}
  
	protected static com.google.gson.jpush.Gson gson;

	/**
	 * For any type not listed, it logs the type and returns null. Otherwise the payload is
	 * deserialized as that subclass through gson, which the second static block sets before any
	 * call can run.
	 */
	public static ImCommand fromJson(String jsonPayload, int type) {
		Class<?> klass = null;
		switch (type) {
		case 1:
			klass = LoginCommand.class;
			break;
		case 2:
			klass = TokenCommand.class;
			break;
		case 3:
			klass = SyncCommand.class;
			break;
		case 4:
			klass = AvatarCommand.class;
			break;
		case 5:
			klass = UserInfoCommand.class;
			break;
		case 6:
			klass = UserIdCommand.class;
			break;
		case 7:
			klass = ProfileCommand.class;
			break;
		case 12:
			klass = RegisterCommand.class;
			break;
		case 8:
			klass = GroupSettingCommand.class;
			break;
		case 9:
			klass = SessionResetCommand.class;
			break;
		case 10:
			klass = GroupMembersCommand.class;
			break;
		case 11:
			klass = GroupMemberIdsCommand.class;
			break;
		case 18:
			klass = FriendIdsCommand.class;
			break;
		case 19:
			klass = IdListQueryCommand.class;
			break;
		default:
			System.out.println(logPrefix + type);
			return null;
		}
		return (ImCommand) gson.fromJson(jsonPayload, klass);
	}

	static {
		gson = new GsonBuilder().a().create();
	}

}
