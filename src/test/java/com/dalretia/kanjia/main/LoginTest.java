package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.util.SharedSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import shopserver.Store;

/** Accounts from the me tab: register, log in and out, change and reset the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	static final String PHONE = "13800138000";

	/** The me tab of the home screen, opened with its tab. */
	static MeFragment meTab(HomeActivity home) {
		home.findViewById(R.id.layout_me).performClick();
		Screens.pass(300);
		return (MeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/** The screen is left and shown again (the screen it started has closed). */
	static void returnTo(Activity a) {
		Instrumentation i = ShadowInstrumentation.getInstrumentation();
		i.callActivityOnPause(a);
		i.callActivityOnResume(a);
		Screens.pass(300);
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** Registers the phone from the me tab's register button with the code the server kept for it. */
	static LoginActivity register(HomeActivity home, String phone, String password) {
		meTab(home);
		home.findViewById(R.id.btn_reg).performClick();
		LoginActivity login = Screens.next(home, LoginActivity.class);
		View reg = ((RegisterFragment) login.getSupportFragmentManager().findFragmentById(R.id.content)).getView();
		type(reg, R.id.edit_hone, phone);
		reg.findViewById(R.id.text_reset).performClick();
		Store store = ShopServer.get().store;
		Screens.waitFor("the SMS code", () -> store.smsCodes.containsKey(phone));
		type(reg, R.id.check_code, store.smsCodes.get(phone));
		type(reg, R.id.edit_password, password);
		reg.findViewById(R.id.button_reg).performClick();
		Screens.waitFor("the registration", () -> login.isFinishing());
		return login;
	}

	@Test
	public void aNewPhoneRegistersWithTheCodeTheServerSent() {
		HomeActivity home = StartTest.openHome();
		LoginActivity login = register(home, PHONE, "secret1");
		Store.User user = ShopServer.get().store.userByPhone(PHONE);
		assertEquals("secret1", user.password);
		assertEquals(user.id, SharedSetting.getUser_id(login, ""));
		assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());

		returnTo(home);
		assertTrue(StartTest.shown(home).contains("1380***8000"));
	}
}
