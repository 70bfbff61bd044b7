/*
 * Covers the vehicle map reached from vehicle search: ordering a vehicle found through a marker,
 * and moving the map by picking an address in SearchAreaActivity. Both tests open the map through
 * openMap, which walks from home to search to map by building each screen from the intent the
 * previous one started. markerAt picks a marker by latitude rather than list position, because the
 * map shows eight or more markers. The area picker's result is handed back to the map with
 * receiveResult before the test waits for the map to move and reload.
 */
package com.pelvetro.shippers.ui.vehicle;

import static com.pelvetro.shippers.ui.vehicle.SearchVehicleActivityTest.rows;
import static com.pelvetro.shippers.ui.vehicle.SearchVehicleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehicleInfo;
import com.pelvetro.shippers.ui.common.CargoDetailActivity;
import com.pelvetro.shippers.ui.common.SearchAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapSearchVehicleActivityTest {

	@Test
	public void orderAVehicleFoundAroundMeOnTheMap() throws Exception {
		TestSupport.logIn("13700060051", "pass1234");
		// The map is opened before the cargo is published; publish only needs some activity for
		// UserInfor.
		final MapSearchVehicleActivity map = openMap();
		String cargoId = MyCargo.publish(map, "服装", "广东省", "广州市", "黄埔区", "深圳市");
		assertEquals("寻找车源", text(map, R.id.txt_title_state));
		// Only a lower bound on the marker count is checked, so extra vehicles on the map do not
		// fail the test.
		TestSupport.waitFor(() -> MapTaps.markers(map).size() >= 8);
		assertEquals("北京市东城区东长安街", text(map, R.id.txt_location));
		assertTrue(map.findViewById(R.id.txt_location).isShown());
		// new LatLng(39.915, 116.404).latitude is simply 39.915, so only the latitude of the map
		// centre is compared.
		assertEquals(new LatLng(39.915, 116.404).latitude, MapTaps.map(map).getMapStatus().target.latitude, 1e-6);

		// markerAt throws an AssertionError if no marker lies within 1e-6 of this latitude.
		MapTaps.tap(map, markerAt(map, 23.0950));
		View window = MapTaps.infoWindow(map);
		assertEquals("广东省广州市", text(window, R.id.txt_vehicle_from));
		assertEquals("广东省深圳市", text(window, R.id.txt_vehicle_to));
		assertEquals("集装箱  25吨", text(window, R.id.txt_vehicle_desc));
		MapTaps.tapInfoWindow(map);
		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(VehicleDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("粤AB2468", ((VehicleInfo) detail.getSerializableExtra("vehicleInfo")).getRdiToolCard());
		// No cargo id is expected here; the cargo is chosen later through chooseCargo.
		assertEquals("searchVehicle", detail.getStringExtra("businessLine"));

		VehicleDetailActivity vehicle = Robolectric.buildActivity(VehicleDetailActivity.class, detail).setup().get();
		// chooseCargo goes from the detail's order button through the cargo list to this cargo's
		// detail.
		final CargoDetailActivity cargo = VehicleDetailActivityTest.chooseCargo(vehicle, "服装", cargoId);
		cargo.findViewById(R.id.goods_detail_single_btn).performClick();
		// The cargo detail finishes once the order succeeds, and only then is the result screen's
		// intent read.
		TestSupport.waitFor(() -> cargo.isFinishing());
		Intent result = shadowOf(cargo).getNextStartedActivity();
		assertEquals(ResultCreateOrderActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("寻找车源下单", text(Robolectric.buildActivity(ResultCreateOrderActivity.class, result).setup().get(), R.id.txt_title_state));
	}

	@Test
	public void searchAnAddressMovesTheMapThereAndSearchesAgain() throws Exception {
		// Only the server is prepared; this test searches and moves the map but orders nothing, so
		// it does not log in.
		TestSupport.server();
		final MapSearchVehicleActivity map = openMap();
		TestSupport.waitFor(() -> MapTaps.markers(map).size() >= 8);
		map.findViewById(R.id.autoCompleteTextView).performClick();
		// The area screen is started for a result; this intent is kept because receiveResult below
		// must be given the same request.
		Intent intent = shadowOf(map).getNextStartedActivityForResult().intent;
		final SearchAreaActivity area = Robolectric.buildActivity(SearchAreaActivity.class, intent).setup().get();
		final ListView list = (ListView) area.findViewById(R.id.list_search);
		// Before anything is typed, the list holds just the current-location row.
		TestSupport.waitFor(() -> rows(list).size() == 1);
		assertEquals("我的位置", text(rows(list).get(0), R.id.txt_ceshi));
		assertEquals("北京市东城区东长安街", text(rows(list).get(0), R.id.txt_ceshi1));

		((EditText) area.findViewById(R.id.edit_search)).setText("朝阳");
		// Typing starts a suggestion query; the two rows asserted below come back from it.
		TestSupport.waitFor(() -> rows(list).size() == 2);
		List<View> rows = rows(list);
		assertEquals("朝阳货运停车场", text(rows.get(0), R.id.txt_ceshi));
		assertEquals("朝阳区", text(rows.get(1), R.id.txt_ceshi));
		assertEquals("北京市朝阳区", text(rows.get(1), R.id.txt_ceshi1));
		// Position 1 selects the second row, whose name then fills the search box.
		list.performItemClick(rows.get(1), 1, 1);
		assertEquals("朝阳区", text(area, R.id.edit_search));
		area.findViewById(R.id.btn_complete).performClick();
		assertTrue(area.isFinishing());

		shadowOf(map).receiveResult(intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		// Both conditions are awaited together because the map moves first and then searches
		// again, so the markers are reloaded after the centre changes.
		TestSupport.waitFor(() -> Math.abs(MapTaps.map(map).getMapStatus().target.latitude - 39.9215) < 1e-6
				&& MapTaps.markers(map).size() >= 8);
		assertEquals(116.4435, MapTaps.map(map).getMapStatus().target.longitude, 1e-6);
		// The zoom is compared with a delta of 0, so it must be exactly 16.
		assertEquals(16f, MapTaps.map(map).getMapStatus().zoom, 0);
	}

	/**
	 * Asserting the target class makes a wrong navigation fail here rather than when the activity
	 * is built.
	 */
	static MapSearchVehicleActivity openMap() throws Exception {
		SearchVehicleActivity search = SearchVehicleActivityTest.openFromHome();
		search.findViewById(R.id.linear_title_state).performClick();
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals(MapSearchVehicleActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MapSearchVehicleActivity.class, intent).setup().get();
	}

	/**
	 * Returns the first marker whose latitude is within 1e-6 of the given one, since coordinates
	 * are doubles.
	 */
	static Marker markerAt(MapSearchVehicleActivity map, double latitude) {
		for (Marker marker : MapTaps.markers(map)) {
			if (Math.abs(marker.getPosition().latitude - latitude) < 1e-6) {
				return marker;
			}
		}
		throw new AssertionError("no marker at " + latitude);
	}
}
