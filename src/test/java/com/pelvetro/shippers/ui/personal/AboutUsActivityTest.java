/*
 * Checks that AboutUsActivity shows its title and loads the stub server's about page into its
 * WebView. It then fetches that same URL directly to confirm the server actually serves a page
 * with the expected title.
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
public class AboutUsActivityTest {

	@Test
	public void showsTheServersAboutPage() throws Exception {
		AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertEquals("关于", ((TextView) screen.findViewById(R.id.txt_title_state)).getText().toString());
		String url = shadowOf((WebView) screen.findViewById(R.id.web_about)).getLastLoadedUrl();
		assertEquals(TestSupport.server().getBaseUrl() + "mobilehtml/aboutus.html", url);
		// The \A delimiter makes the Scanner return the whole stream as one token.
		// Try-with-resources closes the stream afterwards.
		try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
			assertTrue(page.useDelimiter("\\A").next().contains("<title>关于我们</title>"));
		}
	}
}
