/*
 * Robolectric tests of the personal centre: each test logs a phone in, opens the centre from
 * Home's entry, and checks what it shows and where its entries, log-out and collection lead.
 * openCentre and centreFromHome are package-visible, so PersonalDataActivityTest reaches the
 * centre the same way. open checks each click by the intent it started. headersOfDownload runs a
 * one-connection socket server to see what a later picture download sends.
 */
package com.pelvetro.shippers.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.model.service.ImageUploadUtil;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.goods.GoodsWithoutOrderActivity;
import com.pelvetro.shippers.ui.home.HomeActivity;
import com.pelvetro.shippers.ui.login.LoginActivity;
import com.pelvetro.shippers.ui.order.OrderQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

	/** Logs in, then opens the personal centre from Home's entry, as a user would. */
	static PersonalActivity openCentre(String phone) throws Exception {
		TestSupport.logIn(phone, "secret8");
		return centreFromHome();
	}

	/**
	 * Builds the centre from the very intent Home started, so any extras Home puts on it reach the
	 * centre; the assertion fails first if the click started another screen.
	 */
	static PersonalActivity centreFromHome() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.relative_personal_center).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(PersonalActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
	}

	@Test
	public void centreShowsTheUserAndItsEntriesLeadOn() throws Exception {
		// The nickname and certification status are waited for together, in one condition; the
		// phone label is then compared without a wait.
		final PersonalActivity centre = openCentre("13700080001");
		final TextView nickname = (TextView) centre.findViewById(R.id.txt_nickname);
		final TextView auth = (TextView) centre.findViewById(R.id.personal_auth_status);
		TestSupport.waitFor(() -> "货主0001".equals(nickname.getText().toString()) && "未认证".equals(auth.getText().toString()));
		assertEquals("13700080001", ((TextView) centre.findViewById(R.id.txt_phone)).getText().toString());

		// open takes each click's intent off the shadow's queue, so every check sees only the
		// screen its own click started.
		open(centre, R.id.relative_goods_without_order, GoodsWithoutOrderActivity.class);
		open(centre, R.id.relative_order_inquiry, OrderQueryActivity.class);
		open(centre, R.id.relative_message, UserMessageActivity.class);
		open(centre, R.id.relative_system_settings, SystemSettingsActiviry.class);
		open(centre, R.id.relative_invite_friends, InviteFriendsActivity.class);
		open(centre, R.id.relative_personal_data, PersonalDataActivity.class);
		open(centre, R.id.relative_identity_auth, IdentitySelectActivity.class);
	}

	@Test
	public void logOutEndsTheSessionAndHomeOffersLogin() throws Exception {
		final PersonalActivity centre = openCentre("13700080002");
		TestSupport.waitFor(() -> "货主0002".equals(((TextView) centre.findViewById(R.id.txt_nickname)).getText().toString()));
		// Kept for the download check, which searches for the text between the cookie's first '='
		// and the next '=' or ';', so "SID=ab12; Path=/" gives "ab12".
		String cookie = WriteCookie.getHttpCookie();
		assertFalse(cookie.isEmpty());
		centre.findViewById(R.id.txt_log_off).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.txt_tip_content)).getText().toString());
		dialog.findViewById(R.id.btn_certain).performClick();
		// Only after the centre finishes are the memory cookie and the one DBUtils keeps expected
		// to be empty.
		TestSupport.waitFor(() -> centre.isFinishing());
		assertEquals("", WriteCookie.getHttpCookie());
		assertEquals("", DBUtils.getCookie(centre));
		// a later request to another host carries nothing of the ended session
		assertFalse(headersOfDownload(centre).contains(cookie.split("[=;]")[1]));

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		open(home, R.id.txt_login, LoginActivity.class);

		// the next account has no nickname: its centre shows none, not the one before
		TestSupport.logIn("13700080004", "secret8");
		// Runs after the log-in and before the centre is built, so the centre's request reads this
		// account state.
		TestSupport.server().addUser("13700080004", "secret8", null);
		PersonalActivity next = centreFromHome();
		TestSupport.waitFor(() -> "未认证".equals(((TextView) next.findViewById(R.id.personal_auth_status)).getText().toString()));
		// The status only shows an answer came; idling 300 ms more lets a late nickname land
		// before the empty label is asserted.
		TestSupport.idleFor(300);
		assertEquals("", ((TextView) next.findViewById(R.id.txt_nickname)).getText().toString());
	}

	@Test
	public void cancelKeepsTheSessionAndCollectionIsNotOpen() throws Exception {
		PersonalActivity centre = openCentre("13700080003");
		String cookie = WriteCookie.getHttpCookie();
		centre.findViewById(R.id.txt_log_off).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.btn_cancel).performClick();
		TestSupport.idleFor(300);
		assertFalse(dialog.isShowing());
		assertFalse(centre.isFinishing());
		assertEquals(cookie, WriteCookie.getHttpCookie());

		// The popup is read as the application's latest, so no other popup may appear between this
		// click and the check.
		centre.findViewById(R.id.relative_collection).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("该功能暂未开放", ((TextView) popup.getContentView().findViewById(R.id.txt_popup_error)).getText().toString());
		assertNull(shadowOf(centre).getNextStartedActivity());
	}

	/** The request head of a picture download from another host ("localhost", not the server's 127.0.0.1), answered 404. */
	private static String headersOfDownload(android.app.Activity from) throws Exception {
		StringBuilder head = new StringBuilder();
		// Port 0 takes a free port, backlog 1 fits the single connection, and "localhost" makes
		// the download go to a host other than the test server's address.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
			server.setSoTimeout(10000);
			ImageUploadUtil.downloadPicture("http://localhost:" + server.getLocalPort() + "/p.jpeg", new ImageView(from), "", false);
			try (Socket s = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
				// Stops at the blank line that ends an HTTP head, or at end of stream; ISO-8859-1
				// maps each byte to one character.
				for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
					head.append(line).append('\n');
				}
				// An empty 404 with Connection: close lets the download end without waiting for a
				// body.
				s.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
			}
		}
		TestSupport.idleFor(100);
		return head.toString();
	}

	/**
	 * If the click starts nothing, the intent is null and the check throws NullPointerException.
	 */
	private static void open(android.app.Activity from, int id, Class<?> screen) {
		from.findViewById(id).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}
}
