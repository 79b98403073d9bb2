/*
 * Drives the delivery address screens end to end against the in-process shop server, checking both
 * what the list rows show and what the server's Address module stores. The static helpers build on
 * one another: add fills the detail screen through fill and then finishes it through saved, which
 * hands the detail's result back to the list. Each test first signs in through the me tab with the
 * user it created. The tests then cover add, edit, make default and delete in order, refusal of an
 * address with no name, and the server's limit on how many addresses are kept.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.Address;
import shopserver.ShopServer;
import shopserver.Store;

/** The me tab's delivery addresses: add with the region wheels, edit, make default, delete. */
@RunWith(RobolectricTestRunner.class)
public class UserAddrsTest {

	static ListView list(UserAddrsActivity a) {
		return (ListView) a.findViewById(R.id.listView1);
	}

	static View row(UserAddrsActivity a, int i) {
		ListView l = list(a);
		// Rows only exist as child views once the list has been measured and laid out, so this
		// lays it out 480 wide and up to 4000 high before taking child i.
		l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		l.layout(0, 0, 480, 4000);
		return l.getChildAt(i);
	}

	static void waitForRows(UserAddrsActivity a, int rows) {
		Screens.waitFor(rows + " addresses", () -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == rows);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The detail screen saves, closes, and hands its result back to the list. */
	static void saved(UserAddrsActivity addrs, UserAddrDetailActivity detail) {
		// Robolectric does not deliver results between activities on its own, so this keeps the
		// intent the list started the detail with, to report the detail's result against it.
		Intent asked = shadowOf(addrs).getNextStartedActivityForResult().intent;
		detail.findViewById(R.id.buttonSave).performClick();
		Screens.waitFor("the save", () -> detail.isFinishing());
		// Calls the list's result handling with the detail's code and data, the way the platform
		// would after the detail finishes.
		shadowOf(addrs).receiveResult(asked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
	}

	/** Adds an address from the list's add button, its region picked on the province, city and district wheels. */
	static void add(UserAddrsActivity addrs, String name, String phone, String street, int province, int city, int district) {
		saved(addrs, fill(addrs, name, phone, street, province, city, district));
	}

	/** The add button's detail screen, filled in and not yet saved. */
	static UserAddrDetailActivity fill(UserAddrsActivity addrs, String name, String phone, String street, int province, int city, int district) {
		addrs.findViewById(R.id.btn_submit).performClick();
		UserAddrDetailActivity detail = Screens.next(addrs, UserAddrDetailActivity.class);
		type(detail, R.id.editText1, name);
		type(detail, R.id.editText4, phone);
		type(detail, R.id.editText3, street);
		// Tapping the region field opens the picker holding the province, city and district wheels
		// set below.
		detail.findViewById(R.id.editText2).performClick();
		detail.province_view.setCurrentItem(province);
		detail.city_view.setCurrentItem(city);
		detail.area_view.setCurrentItem(district);
		((View) detail.province_view.getParent()).getRootView().findViewById(R.id.btn_sure).performClick();
		return detail;
	}

	@Test
	public void addressesAreAddedEditedMadeDefaultAndDeleted() {
		ShopServer server = ShopServer.get();
		Store.User u = server.store.addUser(UserOrderTest.PHONE, UserOrderTest.PASSWORD);
		HomeActivity home = StartTest.openHome();
		UserAddrsActivity addrs = UserOrderTest.logInThrough(home, R.id.cell_useraddrs, UserAddrsActivity.class);
		// The empty-list notice shows before any address exists.
		Screens.waitFor("the empty list", () -> addrs.text_no.getVisibility() == View.VISIBLE);

		add(addrs, "王芳", "13900139000", "文三路1号", 5, 0, 1);
		waitForRows(addrs, 1);
		List<Address.Entry> kept = server.module(Address.class).of(u.id);
		// The test expects wheel positions 5, 0, 1 to store this district value and to show the
		// region text checked on the row below.
		assertEquals("3229", kept.get(0).district);
		assertTrue(Screens.texts(row(addrs, 0)).contains("浙江杭州西湖区文三路1号"));
		add(addrs, "李雷", "13700137000", "南京西路2号", 3, 0, 0);
		waitForRows(addrs, 2);
		assertTrue(Screens.texts(row(addrs, 1)).contains("上海上海南京西路2号"));

		row(addrs, 1).findViewById(R.id.eidt_view).performClick();
		UserAddrDetailActivity edit = Screens.next(addrs, UserAddrDetailActivity.class);
		// Waits until the form holds the saved entry, so typing does not race with its loading.
		Screens.waitFor("the address", () -> "李雷".equals(((EditText) edit.findViewById(R.id.editText1)).getText().toString()));
		// A space and an ampersand in the street check that the text round-trips unchanged.
		type(edit, R.id.editText3, "南京西路8号 3&4室");
		saved(addrs, edit);
		waitForRows(addrs, 2);
		// Later waits read fields of this same object, so they depend on the server updating its
		// entries in place.
		Address.Entry second = server.module(Address.class).of(u.id).get(1);
		assertEquals("南京西路8号 3&4室", second.address);

		// Tapping a row itself, not its edit view, makes that address the default.
		list(addrs).performItemClick(row(addrs, 1), 1, 1);
		Screens.waitFor("the new default", () -> second.isDefault);
		// Lets any further requests finish before checking that the old default was cleared and
		// that name and street were left alone.
		Screens.pass(300);
		assertFalse(server.module(Address.class).of(u.id).get(0).isDefault);
		assertEquals("李雷", second.consignee);
		assertEquals("南京西路8号 3&4室", second.address);

		// After the title is tapped, the row's edit view deletes instead of opening the edit
		// screen.
		addrs.findViewById(R.id.title_view).performClick();
		row(addrs, 0).findViewById(R.id.eidt_view).performClick();
		Screens.waitFor("the delete", () -> server.module(Address.class).of(u.id).size() == 1);
		// The one address left is the second one, so the deleted row was the first.
		assertEquals(second, server.module(Address.class).of(u.id).get(0));
	}

	@Test
	public void anAddressWithoutANameIsNotSaved() {
		ShopServer.get().store.addUser(UserOrderTest.PHONE, UserOrderTest.PASSWORD);
		HomeActivity home = StartTest.openHome();
		UserAddrsActivity addrs = UserOrderTest.logInThrough(home, R.id.cell_useraddrs, UserAddrsActivity.class);
		addrs.findViewById(R.id.btn_submit).performClick();
		UserAddrDetailActivity detail = Screens.next(addrs, UserAddrDetailActivity.class);
		type(detail, R.id.editText4, "13900139000");
		type(detail, R.id.editText3, "文三路1号");
		detail.findViewById(R.id.buttonSave).performClick();
		// Gives any request time to be served, so the last check proves none was sent.
		Screens.pass(300);
		assertEquals(detail.getString(R.string.addr_name_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
		assertFalse(ShopServer.get().served.contains("Address.add"));
	}

	@Test
	public void anEleventhAddressIsRefusedWithTheServersMessage() {
		Store.User u = ShopServer.get().store.addUser(UserOrderTest.PHONE, UserOrderTest.PASSWORD);
		Address server = ShopServer.get().module(Address.class);
		// Nine addresses, the first as default, are under the limit the list itself sees.
		for (int i = 0; i < 9; i++) {
			server.create(u.id, "张三", "上海", "上海市", "浦东新区", "世纪大道" + i + "号", "13800000001", i == 0);
		}
		HomeActivity home = StartTest.openHome();
		UserAddrsActivity addrs = UserOrderTest.logInThrough(home, R.id.cell_useraddrs, UserAddrsActivity.class);
		waitForRows(addrs, 9);
		// a tenth comes in from elsewhere while the list shows nine
		server.create(u.id, "张三", "上海", "上海市", "浦东新区", "世纪大道9号", "13800000001", false);
		UserAddrDetailActivity detail = fill(addrs, "王芳", "13900139000", "文三路1号", 5, 0, 1);
		detail.findViewById(R.id.buttonSave).performClick();
		// The message comes from the server's refusal, not from the client, which only counted
		// nine.
		Screens.waitFor("the refusal", () -> "最多只能保存10个收货地址".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.isFinishing());
		assertEquals(10, server.of(u.id).size());
	}
}
