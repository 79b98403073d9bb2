/*
 * Fills the chat database with synthetic text conversations and logs how long it took.
 * addTestConversations builds user names "user1" to "userN" and hands each to addTestMessages,
 * which alternates sent and received messages and imports each one through EMChatDB. All messages
 * share the static lastMsgTime, so timestamps keep rising across users and calls instead of
 * restarting per conversation.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

class TestDataGenerator {
    /**
     * Zero means no message has been timed yet; it is never reset, so a later run continues 10
     * seconds after the previous run's last message.
     */
    static long lastMsgTime = 0;

    // Spaces generated messages 10 seconds apart, starting from the current time.
    private static long nextMsgTime() {
        if (lastMsgTime == 0) {
            lastMsgTime = System.currentTimeMillis();
        } else {
            lastMsgTime += 10 * 1000;
        }
        return lastMsgTime;
    }

    private static EMMessage createSendTestMessage(String userName){
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        TextMessageBody txtbody = new TextMessageBody("send text msg "+System.currentTimeMillis());
        msg.addBody(txtbody);
        msg.setTo(userName);
        msg.setMsgTime(nextMsgTime());
        return msg;
    }

    private static EMMessage createReceiveTestMessage(String userName){
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        TextMessageBody txtbody = new TextMessageBody("receive text msg "+System.currentTimeMillis());
        msg.addBody(txtbody);
        msg.setFrom(userName);
        msg.setMsgTime(nextMsgTime());
        return msg;
    }

    public static void addTestConversations(int numConversations, int numMessages) {
        EMLog.d("db", "[perf] start to add test conversations:" + numConversations + " msg:" + numMessages);
        long beginTime = System.currentTimeMillis();
        for (int i = 1; i <= numConversations; i++) {
            addTestMessages("user" + i, numMessages);
        }
        EMLog.d("db", "[perf]finished add test conversatoins. time spend(s):" + (System.currentTimeMillis() - beginTime) / 1000);
    }

    public static void addTestMessages(String userName, int numMessages) {
        EMLog.d("db", "start to add test message to:" + userName + " msgs:" + numMessages);
        long beginTime = System.currentTimeMillis();
        for (int i = 0; i < numMessages; i++) {
            EMMessage msg = null;
            // Even indices are sent and odd ones received, so 5 messages give 3 sent and 2
            // received, starting with a sent one.
            if (i % 2 == 0) {
                msg = createSendTestMessage(userName);
            } else {
                msg = createReceiveTestMessage(userName);
            }
            EMChatDB.getInstance().importMessage(msg);
        }
        // Integer division truncates to whole seconds, so 2500 ms logs as 2.
        EMLog.d("db", "finished add test data. time spend:" + (System.currentTimeMillis() - beginTime) / 1000);
    }
}
