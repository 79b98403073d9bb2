/*
 * Runs a one-to-one text chat with a shop's customer service through the chat SDK. onCreate starts
 * the SDK, builds the input bar and the expression pages, and registers the ack receiver and the
 * connection listener. It then either shows the offline dialog or calls loginChat. Once logged in,
 * initAll binds the conversation to the list and the user can send. The listener and callback
 * objects made here each get the activity itself, and the package-private fields and methods, such
 * as adapter, initAll, hideKeyboard and showConflictDialog, can be reached by them. onDestroy
 * undoes both registrations.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.easemob.MKFHXSDKHelper;
import com.dalretia.kanjia.easemob.main.adapter.ExpressionAdapter;
import com.dalretia.kanjia.easemob.main.adapter.ExpressionPagerAdapter;
import com.dalretia.kanjia.easemob.main.adapter.MessageAdapter;
import com.dalretia.kanjia.main.BaseActivity;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.SharedSetting;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat with the shop's service. Extras: toChatUsername (the service's chat id), supplierName (the
 * title); from an order (fromPage "orderDetail") also gsName (the order number), price and kfIcon,
 * shown on a card, and the order number goes to the service as a message of its own.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 35 expressions in pages of 20 give two pages: ee_1 to ee_20, then ee_21 to ee_35, each page
	 * with a delete key added at its end.
	 */
	private static final int EXPRESSION_COUNT = 35;
	private static final int EXPRESSIONS_PER_PAGE = 20;

	View buttonSetModeKeyboard;
	EditText mEditTextContent;
	View edittext_layout;
	View btnMore;
	View buttonSend;
	View more;
	View more_new;
	View iv_emoticons_normal;
	View iv_emoticons_checked;
	View emojiIconContainer;
	View btnContainer;
	ListView listView;
	MessageAdapter adapter;
	/**
	 * Null until initAll runs, and sendText does nothing while it is null.
	 */
	EMConversation conversation;
	AlertDialog conflictDialog;
	AlertDialog.Builder accountRemovedBuilder;
	/**
	 * Not assigned in this class; when it holds a dialog, onActivityResult closes it through
	 * dismissDialog after request 105 and then clears it.
	 */
	DialogInterface dialogExcption;

	private String toChatUsername;
	/**
	 * Keeps the order-number message to one per activity, even if initAll runs again, for example
	 * after a reconnect.
	 */
	private boolean orderInfoSent;
	private InputMethodManager manager;
	private MessageAckReceiver ackMessageReceiver;
	private ConnectionStateListener connectionListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		MKFHXSDKHelper.getInstance().onInit(this);
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Read before initView and initAll, which use it as both the conversation id and the
		// recipient of every message.
		toChatUsername = getIntent().getStringExtra("toChatUsername");
		initView();

		ackMessageReceiver = new MessageAckReceiver(this);
		IntentFilter ackFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
		// Among receivers of the same ordered broadcast, a higher priority gets it earlier.
		ackFilter.setPriority(3);
		// The three-argument form with a flag exists from API 33; RECEIVER_NOT_EXPORTED keeps
		// broadcasts from other apps away from this receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(ackMessageReceiver, ackFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(ackMessageReceiver, ackFilter);
		}
		connectionListener = new ConnectionStateListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);

		// A chat login that failed last time left the conflict mark: offer to reconnect first.
		if (MainApp.getAppInstance().HXAccountIsConflict) {
			showConflictDialog("下线通知", "同一帐号已在其他设备登录", true);
		} else {
			loginChat();
		}
	}

	private void initView() {
		// A missing or empty supplierName falls back to the chat_title string.
		String supplierName = getIntent().getStringExtra("supplierName");
		((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(supplierName)
				? getString(R.string.chat_title) : supplierName);
		findViewById(R.id.btn_back).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.list);
		edittext_layout = findViewById(R.id.edittext_layout);
		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
		buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
		buttonSend = findViewById(R.id.btn_send);
		btnMore = findViewById(R.id.btn_more);
		iv_emoticons_normal = findViewById(R.id.iv_emoticons_normal);
		iv_emoticons_checked = findViewById(R.id.iv_emoticons_checked);
		more = findViewById(R.id.more);
		more_new = findViewById(R.id.more_new);
		emojiIconContainer = findViewById(R.id.ll_face_container);
		btnContainer = findViewById(R.id.ll_btn_container);

		List<String> reslist = getExpressionRes(EXPRESSION_COUNT);
		List<View> views = new ArrayList<View>();
		// The end index is capped at the list size, so the last page may be short: with i = 20 the
		// page is subList(20, 35).
		for (int i = 0; i < reslist.size(); i += EXPRESSIONS_PER_PAGE) {
			views.add(getGridChildView(reslist.subList(i, Math.min(i + EXPRESSIONS_PER_PAGE, reslist.size()))));
		}
		((ViewPager) findViewById(R.id.vPager)).setAdapter(new ExpressionPagerAdapter(views));

		edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_normal);
		mEditTextContent.setOnFocusChangeListener(new InputFocusChangeListener(this));
		mEditTextContent.setOnClickListener(new ResetInputBarClickListener(this));
		mEditTextContent.addTextChangedListener(new InputTextWatcher(this));
		listView.setOnTouchListener(new HideKeyboardTouchListener(this));
		buttonSend.setOnClickListener(this);
		btnMore.setOnClickListener(this);
		iv_emoticons_normal.setOnClickListener(this);
		iv_emoticons_checked.setOnClickListener(this);
		findViewById(R.id.quick_color).setOnClickListener(new SetColorTextClickListener(this));
		findViewById(R.id.quick_fahuo).setOnClickListener(new SetDeliveryTextClickListener(this));
		findViewById(R.id.quick_kuaidi).setOnClickListener(new SetExpressTextClickListener(this));
		findViewById(R.id.quick_weight).setOnClickListener(new SetWeightTextClickListener(this));

		// Only the order entry point shows the order card in more_new; in every other chat it is
		// hidden.
		if (isFromOrder()) {
			((TextView) findViewById(R.id.goods_name_tv)).setText("订单编号：" + getIntent().getStringExtra("gsName"));
			((TextView) findViewById(R.id.goods_price_tv)).setText(getIntent().getCharSequenceExtra("price"));
			// The icon is tappable only when a URL is given, and onClick then opens that URL full
			// size in ShowBigImage.
			String kfIcon = getIntent().getStringExtra("kfIcon");
			if (!TextUtils.isEmpty(kfIcon)) {
				ImageView icon = (ImageView) findViewById(R.id.goods_iv);
				ImageLoader.getInstance().displayImage(kfIcon, icon);
				icon.setOnClickListener(this);
			}
			more_new.setVisibility(View.VISIBLE);
		} else {
			more_new.setVisibility(View.GONE);
		}
	}

	private boolean isFromOrder() {
		return "orderDetail".equals(getIntent().getStringExtra("fromPage"));
	}

	/**
	 * Logs in to chat with the account the shop gave at sign-in, unless it is logged in already.
	 * LoginCallback then calls initAll.
	 */
	private void loginChat() {
		// Precondition: the stored chat name is non-null, since equals is called on it. When it
		// already matches the SDK's current user, the login and the dialog are skipped.
		String name = SharedSetting.getUserChatName(this);
		if (name.equals(EMChatManager.getInstance().getCurrentUser())) {
			initAll();
			return;
		}
		// The user cannot tap this dialog away; it is handed to LoginCallback along with the
		// login.
		CustomDialog dialog = CustomDialog.createDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("正在连接客服...");
		dialog.show();
		EMChatManager.getInstance().login(name, SharedSetting.getUserChatPsw(this), new LoginCallback(this, dialog));
	}

	/**
	 * Shows the conversation; called once logged in.
	 */
	void initAll() {
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		adapter = new MessageAdapter(this, conversation);
		listView.setAdapter(adapter);
		// Jumps to the last row so that the newest message is in view.
		listView.setSelection(listView.getCount() - 1);
		// The service hears once which order this chat is about; SendMessageCallback takes that
		// message out of the list here once it has gone.
		if (isFromOrder() && !orderInfoSent) {
			orderInfoSent = true;
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody("订单编号：" + getIntent().getStringExtra("gsName")));
			message.setTo(toChatUsername);
			EMChatManager.getInstance().sendMessage(message, new SendMessageCallback(this, message));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adapter is null until initAll. The redraw picks up messages that arrived while paused,
		// because MessageAdapter re-reads the conversation in notifyDataSetChanged.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			finish();
		} else if (id == R.id.btn_send) {
			sendText(mEditTextContent.getText().toString());
		} else if (id == R.id.btn_more) {
			// The button page opens when the panel is closed or showing expressions. Pressing
			// again while the button page shows closes the panel.
			if (more.getVisibility() == View.GONE || emojiIconContainer.getVisibility() == View.VISIBLE) {
				hideKeyboard();
				more.setVisibility(View.VISIBLE);
				btnContainer.setVisibility(View.VISIBLE);
				emojiIconContainer.setVisibility(View.GONE);
				iv_emoticons_normal.setVisibility(View.VISIBLE);
				iv_emoticons_checked.setVisibility(View.INVISIBLE);
			} else {
				more.setVisibility(View.GONE);
			}
		} else if (id == R.id.iv_emoticons_normal) {
			// Expressions and the button page share the more panel. Only one of their containers
			// is visible at a time, and the two emoticon icons swap to show which one is open.
			hideKeyboard();
			more.setVisibility(View.VISIBLE);
			iv_emoticons_normal.setVisibility(View.INVISIBLE);
			iv_emoticons_checked.setVisibility(View.VISIBLE);
			btnContainer.setVisibility(View.GONE);
			emojiIconContainer.setVisibility(View.VISIBLE);
		} else if (id == R.id.iv_emoticons_checked) {
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.INVISIBLE);
			emojiIconContainer.setVisibility(View.GONE);
			more.setVisibility(View.GONE);
		} else if (id == R.id.goods_iv) {
			Intent intent = new Intent(this, ShowBigImage.class);
			intent.putExtra("remotepath", getIntent().getStringExtra("kfIcon"));
			startActivity(intent);
		}
	}

	/**
	 * Sends the text to the service. Blank text is not sent.
	 */
	private void sendText(String content) {
		// trim makes a text of only spaces count as blank: the toast shows and the text stays in
		// the box.
		if (content.trim().length() == 0) {
			Toast.makeText(this, getString(R.string.chat_empty_text), Toast.LENGTH_SHORT).show();
			return;
		}
		// Before login completes there is no conversation: nothing is sent and the text stays in
		// the box.
		if (conversation == null) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setTo(toChatUsername);
		// The redraw straight after sending shows the new row as still sending;
		// RefreshListCallback redraws again once it has gone or failed.
		EMChatManager.getInstance().sendMessage(message, new RefreshListCallback(this));
		adapter.notifyDataSetChanged();
		listView.setSelection(listView.getCount() - 1);
		mEditTextContent.setText("");
		// Lets the screen that opened the chat know that a message was sent from here.
		setResult(RESULT_OK);
	}

	/**
	 * Names are 1-based: a count of 35 gives ee_1 to ee_35, which ExpressionAdapter looks up as
	 * drawables.
	 */
	private List<String> getExpressionRes(int count) {
		List<String> reslist = new ArrayList<String>();
		for (int i = 1; i <= count; i++) {
			reslist.add("ee_" + i);
		}
		return reslist;
	}

	/**
	 * One page of the expression panel: its expressions and the delete key.
	 */
	private View getGridChildView(List<String> names) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		GridView gv = (GridView) view.findViewById(R.id.gridview);
		// A copy is needed because subList is a view of reslist; adding the delete key to it would
		// insert into reslist itself and shift the next page.
		List<String> list = new ArrayList<String>(names);
		list.add("delete_expression");
		// ArrayAdapter's resource argument; ExpressionAdapter.getView inflates row_expression
		// itself, so rows do not use it.
		ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));
		return view;
	}

	void hideKeyboard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			// HIDE_NOT_ALWAYS does not close a keyboard that was shown with SHOW_FORCED.
			manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * The chat went offline: offers to reconnect with the same account or to sign in again.
	 */
	void showConflictDialog(String title, String message, boolean isInitData) {
		// No dialog is built for an activity that is already finishing.
		if (isFinishing()) {
			return;
		}
		// The builder is reused, so every call sets the title, the message and both buttons again
		// before create builds a new dialog.
		if (accountRemovedBuilder == null) {
			accountRemovedBuilder = new AlertDialog.Builder(this);
		}
		accountRemovedBuilder.setTitle(title);
		accountRemovedBuilder.setMessage(message);
		accountRemovedBuilder.setPositiveButton("重新连接", new ReloginClickListener(this, isInitData));
		accountRemovedBuilder.setNegativeButton("重新登录", new LoginRedirectClickListener(this));
		conflictDialog = accountRemovedBuilder.create();
		conflictDialog.setCanceledOnTouchOutside(false);
		conflictDialog.setOnKeyListener(new ConflictDialogKeyListener(this));
		conflictDialog.show();
	}

	/**
	 * Keeps the dialog open after its button is pressed: a dialog that counts as not showing is
	 * not dismissed.
	 */
	void preventDismissDialog(DialogInterface dialog) {
		setShowing(dialog, false);
	}

	/**
	 * The flag goes back to showing first, so that dismiss really closes a dialog that
	 * preventDismissDialog had kept open.
	 */
	private void dismissDialog(DialogInterface dialog) {
		setShowing(dialog, true);
		dialog.dismiss();
	}

	/**
	 * Writes Dialog's private mShowing flag by reflection, since dismiss does nothing while it is
	 * false. Any exception is printed and ignored, and the dialog then behaves as usual.
	 */
	private static void setShowing(DialogInterface dialog, boolean showing) {
		try {
			Field field = android.app.Dialog.class.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the login LoginRedirectClickListener opened: with an account, the kept offline
		// dialog closes and chat logs in again.
		if (requestCode == 105 && dialogExcption != null
				&& !TextUtils.isEmpty(SharedSetting.getUserChatName(this))) {
			dismissDialog(dialogExcption);
			dialogExcption = null;
			loginChat();
		}
	}

	@Override
	protected void onDestroy() {
		// Both were registered with no condition in onCreate, so both are removed here.
		unregisterReceiver(ackMessageReceiver);
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		// Closes a dialog that is still showing before the window goes away.
		if (conflictDialog != null && conflictDialog.isShowing()) {
			conflictDialog.dismiss();
		}
		super.onDestroy();
	}
}
