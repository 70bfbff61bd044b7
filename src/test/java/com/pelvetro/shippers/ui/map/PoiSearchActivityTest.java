/*
 * Robolectric test of the map screen of nearby places, opened from the petrol station list's title
 * link with the intent that link starts. It waits until the first station's details show, then
 * checks one numbered marker per station in marks and the first station's name, address and
 * distance. It ends by toggling the traffic layer with img_traffic.
 */
package com.pelvetro.shippers.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchActivityTest {

	@Test
	public void numbersTheStationsAroundMeAndTogglesTraffic() throws Exception {
		// Reuses the list test's helper, which opens the list the way the value services screen
		// does.
		PoiSearchListActivity list = PoiSearchListActivityTest.open(R.id.poi_gas_station);
		list.findViewById(R.id.linear_title_state).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		// Building the map screen from the started intent gives it the same extras the list sent.
		final PoiSearchActivity screen = Robolectric.buildActivity(PoiSearchActivity.class, intent).setup().get();
		// The details below the map become visible once the first station's result has arrived.
		TestSupport.waitFor(() -> screen.findViewById(R.id.relative_address).getVisibility() == View.VISIBLE);

		// One numbered marker per station in the box around the fix, the first one shown below the map.
		assertEquals(2, screen.marks.length);
		// Exact latitudes, with delta 0, give the marker order: the station at 39.9100 first, then
		// 39.9065.
		assertEquals(39.9100, screen.marks[0].getPosition().latitude, 0);
		assertEquals(39.9065, screen.marks[1].getPosition().latitude, 0);
		assertEquals("东长安街加油站", text(screen, R.id.txt_name));
		assertEquals("北京市东城区东长安街18号", text(screen, R.id.txt_address));
		assertEquals("756.0米", text(screen, R.id.tv_distance));

		BaiduMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
		assertFalse(map.isTrafficEnabled());
		screen.findViewById(R.id.img_traffic).performClick();
		assertTrue(map.isTrafficEnabled());
		screen.findViewById(R.id.img_traffic).performClick();
		// A second tap turns the traffic layer off again.
		assertFalse(map.isTrafficEnabled());
	}

	private static String text(PoiSearchActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
