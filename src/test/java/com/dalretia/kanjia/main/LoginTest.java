/*
 * Runs account flows from the me tab against the in-process ShopServer: register with the SMS code
 * the server stored, log in, log out, change a password, reset a forgotten one, and the refusals
 * for a known phone, a wrong code, a wrong password, an unknown phone, a wrong old password and a
 * cancelled third-party sign-in. The static helpers chain: meTab shows the me tab, register and
 * logIn open LoginActivity from it and fill its fragment's form, and returnTo pauses and resumes
 * the home screen so it redraws after the login screen closed. Success is read from the activity
 * finishing, the user id in SharedSetting and the server's Store, and refusals from the latest
 * toast's text.
 */
package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
	/**
	 * Other tests reuse this phone; the me tab is expected to show it masked as 1380***8000.
	 */
	static final String PHONE = "13800138000";

	/** The me tab of the home screen, opened with its tab. */
	static MeFragment meTab(HomeActivity home) {
		home.findViewById(R.id.layout_me).performClick();
		// Gives the tab change 300 ms so the fragment in R.id.content is the me tab when it is
		// looked up.
		Screens.pass(300);
		return (MeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/** The screen is left and shown again (the screen it started has closed). */
	static void returnTo(Activity a) {
		// Pausing then resuming by hand runs the screen's onResume as after a started screen
		// closes, so it reloads what it shows; the 300 ms pass lets what it posts run.
		Instrumentation i = ShadowInstrumentation.getInstrumentation();
		i.callActivityOnPause(a);
		i.callActivityOnResume(a);
		Screens.pass(300);
	}

	/**
	 * Sets the text of the EditText with this id under root, replacing what it held; an id naming
	 * another kind of view makes the cast throw.
	 */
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
		// text_reset asks the server for a code here; the code is then read back from
		// store.smsCodes, not from a message.
		reg.findViewById(R.id.text_reset).performClick();
		Store store = ShopServer.get().store;
		// The request runs asynchronously, so the code is typed only once the server has stored
		// one for this phone.
		Screens.waitFor("the SMS code", () -> store.smsCodes.containsKey(phone));
		type(reg, R.id.check_code, store.smsCodes.get(phone));
		type(reg, R.id.edit_password, password);
		reg.findViewById(R.id.button_reg).performClick();
		// Success is judged by the login screen finishing; callers check the stored user id
		// afterward.
		Screens.waitFor("the registration", () -> login.isFinishing());
		return login;
	}

	/** Logs in from the login screen the me tab's login button opens; the screen finishes on success. */
	static LoginActivity logIn(HomeActivity home, String phone, String password) {
		meTab(home);
		home.findViewById(R.id.btn_login).performClick();
		LoginActivity login = Screens.next(home, LoginActivity.class);
		// submit does not wait, so the caller waits on isFinishing for a success or on a toast for
		// a refusal.
		submit(login, phone, password);
		return login;
	}

	static void submit(LoginActivity login, String phone, String password) {
		View form = loginForm(login);
		type(form, R.id.editText1, phone);
		type(form, R.id.editText2, password);
		form.findViewById(R.id.button1).performClick();
	}

	static View loginForm(LoginActivity login) {
		// The form is the root view of the LoginFragment placed in R.id.content.
		return ((LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.content)).getView();
	}

	@Test
	public void aNewPhoneRegistersWithTheCodeTheServerSent() {
		HomeActivity home = StartTest.openHome();
		LoginActivity login = register(home, PHONE, "secret1");
		Store.User user = ShopServer.get().store.userByPhone(PHONE);
		assertEquals("secret1", user.password);
		// The stored user id is the new account's, so registering also logs the phone in.
		assertEquals(user.id, SharedSetting.getUser_id(login, ""));
		assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());

		returnTo(home);
		// Without returnTo the home screen would not re-read the login and show the masked phone.
		assertTrue(StartTest.shown(home).contains("1380***8000"));
	}

	@Test
	public void aKnownPhoneLogsInWithItsPassword() {
		Store.User user = ShopServer.get().store.addUser(PHONE, "secret1");
		HomeActivity home = StartTest.openHome();
		LoginActivity login = logIn(home, PHONE, "secret1");
		Screens.waitFor("the login", () -> login.isFinishing());
		assertEquals(user.id, SharedSetting.getUser_id(login, ""));
		// Both the stored preference and MainApp's in-memory user id must match the server's user.
		assertEquals(user.id, MainApp.getAppInstance().getUser_id());

		returnTo(home);
		assertTrue(StartTest.shown(home).contains("1380***8000"));
	}

	@Test
	public void loggingOutForgetsTheUserAndTheMeTabShowsAGuest() {
		ShopServer.get().store.addUser(PHONE, "secret1");
		HomeActivity home = StartTest.openHome();
		LoginActivity login = logIn(home, PHONE, "secret1");
		Screens.waitFor("the login", () -> login.isFinishing());
		returnTo(home);

		home.findViewById(R.id.layout_logout).performClick();
		Screens.pass(300);
		// Logging out leaves both the preference and MainApp's user id as empty strings.
		assertEquals("", SharedSetting.getUser_id(home, ""));
		assertEquals("", MainApp.getAppInstance().getUser_id());
		meTab(home);
		assertEquals(View.VISIBLE, home.findViewById(R.id.btn_login).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.has_loggedin).getVisibility());
	}

	@Test
	public void theChangedPasswordIsTheOneThatLogsIn() {
		Store.User user = ShopServer.get().store.addUser(PHONE, "secret1");
		HomeActivity home = StartTest.openHome();
		LoginActivity login = logIn(home, PHONE, "secret1");
		Screens.waitFor("the login", () -> login.isFinishing());
		returnTo(home);

		home.findViewById(R.id.modiinfo).performClick();
		ModiPwdActivity modi = Screens.next(home, ModiPwdActivity.class);
		type(modi.getWindow().getDecorView(), R.id.editText1, "secret1");
		type(modi.getWindow().getDecorView(), R.id.editText2, "secret2");
		modi.findViewById(R.id.button_reg).performClick();
		Screens.waitFor("the change", () -> modi.isFinishing());
		// The server's user record is changed in place, so the same reference shows the new
		// password.
		assertEquals("secret2", user.password);

		// After the change the modify screen opens a login screen, where the new password is
		// entered.
		LoginActivity again = Screens.next(modi, LoginActivity.class);
		submit(again, PHONE, "secret2");
		Screens.waitFor("the login with the new password", () -> again.isFinishing());
		assertEquals(user.id, SharedSetting.getUser_id(again, ""));
	}

	@Test
	public void aForgottenPasswordIsResetWithTheCodeTheServerSent() {
		Store.User user = ShopServer.get().store.addUser(PHONE, "secret1");
		HomeActivity home = StartTest.openHome();
		meTab(home);
		home.findViewById(R.id.btn_login).performClick();
		LoginActivity login = Screens.next(home, LoginActivity.class);
		// textView2 on the login form opens the find-password flow.
		loginForm(login).findViewById(R.id.textView2).performClick();

		GetbackPwdActivity getback = Screens.next(login, GetbackPwdActivity.class);
		type(getback.getWindow().getDecorView(), R.id.editText1, PHONE);
		getback.findViewById(R.id.button1).performClick();
		// A known phone moves on to the reset screen, and the server stores a code for it.
		ForgetPwdActivity forget = Screens.next(getback, ForgetPwdActivity.class);
		Store store = ShopServer.get().store;
		Screens.waitFor("the SMS code", () -> store.smsCodes.containsKey(PHONE));
		View form = forget.getWindow().getDecorView();
		type(form, R.id.editText2, store.smsCodes.get(PHONE));
		type(form, R.id.editText3, "secret3");
		type(form, R.id.editText4, "secret3");
		forget.findViewById(R.id.button1).performClick();
		Screens.waitFor("the reset", () -> forget.isFinishing());
		assertEquals("secret3", user.password);

		// The first login screen stayed open through the reset, so it takes the new password.
		submit(login, PHONE, "secret3");
		Screens.waitFor("the login with the new password", () -> login.isFinishing());
		assertEquals(user.id, SharedSetting.getUser_id(login, ""));
	}

	@Test
	public void aKnownPhoneGetsNoCodeAndAWrongCodeMakesNoAccount() {
		ShopServer.get().store.addUser(PHONE, "secret1");
		HomeActivity home = StartTest.openHome();
		meTab(home);
		home.findViewById(R.id.btn_reg).performClick();
		LoginActivity login = Screens.next(home, LoginActivity.class);
		View reg = ((RegisterFragment) login.getSupportFragmentManager().findFragmentById(R.id.content)).getView();
		type(reg, R.id.edit_hone, PHONE);
		reg.findViewById(R.id.text_reset).performClick();
		Screens.waitFor("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		// The server refused the registered phone, so no code was stored for it.
		assertNull(ShopServer.get().store.smsCodes.get(PHONE));

		String other = "13900139000";
		type(reg, R.id.edit_hone, other);
		reg.findViewById(R.id.text_reset).performClick();
		Screens.waitFor("the SMS code", () -> ShopServer.get().store.smsCodes.containsKey(other)
				&& "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// Picks whichever of the two fixed codes differs from the one the server stored, so the
		// typed code is always wrong.
		type(reg, R.id.check_code, "000000".equals(ShopServer.get().store.smsCodes.get(other)) ? "111111" : "000000");
		type(reg, R.id.edit_password, "secret1");
		reg.findViewById(R.id.button_reg).performClick();
		Screens.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShopServer.get().store.userByPhone(other));
		// The refusal leaves the login screen open.
		assertFalse(login.isFinishing());
	}

	@Test
	public void aWrongPasswordEndsInTheServersMessage() {
		ShopServer.get().store.addUser(PHONE, "secret1");
		HomeActivity home = StartTest.openHome();
		LoginActivity login = logIn(home, PHONE, "secret9");
		Screens.waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		// A refused login stores no user id.
		assertEquals("", SharedSetting.getUser_id(login, ""));
	}

	@Test
	public void findingAPasswordNeedsAKnownPhone() {
		HomeActivity home = StartTest.openHome();
		meTab(home);
		home.findViewById(R.id.btn_login).performClick();
		LoginActivity login = Screens.next(home, LoginActivity.class);
		loginForm(login).findViewById(R.id.textView2).performClick();
		GetbackPwdActivity getback = Screens.next(login, GetbackPwdActivity.class);
		getback.findViewById(R.id.button1).performClick();
		// An empty phone field is refused with the not-empty toast.
		assertTrue(ShadowToast.showedToast(getback.getString(R.string.not_empty_phone)));

		type(getback.getWindow().getDecorView(), R.id.editText1, PHONE);
		getback.findViewById(R.id.button1).performClick();
		Screens.waitFor("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(getback.isFinishing());
		// No code is stored for an unregistered phone.
		assertTrue(ShopServer.get().store.smsCodes.isEmpty());
	}

	@Test
	public void aWrongOldPasswordChangesNothing() {
		Store.User user = ShopServer.get().store.addUser(PHONE, "secret1");
		HomeActivity home = StartTest.openHome();
		LoginActivity login = logIn(home, PHONE, "secret1");
		Screens.waitFor("the login", () -> login.isFinishing());
		returnTo(home);
		home.findViewById(R.id.modiinfo).performClick();
		ModiPwdActivity modi = Screens.next(home, ModiPwdActivity.class);
		type(modi.getWindow().getDecorView(), R.id.editText1, "secret9");
		type(modi.getWindow().getDecorView(), R.id.editText2, "secret2");
		modi.findViewById(R.id.button_reg).performClick();
		Screens.waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal leaves the stored password as it was.
		assertEquals("secret1", user.password);
		assertFalse(modi.isFinishing());
	}

	@Test
	public void aCancelledThirdPartySignInLeavesAGuestOnTheLoginScreen() {
		HomeActivity home = StartTest.openHome();
		meTab(home);
		home.findViewById(R.id.btn_login).performClick();
		LoginActivity login = Screens.next(home, LoginActivity.class);
		// imageView3 and imageView2 are the two third-party sign-in icons.
		loginForm(login).findViewById(R.id.imageView3).performClick();
		loginForm(login).findViewById(R.id.imageView2).performClick();
		Screens.pass(1000);
		// ShopServer.served records the calls the app made; no Users.otherlogin call after a
		// second means neither sign-in reached the server.
		assertFalse(ShopServer.get().served.contains("Users.otherlogin"));
		assertFalse(login.isFinishing());
		assertEquals("", SharedSetting.getUser_id(login, ""));
	}
}
