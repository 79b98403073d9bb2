/*
 * Feeds a ListView from one EMConversation. The message list is fetched when the adapter is built
 * and fetched again in notifyDataSetChanged before the base class redraws. Each row uses the sent
 * or received layout by direction. A row shows a time line when its gap from the previous message
 * exceeds TIME_GAP, and text bodies go through SmileUtils. Sent rows also show sending, failed and
 * delivered marks from the message's state.
 */
package com.dalretia.kanjia.easemob.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.easemob.main.utils.SmileUtils;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The messages of one conversation, sent ones on the right and received ones on the left. The
 * rows are taken from the conversation again on each notifyDataSetChanged.
 */
public class MessageAdapter extends BaseAdapter {

	/** A time line shows above a message that comes this long after the one before it. */
	private static final long TIME_GAP = 5 * 60 * 1000;

	private final Context context;
	private final EMConversation conversation;
	private List<EMMessage> messages;

	public MessageAdapter(Context context, EMConversation conversation) {
		this.context = context;
		this.conversation = conversation;
		this.messages = conversation.getAllMessages();
	}

	@Override
	public void notifyDataSetChanged() {
		// Re-read before super, so the list sees new messages when it calls getCount and getView
		// again.
		messages = conversation.getAllMessages();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two types, matching getItemViewType's 0 for sent and 1 for received, so a recycled row
		// always has the layout for its direction.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).direct == EMMessage.Direct.SEND ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getItem(position);
		if (convertView == null) {
			// A convertView that is passed in has this message's view type, so the layout chosen
			// when it was inflated still fits.
			convertView = LayoutInflater.from(context).inflate(message.direct == EMMessage.Direct.SEND
					? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
		}
		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
		// Example with messages at 10:00, 10:03 and 10:09: the line shows on the first, at
		// position 0, and on the third, six minutes after the one before. The 10:03 message, three
		// minutes after, gets none, and a gap of exactly five minutes gives no line.
		if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
			// A new formatter on each call, using the device's default time zone and locale.
			timestamp.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(message.getMsgTime())));
			timestamp.setVisibility(View.VISIBLE);
		} else {
			timestamp.setVisibility(View.GONE);
		}
		TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
		if (message.getBody() instanceof TextMessageBody) {
			content.setText(SmileUtils.getSmiledText(context, ((TextMessageBody) message.getBody()).getMessage()),
					TextView.BufferType.SPANNABLE);
		} else {
			// Any other body type shows its toString text.
			content.setText(String.valueOf(message.getBody()));
		}
		// The sending, failed and delivered marks are set only on sent rows.
		if (message.direct == EMMessage.Direct.SEND) {
			convertView.findViewById(R.id.pb_sending).setVisibility(
					message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
			convertView.findViewById(R.id.msg_status).setVisibility(
					message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
			convertView.findViewById(R.id.tv_delivered).setVisibility(
					message.isDelivered ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}
}
