/*
 * Robolectric tests of the system settings screen: the push checkbox and its stored state, version
 * detection against the test server's latest version, and the entries to the password, protocol
 * and about screens. Push state is checked in two places, the tags PushManager reports for the
 * phone and the phone's "message" row in the Dao, read by isPush. resetVersion puts the server
 * back to version 1, "1.0" after each test, so in this class only
 * aNewerVersionIsOfferedForDownload sees a newer build.
 */
package com.pelvetro.shippers.ui.personal;

import static com.pelvetro.shippers.ui.personal.UserMessageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;

import com.baidu.android.pushservice.PushManager;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.db.Dao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingsActiviryTest {

	@After
	public void resetVersion() throws Exception {
		TestSupport.server().setLatestVersion(1, "1.0");
	}

	@Test
	public void turnsPushOffAndOnAndChecksForANewVersion() throws Exception {
		String phone = "13700090021";
		TestSupport.logIn(phone, "abc123");
		// The phone is among the push tags right after log-in, so the box below must start
		// checked.
		assertTrue(PushManager.getTags().contains(phone));

		SystemSettingsActiviry settings = Robolectric.buildActivity(SystemSettingsActiviry.class).setup().get();
		assertEquals("系统设置", text(settings.getWindow().getDecorView(), R.id.txt_title_state));
		assertEquals("当前版本1.0", text(settings.getWindow().getDecorView(), R.id.txt_current_version));
		CheckBox push = (CheckBox) settings.findViewById(R.id.check_isVehicle);
		assertTrue(push.isChecked());
		// Unchecking removes the tag and writes "0" to the phone's row at once, with no wait.
		push.performClick();
		assertFalse(PushManager.getTags().contains(phone));
		assertEquals("0", isPush(phone));

		// A second screen reads the stored state back: the box starts unchecked, and checking it
		// restores the tag and "1".
		settings = Robolectric.buildActivity(SystemSettingsActiviry.class).setup().get();
		push = (CheckBox) settings.findViewById(R.id.check_isVehicle);
		assertFalse(push.isChecked());
		push.performClick();
		assertTrue(PushManager.getTags().contains(phone));
		assertEquals("1", isPush(phone));

		settings.findViewById(R.id.relative_version_detection).performClick();
		// The server still holds version 1, so the check ends in a toast and not a dialog.
		TestSupport.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aNewerVersionIsOfferedForDownload() throws Exception {
		// Version 2, "1.1" is what the dialog below must name; @After puts the server back.
		TestSupport.server().setLatestVersion(2, "1.1");
		SystemSettingsActiviry settings = Robolectric.buildActivity(SystemSettingsActiviry.class).setup().get();
		settings.findViewById(R.id.relative_version_detection).performClick();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("最新版本:1.1\n更新版本大小5.6M", text(dialog.getWindow().getDecorView(), R.id.txt_version));
		dialog.findViewById(R.id.btn_later_on).performClick();
		assertFalse(dialog.isShowing());
		// Later-on only closes the dialog; no download is started.
		assertEquals(null, shadowOf(settings).getNextStartedActivity());

		settings.findViewById(R.id.relative_version_detection).performClick();
		// getLatestAlertDialog would still return the first dialog, so the wait needs a different
		// instance.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_immediate_updates).performClick();
		Intent download = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Immediate update opens the server's apk URL in a viewing intent.
		assertEquals(TestSupport.server().getBaseUrl() + "download/shippers.apk", download.getDataString());
	}

	@Test
	public void entriesOpenTheirScreens() throws Exception {
		// nobody is logged in: push is turned off, and the screen opens again
		((CheckBox) Robolectric.buildActivity(SystemSettingsActiviry.class).setup().get().findViewById(R.id.check_isVehicle)).performClick();
		SystemSettingsActiviry settings = Robolectric.buildActivity(SystemSettingsActiviry.class).setup().get();
		settings.findViewById(R.id.txt_update_pass).performClick();
		assertEquals(UpdatePassActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.txt_user_protocol).performClick();
		assertEquals(UserProtocolActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.txt_about_us).performClick();
		assertEquals(AboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/** The Dao row of the phone; one row per phone. */
	private static String isPush(String phone) {
		// Selects the phone's rows in "message"; the count check requires exactly one.
		Cursor c = new Dao(RuntimeEnvironment.getApplication()).selectValue("message", null, "phone=?", new String[] { phone }, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// Column 2 holds the flag compared with "0" or "1"; the cursor is closed before returning.
		String value = c.getString(2);
		c.close();
		return value;
	}
}
