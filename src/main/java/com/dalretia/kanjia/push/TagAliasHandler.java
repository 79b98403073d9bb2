/*
 * Runs the tag update that MyReceiver queues. A message with what 1002 carries the tag set, which
 * goes to JPush along with the receiver's callback. Any other message is only logged.
 */
package com.dalretia.kanjia.push;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;

import java.util.Set;

class TagAliasHandler extends Handler {
	final MyReceiver receiver;
	 TagAliasHandler(MyReceiver receiver) {
        	this.receiver = receiver;
        }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002: // MyReceiver.MSG_SET_TAGS
            // msg.obj must be the Set<String> that setTag built. The cast is unchecked, and the
            // alias passed is null.
            JPushInterface.setAliasAndTags(receiver.ctx.getApplicationContext(), null, (Set<String>) msg.obj, receiver.mTagsCallback);
            break;
		default:
			     Logger.i("JPush", "Unhandled msg - " + msg.what);
		}
	}
}
