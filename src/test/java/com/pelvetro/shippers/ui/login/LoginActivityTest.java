/*
 * Robolectric tests of the login screen reached from home through AccountSteps: a successful login
 * and what it stores, refusals shown in the error popup, and login alongside the push switch on
 * the settings screen. Users are added to the TestSupport server before the screen opens, fields
 * are filled with type and the button is clicked. Assertions then read the toast, UserInfor, the
 * cookie kept by WriteCookie and DBUtils, the shared preferences and the PushManager tags. Each
 * test uses its own phone numbers.
 */
package com.pelvetro.shippers.ui.login;

import static com.pelvetro.shippers.ui.login.AccountSteps.closePopup;
import static com.pelvetro.shippers.ui.login.AccountSteps.loginFromHome;
import static com.pelvetro.shippers.ui.login.AccountSteps.popupText;
import static com.pelvetro.shippers.ui.login.AccountSteps.text;
import static com.pelvetro.shippers.ui.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.personal.SystemSettingsActiviry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void logsInFromHome() throws Exception {
		TestSupport.server().addUser("13700030001", "secret1", "张三");
		// The shared cookie is reset first, so the later startsWith("SID=") check passes only on a
		// cookie this login wrote.
		WriteCookie.setHttpCookie("");
		final LoginActivity login = loginFromHome();
		assertEquals("登录", text(login, R.id.txt_title_state));
		assertEquals("注册", ((TextView) ((LinearLayout) login.findViewById(R.id.linear_title_state)).getChildAt(0)).getText().toString());
		assertEquals("请输入手机号码", ((EditText) login.findViewById(R.id.edit_account)).getHint().toString());
		assertEquals("请输入密码", ((EditText) login.findViewById(R.id.edit_pass)).getHint().toString());
		assertEquals("忘记密码？", text(login, R.id.txt_findPass));
		assertEquals("登录", text(login, R.id.btn_login));
		// With both fields empty the button starts disabled; typing into both enables it.
		assertFalse(login.findViewById(R.id.btn_login).isEnabled());

		type(login, R.id.edit_account, "13700030001");
		type(login, R.id.edit_pass, "secret1");
		assertTrue(login.findViewById(R.id.btn_login).isEnabled());
		login.findViewById(R.id.btn_login).performClick();
		// The result checks run only once the screen is finishing, which a successful login leads
		// to.
		TestSupport.waitFor(() -> login.isFinishing());

		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13700030001", UserInfor.getPhone(login));
		assertTrue(WriteCookie.getHttpCookie().startsWith("SID="));
		// The cookie held in memory must equal the one stored through DBUtils.
		assertEquals(WriteCookie.getHttpCookie(), DBUtils.getCookie(login));
		// the session's value stays out of the device log
		String session = WriteCookie.getHttpCookie().split("[=;]")[1];
		// The split on "=" or ";" takes the value after SID, e.g. "SID=a1b2; Path=/" gives "a1b2";
		// String.valueOf turns a null log message into "null" so contains never meets a null.
		assertFalse(ShadowLog.getLogs().stream().anyMatch(item -> String.valueOf(item.msg).contains(session)));
		assertTrue(BaseApplication.sp.getBoolean("login", false));
		// After login the phone number is one of the push tags.
		assertTrue(PushManager.getTags().contains("13700030001"));
	}

	@Test
	public void refusalsShowInTheErrorPopup() throws Exception {
		TestSupport.server().addUser("13700030002", "secret2", "李四");
		final LoginActivity login = loginFromHome();
		// an empty field keeps the button off: nothing can be sent
		type(login, R.id.edit_account, "13700030002");
		type(login, R.id.edit_pass, "   ");
		// A password of only spaces counts as empty here.
		assertFalse(login.findViewById(R.id.btn_login).isEnabled());

		type(login, R.id.edit_pass, "wrong22");
		login.findViewById(R.id.btn_login).performClick();
		// The refusal appears in the error popup; closePopup taps its close mark before the next
		// attempt.
		TestSupport.waitFor(() -> popupText() != null);
		assertEquals("手机号或密码错误", popupText());
		closePopup();

		// An unknown phone with a valid password gets the same message as a wrong password.
		type(login, R.id.edit_account, "13700039999");
		type(login, R.id.edit_pass, "secret2");
		login.findViewById(R.id.btn_login).performClick();
		TestSupport.waitFor(() -> popupText() != null);
		assertEquals("手机号或密码错误", popupText());
		// A refused login leaves the screen open.
		assertFalse(login.isFinishing());
	}

	@Test
	public void logsInAfterPushWasTurnedOffBeforeAnyLogin() throws Exception {
		// Clicks check_isVehicle on the settings screen before anyone has logged in; the login
		// after it must still go through.
		Robolectric.buildActivity(SystemSettingsActiviry.class).setup().get().findViewById(R.id.check_isVehicle).performClick();
		TestSupport.logIn("13700030003", "secret3");
		// The activity is only built, not set up, to give UserInfor a context to read from.
		assertEquals("13700030003", UserInfor.getPhone(Robolectric.buildActivity(LoginActivity.class).get()));
	}

	@Test
	public void aSecondUserKeepsPushWhenTheFirstTurnedItOff() throws Exception {
		TestSupport.logIn("13700030004", "secret4");
		Robolectric.buildActivity(SystemSettingsActiviry.class).setup().get().findViewById(R.id.check_isVehicle).performClick();
		// Turning push off while logged in drops that user's phone from the tags.
		assertFalse(PushManager.getTags().contains("13700030004"));
		TestSupport.logIn("13700030005", "secret5");
		// The next user to log in gets a tag again, so the first user's choice does not carry
		// over.
		assertTrue(PushManager.getTags().contains("13700030005"));
	}
}
