/*
 * Generates test conversations, then reads each peer's conversation back from the chat manager to
 * check message count, direction, sender and a 10000 ms gap.
 */
package com.easemob.chat;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Test conversations generated into the chat store. */
@RunWith(RobolectricTestRunner.class)
public class TestDataGeneratorTest {

	@Test
	public void testConversationsLandInTheChatStoreTenSecondsApart() {
		// The loop below expects these arguments to yield peers user1 and user2 with three
		// messages each.
		TestDataGenerator.addTestConversations(2, 3);
		for (String peer : new String[] { "user1", "user2" }) {
			List<EMMessage> messages = EMChatManager.getInstance().getConversation(peer).getAllMessages();
			assertEquals(3, messages.size());
			assertEquals(EMMessage.Direct.SEND, messages.get(0).direct);
			assertEquals(EMMessage.Direct.RECEIVE, messages.get(1).direct);
			assertEquals(peer, messages.get(1).getFrom());
			assertEquals(10000, messages.get(2).getMsgTime() - messages.get(1).getMsgTime());
		}
	}
}
