package com.pelvetro.shippers.ui.valueservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvetro.shippers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TreasureActivityTest {

	@Test
	public void aPhoneLinkOfThePortalOffersTheCall() {
		TreasureActivity screen = Robolectric.buildActivity(TreasureActivity.class).setup().get();
		WebView web = (WebView) screen.findViewById(R.id.web_ceshi);
		assertEquals("http://portal.example/", shadowOf(web).getLastLoadedUrl());

		// The user taps a phone link on the portal page.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:022-27300019,和平路加油站");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("电话:  022-27300019", ((TextView) dialog.findViewById(R.id.txt_tip_content)).getText().toString());
		dialog.findViewById(R.id.btn_dial).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:022-27300019", call.getDataString());
	}

	@Test
	public void otherLinksStayInThePortalAndReturnCloses() {
		TreasureActivity screen = Robolectric.buildActivity(TreasureActivity.class).setup().get();
		WebView web = (WebView) screen.findViewById(R.id.web_ceshi);
		WebViewClient client = shadowOf(web).getWebViewClient();

		// A number with no comma still opens the same dialog, and cancel dismisses it without
		// calling.
		client.shouldOverrideUrlLoading(web, "tel:010-65120001");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());

		client.shouldOverrideUrlLoading(web, "http://portal.example/news");
		assertEquals("http://portal.example/news", shadowOf(web).getLastLoadedUrl());
		// Loading an ordinary link must not finish the screen; only the returnBack scheme on the
		// next line does.
		assertFalse(screen.isFinishing());
		client.shouldOverrideUrlLoading(web, "ios://returnBack");
		assertTrue(screen.isFinishing());
	}
}
