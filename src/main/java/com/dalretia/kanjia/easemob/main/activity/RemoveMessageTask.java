/*
 * On the UI thread, removes a message by its id from ChatActivity's conversation, refreshes the
 * list and scrolls to its last row.
 */
package com.dalretia.kanjia.easemob.main.activity;

class RemoveMessageTask implements Runnable {

    final SendMessageCallback parent;
    private final String uuid;

    RemoveMessageTask(SendMessageCallback parent, String uuid) {
        this.parent=parent;
        this.uuid=uuid;
    }

    @Override
    public void run() {
        parent.activity.conversation.removeMessage(uuid);
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.listView.setSelection(parent.activity.listView.getCount() - 1);
    }
}
