/*
 * Robolectric test of the road information screen. It checks that a key failure shows as a toast,
 * that the map shows traffic centered on the fix 39.915,116.404, and that asking for navigation
 * starts no other screen.
 */
package com.pelvetro.shippers.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoadInformationActivityTest {

	@Test
	public void showsTrafficWhereIAmAndNavigationStopsAtTheRefusedKey() throws Exception {
		RoadInformationActivity screen = Robolectric.buildActivity(RoadInformationActivity.class).setup().get();
		// The key check answers after the screen is set up, so the toast is polled for.
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// Only the start of the message is fixed, so any reason after it is allowed.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("key校验失败"));
		assertEquals("路况信息", ((TextView) screen.findViewById(R.id.txt_title_state)).getText().toString());

		BaiduMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
		assertTrue(map.isTrafficEnabled());
		assertEquals(39.915, map.getMapStatus().target.latitude, 0);
		// Both coordinates are compared exactly, with delta 0.
		assertEquals(116.404, map.getMapStatus().target.longitude, 0);

		// The navigation engine never started, so asking for navigation opens no navigator.
		screen.findViewById(R.id.linear_title_state).performClick();
		// Gives the click 300 ms to start something before the check that nothing was started.
		TestSupport.idleFor(300);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
