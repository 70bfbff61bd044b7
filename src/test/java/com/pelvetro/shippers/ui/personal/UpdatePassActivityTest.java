/*
 * Robolectric tests of the change-password screen reached from system settings. A successful
 * change finishes both screens, clears the session cookie in memory and in DBUtils, and starts
 * LoginActivity, where the old password is refused and the new one accepted. Refusals show in the
 * error popup: the app's own format check at once, the server's wrong-old-password answer after a
 * wait. follow, type, text and the popup helpers come from the login tests' AccountSteps.
 */
package com.pelvetro.shippers.ui.personal;

import static com.pelvetro.shippers.ui.login.AccountSteps.closePopup;
import static com.pelvetro.shippers.ui.login.AccountSteps.follow;
import static com.pelvetro.shippers.ui.login.AccountSteps.popupText;
import static com.pelvetro.shippers.ui.login.AccountSteps.text;
import static com.pelvetro.shippers.ui.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePassActivityTest {

	@Test
	public void changesThePasswordThenAsksForANewLogin() throws Exception {
		TestSupport.logIn("13700030301", "oldpass1");
		final SystemSettingsActiviry settings = Robolectric.buildActivity(SystemSettingsActiviry.class).setup().get();
		final UpdatePassActivity update = follow(settings, R.id.txt_update_pass, UpdatePassActivity.class);
		assertEquals("修改密码", text(update, R.id.txt_title_state));
		assertEquals("请输入原密码", ((EditText) update.findViewById(R.id.edit_old_pass)).getHint().toString());
		assertEquals("确认修改", text(update, R.id.btn_confirmation));

		type(update, R.id.edit_old_pass, "oldpass1");
		type(update, R.id.edit_new_pass, "newpass1");
		// Filling both fields must enable the confirm button.
		assertTrue(update.findViewById(R.id.btn_confirmation).isEnabled());
		update.findViewById(R.id.btn_confirmation).performClick();
		// The change is answered by the server, so the test waits for the screen to finish before
		// checking toast, intent and cookies.
		TestSupport.waitFor(() -> update.isFinishing());
		// The settings screen that opened the update screen must be finishing as well.
		assertTrue(settings.isFinishing());
		assertEquals("修改密码已成功,请您重新登录!", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(update).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("", WriteCookie.getHttpCookie());
		assertEquals("", DBUtils.getCookie(update));

		// Login is built from the intent the update screen started.
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		type(login, R.id.edit_account, "13700030301");
		type(login, R.id.edit_pass, "oldpass1");
		login.findViewById(R.id.btn_login).performClick();
		TestSupport.waitFor(() -> popupText() != null);
		// After the change the old password is refused; the popup is closed before the new
		// password is tried.
		assertEquals("手机号或密码错误", popupText());
		closePopup();
		type(login, R.id.edit_pass, "newpass1");
		login.findViewById(R.id.btn_login).performClick();
		TestSupport.waitFor(() -> login.isFinishing());
	}

	@Test
	public void refusalsShowInTheErrorPopup() throws Exception {
		TestSupport.logIn("13700030302", "oldpass2");
		final UpdatePassActivity update = follow(Robolectric.buildActivity(SystemSettingsActiviry.class).setup().get(),
				R.id.txt_update_pass, UpdatePassActivity.class);
		// the app's own check of the new password: nothing is sent
		type(update, R.id.edit_old_pass, "oldpass2");
		// The space makes "new pass" fail the app's own rule, so the popup is read without a wait.
		type(update, R.id.edit_new_pass, "new pass");
		update.findViewById(R.id.btn_confirmation).performClick();
		assertEquals("密码为6-20位字母、数字或符号", popupText());
		closePopup();
		// the server's: a wrong old password
		type(update, R.id.edit_old_pass, "guessed2");
		type(update, R.id.edit_new_pass, "newpass2");
		// A valid new password with a wrong old one reaches the server, which refuses it; the
		// screen stays and starts nothing.
		update.findViewById(R.id.btn_confirmation).performClick();
		TestSupport.waitFor(() -> popupText() != null);
		assertEquals("原密码错误", popupText());
		assertFalse(update.isFinishing());
		assertNull(shadowOf(update).getNextStartedActivity());
	}
}
