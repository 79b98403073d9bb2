/*
 * Ordered-broadcast receiver for ChatActivity. When an acknowledgement arrives it marks the sent
 * message as delivered, then refreshes the message list.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

class MessageAckReceiver extends BroadcastReceiver{

    final ChatActivity activity;

    MessageAckReceiver(ChatActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 记得把广播给终止掉

        abortBroadcast();

        String mesId = intent.getStringExtra("msgid");
        // If the conversation or the message is unknown, nothing is marked, but the list is still
        // refreshed.
        String to = intent.getStringExtra("from");
        EMConversation conversation = EMChatManager.getInstance().getConversation(to);
        if (conversation != null) {
            // 把message设为已送达
            EMMessage msg = conversation.getMessage(mesId);

            if (msg != null) {
                msg.isDelivered = true;
            }
        }

        activity.adapter.notifyDataSetChanged();
    }
}
