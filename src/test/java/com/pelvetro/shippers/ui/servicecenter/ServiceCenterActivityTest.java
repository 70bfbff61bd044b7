/*
 * Checks the hotline menu of the service centre. Tapping the phone icon shows a popup and makes
 * the frame_service overlay visible. Dialing closes both and starts an ACTION_CALL to the hotline,
 * while cancelling closes both and starts nothing.
 */
package com.pelvetro.shippers.ui.servicecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.pelvetro.shippers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceCenterActivityTest {

	@Test
	public void callsTheHotline() {
		ServiceCenterActivity screen = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
		// open() has already asserted that the popup and overlay are showing, so each test starts
		// from the opened menu.
		PopupWindow menu = open(screen);
		menu.getContentView().findViewById(R.id.txt_dial).performClick();
		assertFalse(menu.isShowing());
		assertEquals(View.GONE, screen.findViewById(R.id.frame_service).getVisibility());
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call goes straight to ACTION_CALL with a tel: URI, not to a dialer screen.
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void cancellingCallsNobody() {
		ServiceCenterActivity screen = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
		PopupWindow menu = open(screen);
		menu.getContentView().findViewById(R.id.txt_exit).performClick();
		assertFalse(menu.isShowing());
		assertEquals(View.GONE, screen.findViewById(R.id.frame_service).getVisibility());
		// A null here means cancelling started no activity at all.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Shared by both tests; it fails early if the icon does not open the menu and show the overlay
	 * together.
	 */
	private static PopupWindow open(ServiceCenterActivity screen) {
		screen.findViewById(R.id.img_service_phone).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_service).getVisibility());
		return menu;
	}
}
