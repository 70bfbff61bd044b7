/*
 * Robolectric tests of the password reset screen reached from the login screen's "忘记密码？" link. The
 * reset path asks for an SMS code, types the code the test server last sent with a new password,
 * and ends logged in with the login screen closed; a fresh login then refuses the old password and
 * accepts the new one. The refusal path covers a phone not registered and a wrong code, read from
 * the error popup.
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
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPassActivityTest {

	@Test
	public void resetsTheForgottenPasswordThenLogsInWithTheNewOne() throws Exception {
		TestSupport.server().addUser("13700030201", "forgot1", "赵六");
		WriteCookie.setHttpCookie("");
		final LoginActivity login = loginFromHome();
		final ResetPassActivity reset = follow(login, R.id.txt_findPass, ResetPassActivity.class);
		assertEquals("找回密码", text(reset, R.id.txt_title_state));
		assertEquals("请输入验证码", ((EditText) reset.findViewById(R.id.edit_verCode)).getHint().toString());
		assertEquals("重置密码并登录", text(reset, R.id.btn_reset_and_login));

		type(reset, R.id.edit_account, "13700030201");
		reset.findViewById(R.id.txt_verCode).performClick();
		// The countdown text shows that the code request went through before the code is read from
		// the server.
		TestSupport.waitFor(() -> text(reset, R.id.txt_verCode).equals("重新发送(60)"));
		type(reset, R.id.edit_verCode, TestSupport.server().lastCode("13700030201"));
		type(reset, R.id.edit_pass, "newpass1");
		reset.findViewById(R.id.btn_reset_and_login).performClick();
		TestSupport.waitFor(() -> reset.isFinishing());
		// Resetting also finishes the login screen beneath it, as registration does.
		assertTrue(login.isFinishing());
		assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
		assertEquals("13700030201", UserInfor.getPhone(reset));
		// The reset logs the user in: the phone is stored and the cookie in memory matches the one
		// in DBUtils.
		assertEquals(WriteCookie.getHttpCookie(), DBUtils.getCookie(reset));

		final LoginActivity again = loginFromHome();
		type(again, R.id.edit_account, "13700030201");
		// The old password is refused after the reset.
		type(again, R.id.edit_pass, "forgot1");
		again.findViewById(R.id.btn_login).performClick();
		TestSupport.waitFor(() -> popupText() != null);
		assertEquals("手机号或密码错误", popupText());
		closePopup();
		// The same screen is reused after closing the popup; only the password changes.
		type(again, R.id.edit_pass, "newpass1");
		again.findViewById(R.id.btn_login).performClick();
		TestSupport.waitFor(() -> again.isFinishing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusalsShowInTheErrorPopup() throws Exception {
		TestSupport.server().addUser("13700030202", "forgot2", "孙七");
		final ResetPassActivity reset = follow(loginFromHome(), R.id.txt_findPass, ResetPassActivity.class);
		type(reset, R.id.edit_account, "13700039998");
		reset.findViewById(R.id.txt_verCode).performClick();
		TestSupport.waitFor(() -> popupText() != null);
		// 13700039998 was never added to the server.
		assertEquals("该手机号尚未注册", popupText());
		closePopup();

		type(reset, R.id.edit_account, "13700030202");
		reset.findViewById(R.id.txt_verCode).performClick();
		TestSupport.waitFor(() -> TestSupport.server().lastCode("13700030202") != null);
		String code = TestSupport.server().lastCode("13700030202");
		// Picks a code surely unlike the one sent: 654321 if the server sent 123456, otherwise
		// 123456.
		type(reset, R.id.edit_verCode, code.equals("123456") ? "654321" : "123456");
		type(reset, R.id.edit_pass, "newpass2");
		reset.findViewById(R.id.btn_reset_and_login).performClick();
		TestSupport.waitFor(() -> popupText() != null);
		assertEquals("验证码错误", popupText());
		// A wrong code leaves the reset screen open.
		assertFalse(reset.isFinishing());
	}
}
