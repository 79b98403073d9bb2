/*
 * Takes the app from a fresh start to the customer service chat of a paid order, then checks
 * sending a text and an expression, refusing a blank text and opening the shop's picture. openChat
 * sets up the user and order on the shop server, logs in through the me tab and follows each
 * screen with Screens.next, so every test begins in a logged-in chat. last and text read the
 * newest message of the conversation.
 */
package com.dalretia.kanjia.easemob.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.main.HomeActivity;
import com.dalretia.kanjia.main.StartTest;
import com.dalretia.kanjia.main.LoginActivity;
import com.dalretia.kanjia.main.UserOrderActivity;
import com.dalretia.kanjia.main.UserOrderDetailActivity;
import com.dalretia.kanjia.util.SharedSetting;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.Order;
import shopserver.ShopServer;
import shopserver.Store;

/** The customer service chat, opened from an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	static final String PHONE = "13700137000", PASSWORD = "secret7";

	/**
	 * A user with a paid order opens the app, logs in from the me tab's order entry, opens the
	 * order from the list and taps its seller contact.
	 */
	static ChatActivity openChat() {
		ShopServer server = ShopServer.get();
		Store.User user = server.store.addUser(PHONE, PASSWORD);
		Order orders = server.module(Order.class);
		Order.Entry order = orders.create(user.id, Arrays.asList(orders.line("1011", 1)), "1", "");
		orders.move(order, Order.PAID);

		HomeActivity home = StartTest.openHome();
		home.findViewById(R.id.layout_me).performClick();
		// Lets the me tab's page show before its order entry is clicked.
		Screens.pass(300);
		home.findViewById(R.id.cell_myorder).performClick();
		// The login starts for a result, so its request is kept before Screens.next takes it; the
		// login's result is then handed back to home by hand.
		Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
		LoginActivity login = Screens.next(home, LoginActivity.class);
		View form = login.getSupportFragmentManager().findFragmentById(R.id.content).getView();
		((EditText) form.findViewById(R.id.editText1)).setText(PHONE);
		((EditText) form.findViewById(R.id.editText2)).setText(PASSWORD);
		form.findViewById(R.id.button1).performClick();
		Screens.waitFor("the login", () -> login.isFinishing());
		shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

		UserOrderActivity list = Screens.next(home, UserOrderActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.listView2);
		// The list fills once the server answers, with just the one order.
		Screens.waitFor("the order in the list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		// Builds the first row outside the window and clicks it to open the detail.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.click_ll).performClick();
		UserOrderDetailActivity detail = Screens.next(list, UserOrderDetailActivity.class);
		View contact = detail.findViewById(R.id.contact_seller_lin);
		Screens.waitFor("the seller contact", () -> contact.isShown());
		contact.performClick();
		ChatActivity chat = Screens.next(detail, ChatActivity.class);
		// The conversation is set once the chat has logged in.
		Screens.waitFor("the chat to log in", () -> chat.conversation != null);
		assertEquals("订单编号：" + order.orderNo, ((TextView) chat.findViewById(R.id.goods_name_tv)).getText().toString());
		return chat;
	}

	static EMMessage last(ChatActivity chat) {
		List<EMMessage> all = chat.conversation.getAllMessages();
		// Assumes at least one message.
		return all.get(all.size() - 1);
	}

	static String text(EMMessage m) {
		return ((TextMessageBody) m.getBody()).getMessage();
	}

	@Test
	public void aLoggedInUserSendsATextAndAnExpressionAndSeesThem() {
		ChatActivity chat = openChat();
		assertEquals(SharedSetting.getUserChatName(chat), EMChatManager.getInstance().getCurrentUser());
		assertEquals("kf_shop", chat.conversation.getUserName());

		chat.mEditTextContent.setText("什么时候发货？");
		chat.findViewById(R.id.btn_send).performClick();
		Screens.waitFor("the text delivered", () -> last(chat).isDelivered);
		assertEquals("什么时候发货？", text(last(chat)));

		chat.findViewById(R.id.iv_emoticons_normal).performClick();
		assertEquals(View.VISIBLE, chat.emojiIconContainer.getVisibility());
		Screens.pass(200);
		GridView page = (GridView) chat.findViewById(R.id.gridview);
		// Picks the page's first expression; once sent, its message text is [表情1].
		page.performItemClick(null, 0, 0);
		chat.findViewById(R.id.btn_send).performClick();
		Screens.waitFor("the expression delivered", () -> text(last(chat)).equals("[表情1]") && last(chat).isDelivered);

		Screens.pass(300);
		// The last two rows are the two messages sent: the text as typed, and the expression drawn
		// as one image span.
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
		// Spaces alone count as empty, so nothing is added and a toast explains why.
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
		// The picture served is 160 px wide, and the image view shows that same bitmap.
		assertEquals(160, big.bitmap.getWidth());
		assertEquals(big.bitmap, ((BitmapDrawable) big.image.getDrawable()).getBitmap());
	}
}
