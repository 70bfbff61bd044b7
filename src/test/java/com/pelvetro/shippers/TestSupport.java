package com.pelvetro.shippers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.login.LoginActivity;

import org.robolectric.Robolectric;

import com.pelvetro.shippers.stubserver.BackendServer;

import java.net.URI;
import java.util.concurrent.Callable;

/**
 * Test support: the backend replacement, started once on the port of the shippers.server
 * setting, and waiting for replies, which arrive on the HTTP threads and are delivered on the
 * paused main looper.
 */
public final class TestSupport {

	private static BackendServer server;

	private TestSupport() {
	}

	public static synchronized BackendServer server() throws Exception {
		// Started once per JVM and reused by every test. Synchronized so concurrent callers cannot
		// start two servers.
		if (server == null) {
			// shippers.server must be a URI with an explicit port, since getPort() returns -1
			// without one.
			server = new BackendServer(URI.create(System.getProperty("shippers.server")).getPort());
			server.start();
		}
		return server;
	}

	/**
	 * Logs in through the app's own login screen, after registering the user on the server.
	 * The in-memory cookie outlives a test (a static field), so it is cleared first.
	 */
	public static void logIn(String phone, String password) throws Exception {
		// The display name uses the last four digits, so 13800000001 gives 货主0001.
		server().addUser(phone, password, "货主" + phone.substring(phone.length() - 4));
		WriteCookie.setHttpCookie("");
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edit_account)).setText(phone);
		((EditText) login.findViewById(R.id.edit_pass)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		// A finishing login activity is taken as a successful login.
		waitFor(() -> login.isFinishing());
	}

	/** Runs the main looper until the condition holds, for at most 30 seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Idling before each check delivers anything already queued.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			// Short sleeps let the HTTP threads post replies between idles.
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for the given time, for replies that change nothing visible. */
	public static void idleFor(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
