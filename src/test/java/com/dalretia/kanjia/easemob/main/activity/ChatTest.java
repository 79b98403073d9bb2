package com.dalretia.kanjia.easemob.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.util.SharedSetting;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The customer service chat, opened from an order. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	static ChatActivity openChat() {
		SharedSetting.setUserChatName(RuntimeEnvironment.getApplication(), "u1001");
		SharedSetting.setUserChatPsw(RuntimeEnvironment.getApplication(), "hx1001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("supplierName", "砍价小店");
		intent.putExtra("toChatUsername", "kf_shop");
		intent.putExtra("gsName", "201604010001");
		intent.putExtra("fromPage", "orderDetail");
		intent.putExtra("price", Html.fromHtml("<small>￥</small>99.00"));
		intent.putExtra("kfIcon", ShopServer.get().base() + "/img/shop-1.png");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		Screens.waitFor("the chat to log in", () -> chat.conversation != null);
		return chat;
	}

	static EMMessage last(ChatActivity chat) {
		List<EMMessage> all = chat.conversation.getAllMessages();
		return all.get(all.size() - 1);
	}

	static String text(EMMessage m) {
		return ((TextMessageBody) m.getBody()).getMessage();
	}

	@Test
	public void aLoggedInUserSendsATextAndAnExpressionAndSeesThem() {
		ChatActivity chat = openChat();
		assertEquals("u1001", EMChatManager.getInstance().getCurrentUser());

		chat.mEditTextContent.setText("什么时候发货？");
		chat.findViewById(R.id.btn_send).performClick();
		Screens.waitFor("the text delivered", () -> last(chat).isDelivered);
		assertEquals("什么时候发货？", text(last(chat)));

		chat.findViewById(R.id.iv_emoticons_normal).performClick();
		assertEquals(View.VISIBLE, chat.emojiIconContainer.getVisibility());
		Screens.pass(200);
		GridView page = (GridView) chat.findViewById(R.id.gridview);
		page.performItemClick(null, 0, 0);
		chat.findViewById(R.id.btn_send).performClick();
		Screens.waitFor("the expression delivered", () -> text(last(chat)).equals("[表情1]") && last(chat).isDelivered);

		Screens.pass(300);
		int n = chat.listView.getChildCount();
		TextView textRow = (TextView) chat.listView.getChildAt(n - 2).findViewById(R.id.tv_chatcontent);
		TextView faceRow = (TextView) chat.listView.getChildAt(n - 1).findViewById(R.id.tv_chatcontent);
		assertEquals("什么时候发货？", textRow.getText().toString());
		assertEquals(1, ((Spanned) faceRow.getText()).getSpans(0, faceRow.length(), ImageSpan.class).length);
	}

	@Test
	public void anEmptyTextIsNotSent() {
		ChatActivity chat = openChat();
		int before = chat.conversation.getMsgCount();
		chat.mEditTextContent.setText("   ");
		chat.findViewById(R.id.btn_send).performClick();
		Screens.pass(300);
		assertEquals(before, chat.conversation.getMsgCount());
		assertEquals(chat.getString(R.string.chat_empty_text), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theShopsPictureOpensFullSize() {
		ChatActivity chat = openChat();
		chat.findViewById(R.id.goods_iv).performClick();
		ShowBigImage big = Screens.next(chat, ShowBigImage.class);
		Screens.waitFor("the picture downloaded", () -> big.isDownloaded);
		assertEquals(160, big.bitmap.getWidth());
		assertEquals(big.bitmap, ((BitmapDrawable) big.image.getDrawable()).getBitmap());
	}
}
