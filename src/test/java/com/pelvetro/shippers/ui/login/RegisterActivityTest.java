/*
 * Robolectric tests of the registration screen, reached from the login screen's title link. A
 * registration path reads the terms page, asks for an SMS code, waits out the resend countdown on
 * the main looper, types the code the test server last sent, and ends logged in with the login
 * screen closed too. A refusal path checks the phone on the device first, then the server's
 * answers: phone taken, no code asked for, wrong code. Messages are read from the error popup
 * through AccountSteps.
 */
package com.pelvetro.shippers.ui.login;

import static com.pelvetro.shippers.ui.login.AccountSteps.closePopup;
import static com.pelvetro.shippers.ui.login.AccountSteps.follow;
import static com.pelvetro.shippers.ui.login.AccountSteps.loginFromHome;
import static com.pelvetro.shippers.ui.login.AccountSteps.popupText;
import static com.pelvetro.shippers.ui.login.AccountSteps.text;
import static com.pelvetro.shippers.ui.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@Test
	public void registersWithTheSmsCodeAndIsLoggedIn() throws Exception {
		// Only the server is started: no user is added, since the phone registered below must be
		// new.
		TestSupport.server();
		WriteCookie.setHttpCookie("");
		final LoginActivity login = loginFromHome();
		// linear_title_state on the login screen is the title link whose first child reads "注册".
		final RegisterActivity register = follow(login, R.id.linear_title_state, RegisterActivity.class);
		assertEquals("手机注册", text(register, R.id.txt_title_state));
		assertEquals("请输入手机号码", ((EditText) register.findViewById(R.id.edit_account)).getHint().toString());
		assertEquals("请输入验证码", ((EditText) register.findViewById(R.id.edit_verCode)).getHint().toString());
		assertEquals("6-20位字母、数字或符号", ((EditText) register.findViewById(R.id.edit_pass)).getHint().toString());
		assertEquals("《注册协议》", text(register, R.id.txt_registration_agreement));
		assertEquals("注册", text(register, R.id.btn_register));

		RegisterAgreeActivity terms = follow(register, R.id.txt_registration_agreement, RegisterAgreeActivity.class);
		assertEquals("注册协议", text(terms, R.id.txt_title_state));
		WebView page = (WebView) terms.findViewById(R.id.web_register_agree);
		// The terms screen loads a page relative to the test server's base URL.
		assertEquals(TestSupport.server().getBaseUrl() + "mobilehtml/userknow.htm", shadowOf(page).getLastLoadedUrl());

		type(register, R.id.edit_account, "13700030101");
		register.findViewById(R.id.txt_verCode).performClick();
		// Once the code is sent the link shows a 60-second countdown and stays disabled while it
		// runs.
		TestSupport.waitFor(() -> text(register, R.id.txt_verCode).equals("重新发送(60)"));
		assertFalse(register.findViewById(R.id.txt_verCode).isEnabled());
		// Advancing the main looper by 61 seconds, one past the countdown, brings the link back to
		// its first text and enabled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", text(register, R.id.txt_verCode));
		assertTrue(register.findViewById(R.id.txt_verCode).isEnabled());

		// lastCode gives the code the server sent for this phone, so the correct code is typed.
		type(register, R.id.edit_verCode, TestSupport.server().lastCode("13700030101"));
		type(register, R.id.edit_pass, "regpass1");
		assertTrue(register.findViewById(R.id.btn_register).isEnabled());
		register.findViewById(R.id.btn_register).performClick();
		TestSupport.waitFor(() -> register.isFinishing());

		// A successful registration also finishes the login screen beneath it.
		assertTrue(login.isFinishing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13700030101", UserInfor.getPhone(register));
		assertTrue(WriteCookie.getHttpCookie().startsWith("SID="));
		assertEquals(WriteCookie.getHttpCookie(), DBUtils.getCookie(register));
		// Registration leaves the same logged-in state as a login: toast, stored phone, SID cookie
		// in memory and in DBUtils, and the "login" flag.
		assertTrue(BaseApplication.sp.getBoolean("login", false));
	}

	@Test
	public void refusalsShowInTheErrorPopup() throws Exception {
		TestSupport.server().addUser("13700030102", "taken12", "王五");
		final RegisterActivity register = follow(loginFromHome(), R.id.linear_title_state, RegisterActivity.class);
		// the app's own checks: no request goes out
		register.findViewById(R.id.txt_verCode).performClick();
		// No waitFor is needed here: the popup is already showing right after the click.
		assertEquals("请输入手机号码", popupText());
		closePopup();
		// Seven digits are too few for a phone number, so a different local message shows.
		type(register, R.id.edit_account, "1370003");
		register.findViewById(R.id.txt_verCode).performClick();
		assertEquals("请输入正确的手机号码", popupText());
		closePopup();

		// the server's: phone already registered, no code asked for, a wrong code
		type(register, R.id.edit_account, "13700030102");
		register.findViewById(R.id.txt_verCode).performClick();
		TestSupport.waitFor(() -> popupText() != null);
		// 13700030102 was added as a user above, so asking a code for it is refused.
		assertEquals("该手机号已注册", popupText());
		closePopup();
		type(register, R.id.edit_account, "13700030103");
		type(register, R.id.edit_verCode, "123456");
		type(register, R.id.edit_pass, "regpass3");
		register.findViewById(R.id.btn_register).performClick();
		TestSupport.waitFor(() -> popupText() != null);
		// A code is typed for 13700030103 before any was requested for it, so the server asks for
		// one first.
		assertEquals("请先获取验证码", popupText());
		closePopup();
		register.findViewById(R.id.txt_verCode).performClick();
		TestSupport.waitFor(() -> TestSupport.server().lastCode("13700030103") != null);
		String code = TestSupport.server().lastCode("13700030103");
		// Picks a code surely unlike the one sent: 654321 if the server sent 123456, otherwise
		// 123456.
		type(register, R.id.edit_verCode, code.equals("123456") ? "654321" : "123456");
		register.findViewById(R.id.btn_register).performClick();
		TestSupport.waitFor(() -> popupText() != null);
		assertEquals("验证码错误", popupText());
		assertFalse(register.isFinishing());
		// No registration succeeded, so no phone was stored.
		assertNull(UserInfor.getPhone(register));
	}
}
