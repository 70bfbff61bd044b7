/*
 * Drives the recommended-vehicle path end to end: a logged-in shipper publishes a cargo, opens the
 * vehicles recommended for it, switches to the map, taps a marker and its info window, and orders
 * from the vehicle detail. Each screen is built from the intent the previous one started, read
 * with getNextStartedActivity, so the steps must run in this order. The cargo id returned by
 * MyCargo.publish is carried through to the detail intent and checked there.
 */
package com.pelvetro.shippers.ui.vehicle;

import static com.pelvetro.shippers.ui.vehicle.SearchVehicleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehicleInfo;
import com.pelvetro.shippers.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapRecommendVehicleActivityTest {

	@Test
	public void orderARecommendedVehicleFromTheMap() throws Exception {
		// MyCargo.publish sends the cargo under the phone UserInfor reports, so the login comes
		// before publishing.
		TestSupport.logIn("13700060031", "pass1234");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		String cargoId = MyCargo.publish(home, "家电", "上海市", "上海市", "浦东新区", "北京市");
		QueryVehicleListActivity vehicles = CommonCargoListActivityTest.openRecommended(home, "家电", cargoId);
		// Tapping the title bar starts the map screen; its intent is taken next and the activity
		// is built from it.
		vehicles.findViewById(R.id.linear_title_state).performClick();
		Intent intent = shadowOf(vehicles).getNextStartedActivity();
		final MapRecommendVehicleActivity map = Robolectric.buildActivity(MapRecommendVehicleActivity.class, intent).setup().get();
		assertEquals("推荐车源", text(map, R.id.txt_title_state));
		// Markers arrive after an asynchronous load, so the test waits for exactly two before
		// reading the location text and the map centre.
		TestSupport.waitFor(() -> MapTaps.markers(map).size() == 2);
		assertEquals("上海市浦东新区", text(map, R.id.txt_location));
		assertEquals(31.2215, MapTaps.map(map).getMapStatus().target.latitude, 1e-6);

		// MapTaps.markers keeps overlay order, so index 0 is the first marker the screen added.
		Marker first = MapTaps.markers(map).get(0);
		assertEquals(31.3920, first.getPosition().latitude, 1e-6);
		// Calls the marker-click listener the screen registered, which shows the info window read
		// next.
		MapTaps.tap(map, first);
		View window = MapTaps.infoWindow(map);
		assertEquals("上海市宝山区", text(window, R.id.txt_vehicle_from));
		assertEquals("北京市朝阳区", text(window, R.id.txt_vehicle_to));
		assertEquals("半挂车  30吨", text(window, R.id.txt_vehicle_desc));

		MapTaps.tapInfoWindow(map);
		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(VehicleDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("沪D88321", ((VehicleInfo) detail.getSerializableExtra("vehicleInfo")).getRdiToolCard());
		assertEquals(cargoId, detail.getStringExtra("cargoId"));
		// This business line separates this path from the map search path, whose detail intent
		// carries searchVehicle.
		assertEquals("recommendVehicle", detail.getStringExtra("businessLine"));

		final VehicleDetailActivity vehicle = Robolectric.buildActivity(VehicleDetailActivity.class, detail).setup().get();
		vehicle.findViewById(R.id.btn_create_order_for_vehicle).performClick();
		// The order request is asynchronous; peekNextStartedActivity does not consume the intent,
		// so getNextStartedActivity can still take it below.
		TestSupport.waitFor(() -> shadowOf(vehicle).peekNextStartedActivity() != null);
		Intent result = shadowOf(vehicle).getNextStartedActivity();
		assertEquals(ResultCreateOrderActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("推荐车源下单", text(Robolectric.buildActivity(ResultCreateOrderActivity.class, result).setup().get(), R.id.txt_title_state));
	}
}
