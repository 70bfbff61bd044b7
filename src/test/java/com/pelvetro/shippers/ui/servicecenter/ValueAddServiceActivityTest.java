/*
 * Tests the value-added service map screen. It searches for nearby petrol stations around the fix
 * set in the shippers.location system property and reports the count in a toast. It sets the map
 * zoom, and its three buttons each open the place list with a keyword title. One test overrides
 * the property, so its value is read once when the class loads and written back after every test.
 */
package com.pelvetro.shippers.ui.servicecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.ui.home.HomeActivity;
import com.pelvetro.shippers.ui.map.PoiSearchListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ValueAddServiceActivityTest {
	/**
	 * Read once at class load, before any test changes it, so restoreLocation can put back the
	 * value the run started with.
	 */
	private static final String LOCATION = System.getProperty("shippers.location");

	@After
	public void restoreLocation() {
		System.setProperty("shippers.location", LOCATION);
	}

	@Test
	public void showsMyPositionAndNearbyGasStationsAndOpensEachKind() throws Exception {
		// Called only for its side effect before Home is built; the return value is not used.
		TestSupport.server();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.relative_value_service).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		ValueAddServiceActivity screen = Robolectric.buildActivity(ValueAddServiceActivity.class, intent).setup().get();
		// Other toasts may come first, so this waits for one that starts with "总共查到";
		// String.valueOf turns a missing toast into "null" rather than throwing.
		TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("总共查到"));
		// The four petrol stations of the place list within 5 km of the fix (39.915,116.404).
		assertEquals("总共查到4个兴趣点, 分为1页", ShadowToast.getTextOfLatestToast());
		// The zoom must be exactly 17, since the delta is 0.
		assertEquals(17f, ((MapView) screen.findViewById(R.id.mapView)).getMap().getMapStatus().zoom, 0);

		// The ids and keywords are paired by index: the gas station, parking lot and service area
		// buttons must send those three titles in that order.
		int[] ids = { R.id.poi_gas_station, R.id.poi_paking_lot, R.id.poi_service_area };
		String[] keywords = { "加油站", "停车场", "服务区" };
		for (int i = 0; i < ids.length; i++) {
			screen.findViewById(ids[i]).performClick();
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(PoiSearchListActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(keywords[i], next.getStringExtra("title"));
		}
	}

	@Test
	public void noStationNearbyIsSaid() throws Exception {
		// The value holds a latitude, a longitude and two place names, separated by commas; this
		// fix has no station in range, so the search finds nothing.
		System.setProperty("shippers.location", "39.0032,117.7107,天津市,天津市滨海新区");
		Robolectric.buildActivity(ValueAddServiceActivity.class).setup();
		// Any toast ends the wait, and the only one expected is "未找到结果".
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
	}
}
