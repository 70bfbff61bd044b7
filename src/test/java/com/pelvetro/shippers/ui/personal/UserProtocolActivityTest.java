/*
 * Checks that the user protocol screen loads the server's protocol page into its WebView, and that
 * the page, fetched directly, carries the protocol title.
 */
package com.pelvetro.shippers.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UserProtocolActivityTest {

	@Test
	public void showsTheServersUserProtocol() throws Exception {
		UserProtocolActivity screen = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
		assertEquals("用户协议", ((TextView) screen.findViewById(R.id.txt_title_state)).getText().toString());
		String url = shadowOf((WebView) screen.findViewById(R.id.web_user_protocol)).getLastLoadedUrl();
		assertEquals(TestSupport.server().getBaseUrl() + "mobilehtml/userknow.htm", url);
		try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next returns the whole page
			// as one token.
			assertTrue(page.useDelimiter("\\A").next().contains("<title>用户协议</title>"));
		}
	}
}
