/*
 * Tests push handling by sending the broadcasts the push SDK sends and letting the app's receiver
 * handle them. deliver sends one broadcast and waits; extra builds the message id and JSON
 * payload; open delivers a notification-opened push and builds the screen the app started from
 * that intent. The tests cover goods, order and empty pushes, the registration id and tags, custom
 * messages turned into notifications, and the alarm that fetches the server time.
 */
package com.dalretia.kanjia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.GoodsDetailActivity;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.SpecialGoodsActivity;
import com.dalretia.kanjia.main.StartupActivity;
import com.dalretia.kanjia.main.UserOrderDetailActivity;
import com.dalretia.kanjia.Screens;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import shopserver.Other;
import shopserver.ShopServer;

/** Pushes as JPush delivers them: the broadcast MyReceiver is registered for in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Sends the broadcast as the push SDK does, and lets the app handle it. */
	static void deliver(String action, Bundle extras) {
		Intent intent = new Intent(action);
		// The app's package as category matches the broadcast the push SDK sends.
		intent.addCategory(app().getPackageName());
		intent.putExtras(extras);
		app().sendBroadcast(intent);
		// Gives the receiver and any work it posts time to run before the test looks.
		Screens.pass(200);
	}

	static Bundle extra(String json) {
		Bundle b = new Bundle();
		// Each push carries a message id; tests sending more than one change it.
		b.putString(JPushInterface.EXTRA_MSG_ID, "1");
		b.putString(JPushInterface.EXTRA_EXTRA, json);
		return b;
	}

	/** The user opens the push's notification; the app starts the screen it names. */
	static <T extends Activity> T open(String json, Class<T> expected) {
		deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, extra(json));
		Intent started = shadowOf(app()).getNextStartedActivity();
		assertNotNull("a screen was started", started);
		assertEquals(expected.getName(), started.getComponent().getClassName());
		// The screen is built from the very intent the app started, so it sees the push's extras.
		return Robolectric.buildActivity(expected, started).setup().get();
	}

	@Test
	public void aGoodsPushOpensThatGoodsDetail() {
		// Type 4 names a goods, whose id reaches the goods detail, which then asks the server for
		// it.
		GoodsDetailActivity detail = open("{\"result\":1,\"type\":4,\"goods_id\":\"102\"}", GoodsDetailActivity.class);
		assertEquals("102", detail.getIntent().getStringExtra("GoodsDetailActivity_gsId"));
		assertFalse(detail.isFinishing());
		Screens.waitFor("the goods detail asked", () -> ShopServer.get().served.contains("Goods.detail"));
	}

	@Test
	public void anOrderPushOpensThatOrder() {
		// Type 0 names an order by its number.
		UserOrderDetailActivity detail = open("{\"result\":1,\"type\":0,\"order_no\":\"201604010001\"}", UserOrderDetailActivity.class);
		assertEquals("201604010001", detail.getIntent().getStringExtra("order_no"));
		Screens.waitFor("the order asked", () -> ShopServer.get().served.contains("Safe.orderGoodsDetail"));
	}

	@Test
	public void aPushNamingNothingOpensTheAppsStart() {
		StartupActivity start = open("{}", StartupActivity.class);
		// With nothing named the start screen opens, and it carries the new-task flag because it
		// is started outside any activity.
		assertTrue((start.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void theRegistrationIdReachesTheServerAndTheTagsAreSet() {
		String id = JPushInterface.getRegistrationID(app());
		Bundle b = new Bundle();
		b.putString(JPushInterface.EXTRA_REGISTRATION_ID, id);
		// Delivering the id is what sends it to the server; the tags are then set and logged by
		// JPush.
		deliver(JPushInterface.ACTION_REGISTRATION_ID, b);

		Other other = ShopServer.get().module(Other.class);
		Screens.waitFor("the server to keep the registration id", () -> other.registrationIds.containsKey(id));
		assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.endsWith("tags: [10, kanjia]")));
	}

	@Test
	public void aCustomMessageShowsItsNotificationThatOpensTheSpecial() throws Exception {
		Bundle b = extra("{\"result\":1,\"type\":3,\"special_id\":\"1\"}");
		b.putString(JPushInterface.EXTRA_TITLE, "特卖");
		// The emoji code in brackets splits the message into three views: text, the emoji's image,
		// then text.
		b.putString(JPushInterface.EXTRA_MESSAGE, "新品[1f600]到货");
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, b);

		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		assertEquals(1, shown.size());
		Notification n = shown.get(0);
		assertEquals("特卖", n.tickerText);
		ViewGroup content = (ViewGroup) n.contentView.apply(app(), null).findViewById(R.id.layout_content);
		assertEquals(3, content.getChildCount());
		assertEquals("新品", Screens.texts(content.getChildAt(0)).get(0));
		assertEquals(R.drawable.emoji_1f600, shadowOf(((ImageView) content.getChildAt(1).findViewById(R.id.iv_enj)).getDrawable()).getCreatedFromResId());
		assertEquals("到货", Screens.texts(content.getChildAt(2)).get(0));

		// Opening the notification starts the special that type 3 names, with its id as the extra.
		n.contentIntent.send();
		Intent started = shadowOf(app()).getNextStartedActivity();
		assertEquals(SpecialGoodsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1", started.getStringExtra("SpecialGoodsActivity_gsId"));
	}

	@Test
	public void twoCustomMessagesShowTwoNotifications() {
		Bundle first = extra("{}");
		first.putString(JPushInterface.EXTRA_TITLE, "特卖");
		first.putString(JPushInterface.EXTRA_MESSAGE, "今日特卖");
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, first);
		Bundle second = extra("{}");
		// The second message has its own id; both notifications must stay shown.
		second.putString(JPushInterface.EXTRA_MSG_ID, "2");
		second.putString(JPushInterface.EXTRA_TITLE, "新品");
		second.putString(JPushInterface.EXTRA_MESSAGE, "新品到货");
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, second);

		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void theTimeAlarmFetchesTheServerTime() throws Exception {
		// Puts the server clock 86400 seconds, one day, ahead of the app.
		ShopServer.get().store.clockOffset = 86400;
		AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
		// Firing the alarm at once asks for the server time; the app's time must land within five
		// of the server's now.
		alarm.operation.send();
		Screens.waitFor("the server time a day ahead", () -> Math.abs(MainApp.getAppInstance().getSTime() - ShopServer.get().store.now()) < 5);
	}
}
