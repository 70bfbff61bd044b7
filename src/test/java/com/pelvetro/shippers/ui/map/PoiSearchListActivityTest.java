/*
 * Robolectric tests of the place list, opened from the value services screen for a kind such as
 * petrol stations. A test first waits through row until the list's first row shows the expected
 * name, then reads the rows and acts on them: the phone dialog and the call intent, the title link
 * to the map screen, a place's details, and a new search after the map moves. detailOf gets a
 * place's detail from PoiSearch and hands it to the screen's listener as a marker tap would.
 */
package com.pelvetro.shippers.ui.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.ui.servicecenter.ValueAddServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchListActivityTest {

	/** Opens the place list the way the value services screen does, for the given kind. */
	static PoiSearchListActivity open(int kind) throws Exception {
		// The kind is the view id clicked on the value services screen; the intent it starts opens
		// the list.
		ValueAddServiceActivity services = Robolectric.buildActivity(ValueAddServiceActivity.class).setup().get();
		services.findViewById(kind).performClick();
		Intent intent = shadowOf(services).getNextStartedActivity();
		return Robolectric.buildActivity(PoiSearchListActivity.class, intent).setup().get();
	}

	/**
	 * Waits until row 0 shows the given name, so a search that replaces the list is finished; each
	 * getView call builds a fresh row view.
	 */
	private static View row(PoiSearchListActivity screen, String name) throws Exception {
		final ListView list = (ListView) screen.findViewById(R.id.listview_search_list);
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
				&& name.equals(text(list.getAdapter().getView(0, null, list), R.id.tv_search_name)));
		return list.getAdapter().getView(0, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void listsNearbyStationsWithDistanceAndCallsOne() throws Exception {
		PoiSearchListActivity screen = open(R.id.poi_gas_station);
		assertEquals("加油站", ((TextView) screen.findViewById(R.id.txt_title_state)).getText().toString());
		View first = row(screen, "东长安街加油站");
		// The two petrol stations inside the box around the fix 39.915,116.404, in list order.
		ListView list = (ListView) screen.findViewById(R.id.listview_search_list);
		// Only two stations fall inside the box, in the order given by the service.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("崇文门加油站", text(list.getAdapter().getView(1, null, list), R.id.tv_search_name));
		assertEquals("北京市东城区东长安街18号", text(first, R.id.tv_search_address));
		// 39.910,116.410 to 39.915,116.404 on a sphere of 6378137 m.
		assertEquals("756.0米", text(first, R.id.tv_search_distance));

		// The phone area opens a dialog showing the station's number before any call.
		first.findViewById(R.id.layout_search_telPhone).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("010-65120001", ((TextView) dialog.findViewById(R.id.txt_tip_content)).getText().toString());
		dialog.findViewById(R.id.btn_dial).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Dial starts ACTION_CALL with a tel: URI of the same number.
		assertEquals("tel:010-65120001", call.getDataString());

		screen.findViewById(R.id.linear_title_state).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PoiSearchActivity.class.getName(), next.getComponent().getClassName());
		// The map screen gets the list's title through the "title" extra.
		assertEquals("加油站", next.getStringExtra("title"));
	}

	@Test
	public void aPickedPlaceShowsItsDetailsAndMovingTheMapSearchesThere() throws Exception {
		PoiSearchListActivity screen = open(R.id.poi_gas_station);
		row(screen, "东长安街加油站");
		View details = screen.findViewById(R.id.relative_address);
		// The details area stays hidden until a place is picked.
		assertEquals(View.GONE, details.getVisibility());

		// A tap on a marker asks the detail of its place; the answer goes to the screen's listener.
		screen.poiSearchListener.onGetPoiDetailResult(detailOf("p05"));
		// p05 is the second station of the list, so picking it replaces what the list showed
		// first.
		assertEquals(View.VISIBLE, details.getVisibility());
		assertEquals("崇文门加油站", text(details, R.id.txt_name));
		assertEquals("北京市东城区崇文门内大街8号", text(details, R.id.txt_address));

		// The user drags the map over Xidan: the details close and the list holds the stations there.
		BaiduMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
		// Moves the map center over Xidan, away from the first fix.
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.912, 116.375)));
		// The finish callback is called by hand right after the move, so it reads the map status
		// just set.
		screen.mapStatusChangeListener.onMapStatusChangeFinish(map.getMapStatus());
		assertEquals(View.GONE, details.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_search_list).getVisibility());
		View first = row(screen, "西单加油站");
		// The box around the new center holds one station only.
		assertEquals(1, ((ListView) screen.findViewById(R.id.listview_search_list)).getAdapter().getCount());
		assertEquals("2571.0米", text(first, R.id.tv_search_distance));
	}

	/** The stand-in search service's answer for the detail of a place. */
	private static PoiDetailResult detailOf(String uid) {
		// A one-element array lets the inner listener pass its result back out of the callback.
		final PoiDetailResult[] answer = new PoiDetailResult[1];
		PoiSearch search = PoiSearch.newInstance();
		search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
				answer[0] = result;
			}
		});
		search.searchPoiDetail(new PoiDetailSearchOption().poiUid(uid));
		// Idling the main looper lets the answer reach the listener before the method returns; if
		// it never came, null is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return answer[0];
	}
}
