/*
 * Exercises the vehicle search list reached from home: screening by route, type, weight and date,
 * sorting by lowest price, load-more, clearing with 全部, and the login redirect when ordering
 * without a cookie. Screening runs through ScreeningActivity: openScreening builds it from the
 * intent the list started, the test drives the area popup, radio buttons and fields directly, and
 * confirm hands the result back with receiveResult, after which the list reloads and the tests
 * poll its rows. The static helpers rows, text and plates are also imported by the other vehicle
 * tests in this package.
 */
package com.pelvetro.shippers.ui.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.common.ScreeningActivity;
import com.pelvetro.shippers.ui.home.HomeActivity;
import com.pelvetro.shippers.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SearchVehicleActivityTest {

	@Test
	public void searchFromBeijingToTianjinByTypeAndOpenTheVehicle() throws Exception {
		TestSupport.server();
		SearchVehicleActivity search = openFromHome();
		final ListView list = (ListView) search.findViewById(R.id.listview_vehicleForSearch);
		// More than one row means the unfiltered first page has loaded before any screening
		// starts.
		TestSupport.waitFor(() -> rows(list).size() > 1);

		ScreeningActivity screening = openScreening(search);
		screening.findViewById(R.id.txt_delivery_address).performClick();
		// pickArea takes a row index in the province list; the labels asserted below show which
		// places rows 0 and 2 give.
		pickArea(0);
		screening.findViewById(R.id.txt_receiving_address).performClick();
		pickArea(2);
		assertEquals("北京市  东城区", text(screening, R.id.txt_delivery_address));
		assertEquals("天津市  和平区", text(screening, R.id.txt_receiving_address));
		screening.findViewById(R.id.txt_vehicle_type).performClick();
		// Idles so the vehicle type panel is shown before its radio button is clicked.
		TestSupport.idleFor(100);
		((RadioButton) screening.findViewById(R.id.radio11)).performClick();
		// After confirm the list reloads with the new screening, so rows are polled again below.
		confirm(search, screening);

		TestSupport.waitFor(() -> rows(list).size() == 1);
		View row = rows(list).get(0);
		assertEquals("京AD3721", text(row, R.id.txt_vehicle_plate));
		assertEquals("李强(个人车主)", text(row, R.id.txt_carrier));
		assertEquals("北京市北京市", text(row, R.id.txt_start));
		assertEquals("天津市天津市", text(row, R.id.txt_end));
		assertEquals("厢车", text(row, R.id.txt_vehicle_type));
		// Prices show with a " 元" suffix; sortByLowestPrice strips it before parsing.
		assertEquals("1800 元", text(row, R.id.txt_transfer_price));

		// Position 1 with id 0 addresses the first row, the same i + 1 offset vehicleScreen uses.
		list.performItemClick(row, 1, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(VehicleDetailActivity.class.getName(), detail.getComponent().getClassName());
		VehicleDetailActivity shown = Robolectric.buildActivity(VehicleDetailActivity.class, detail).setup().get();
		assertEquals("京AD3721", text(shown, R.id.vehicle_detail_vehiclePlate));
		assertEquals("李强", text(shown, R.id.vehicle_detail_driverName));
		assertEquals("北京市朝阳区十八里店物流园", text(shown, R.id.vehicle_detail_startLocation));
		assertEquals("回程车，可拼货", text(shown, R.id.vehicle_detail_remarks));

		// pulling up to load more asks again: a trip on the route published since then shows (dated a day
		// back, so that it stays off the first page of the unfiltered list, which the map test reads)
		TestSupport.server().addPublishedVehicle("{\"carrier\":\"赵师傅\",\"carrierPhone\":\"13911118001\",\"plate\":\"京AD8801\",\"type\":\"厢车\","
				+ "\"length\":9.6,\"width\":2.3,\"height\":2.5,\"tonnage\":15000,\"loadWeight\":12,\"from\":{\"province\":\"北京市\",\"city\":\"北京市\"},"
				+ "\"to\":{\"province\":\"天津市\",\"city\":\"天津市\"},\"departInDays\":1,\"publishedHoursAgo\":24,\"price\":2800,\"lat\":39.85,\"lng\":116.51}");
		// onLoadMore is called directly instead of a pull gesture; plates are compared as sets, so
		// row order does not matter.
		search.onLoadMore();
		TestSupport.waitFor(() -> plates(list).equals(new TreeSet<String>(Arrays.asList("京AD3721", "京AD8801"))));

		// 全部 clears the screening: the map opens without a city, and a new type screening narrows again
		search.findViewById(R.id.txt_all).performClick();
		// More than two rows shows that 全部 removed both the route and the type screening.
		TestSupport.waitFor(() -> rows(list).size() > 2);
		search.findViewById(R.id.linear_title_state).performClick();
		// With the screening cleared, the map intent carries no starting city.
		assertFalse(shadowOf(search).getNextStartedActivity().hasExtra("confromcity"));
		screening = openScreening(search);
		screening.findViewById(R.id.txt_delivery_address).performClick();
		pickArea(0);
		screening.findViewById(R.id.txt_vehicle_type).performClick();
		TestSupport.idleFor(100);
		((RadioButton) screening.findViewById(R.id.radio20)).performClick();
		confirm(search, screening);
		// Only the starting area and the new type are set here, and exactly one vehicle matches
		// them.
		TestSupport.waitFor(() -> plates(list).equals(new TreeSet<String>(Arrays.asList("京CL0918"))));
	}

	@Test
	public void sortByLowestPrice() throws Exception {
		TestSupport.server();
		SearchVehicleActivity search = openFromHome();
		final ListView list = (ListView) search.findViewById(R.id.listview_vehicleForSearch);
		TestSupport.waitFor(() -> rows(list).size() > 1);
		// The default first plate is kept so the test can check that 全部 restores the default order
		// at the end.
		String newest = text(rows(list).get(0), R.id.txt_vehicle_plate);
		search.findViewById(R.id.relative_default_sort).performClick();
		TestSupport.idleFor(100);
		RadioButton lowest = (RadioButton) search.findViewById(R.id.radio_price_lowest);
		// The sort panel must be shown before the click and hidden after it, which checks that
		// choosing a sort closes the panel.
		assertTrue(lowest.isShown());
		lowest.performClick();
		assertFalse(lowest.isShown());
		assertEquals("报价最低", text(search, R.id.textviewmoren));
		// Once the cheapest vehicle is first, every row is checked for a non-decreasing price;
		// last starts at 0, so the first price only has to be non-negative.
		TestSupport.waitFor(() -> "津AQ6612".equals(text(rows(list).get(0), R.id.txt_vehicle_plate)));
		double last = 0;
		for (View row : rows(list)) {
			double price = Double.parseDouble(text(row, R.id.txt_transfer_price).replace(" 元", ""));
			assertTrue(price >= last);
			last = price;
		}
		search.findViewById(R.id.txt_all).performClick();
		assertEquals("默认排序", text(search, R.id.textviewmoren));
		// 全部 resets the sort label and reloads the list in default order.
		TestSupport.waitFor(() -> newest.equals(text(rows(list).get(0), R.id.txt_vehicle_plate)));
	}

	@Test
	public void weightAndDateFiltersNarrowTheListOrEmptyIt() throws Exception {
		TestSupport.server();
		SearchVehicleActivity search = openFromHome();
		final ListView list = (ListView) search.findViewById(R.id.listview_vehicleForSearch);
		TestSupport.waitFor(() -> rows(list).size() > 1);

		ScreeningActivity screening = openScreening(search);
		screening.findViewById(R.id.txt_delivery_address).performClick();
		pickArea(0);
		screening.findViewById(R.id.txt_cargo_weight_range).performClick();
		TestSupport.idleFor(100);
		((EditText) screening.findViewById(R.id.max_cargo_weight)).setText("10");
		// A maximum weight of 10 with the starting area left from before leaves one vehicle.
		confirm(search, screening);
		TestSupport.waitFor(() -> plates(list).equals(new TreeSet<String>(Arrays.asList("京CL0918"))));

		screening = openScreening(search);
		screening.findViewById(R.id.txt_date_infor).performClick();
		TestSupport.idleFor(100);
		TextView date = (TextView) screening.findViewById(R.id.txt_delivery_time);
		// The date field starts at today's date in ISO form.
		assertEquals(LocalDate.now().toString(), date.getText().toString());
		date.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		// DatePickerDialog months are zero-based, so a tomorrow in March with getMonthValue 3 is
		// passed as 2.
		picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so the positive button's callback writes the chosen date into the field before it
		// is read.
		TestSupport.idleFor(50);
		assertEquals(tomorrow.toString(), date.getText().toString());
		confirm(search, screening);
		// The check is on plates that must be present and one that must be gone, not on the exact
		// set, so other vehicles may also show.
		TestSupport.waitFor(() -> plates(list).containsAll(Arrays.asList("京AD3721", "冀AF2230", "津AQ6612", "沪A55670", "粤AB2468"))
				&& !plates(list).contains("京BK5806"));

		screening = openScreening(search);
		screening.findViewById(R.id.txt_cargo_weight_range).performClick();
		TestSupport.idleFor(100);
		((EditText) screening.findViewById(R.id.max_cargo_weight)).setText("1");
		// A maximum weight of 1 matches no vehicle; the list empties and a toast reports no more
		// results.
		confirm(search, screening);
		TestSupport.waitFor(() -> rows(list).isEmpty());
		assertEquals("没有更多资源！", ShadowToast.getTextOfLatestToast());

		// turning the phone while the date tab shows builds the screen again
		search.findViewById(R.id.relative_screen).performClick();
		// The controller is kept rather than just the activity, because recreate must be called on
		// it below.
		ActivityController<ScreeningActivity> turned = Robolectric.buildActivity(ScreeningActivity.class,
				shadowOf(search).getNextStartedActivity()).setup();
		turned.get().findViewById(R.id.txt_date_infor).performClick();
		TestSupport.idleFor(100);
		String shown = text(turned.get(), R.id.txt_delivery_time);
		// recreate destroys and rebuilds the screen, and the date tab must then show the same date
		// as before.
		turned.recreate();
		turned.get().findViewById(R.id.txt_date_infor).performClick();
		TestSupport.idleFor(100);
		assertEquals(shown, text(turned.get(), R.id.txt_delivery_time));
	}

	@Test
	public void orderingARowWithoutCookieOpensLogin() throws Exception {
		TestSupport.server();
		// An empty cookie makes the row's order button open login instead of sending an order.
		WriteCookie.setHttpCookie("");
		SearchVehicleActivity search = openFromHome();
		final ListView list = (ListView) search.findViewById(R.id.listview_vehicleForSearch);
		TestSupport.waitFor(() -> rows(list).size() > 1);
		rows(list).get(0).findViewById(R.id.btn_create_temp_order).performClick();
		// The login screen starts straight from the click, so no wait is needed.
		assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * A TreeSet makes the comparisons independent of row order and merges rows with the same
	 * plate.
	 */
	static Set<String> plates(ListView list) throws Exception {
		Set<String> plates = new TreeSet<String>();
		for (View row : rows(list)) {
			plates.add(text(row, R.id.txt_vehicle_plate));
		}
		return plates;
	}

	/**
	 * Builds a new HomeActivity on each call and opens search through the home screen's vehicle
	 * entry.
	 */
	static SearchVehicleActivity openFromHome() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.img_look_car).performClick();
		return Robolectric.buildActivity(SearchVehicleActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/**
	 * Idles after setup so the screening screen has settled before callers click its tabs.
	 */
	static ScreeningActivity openScreening(SearchVehicleActivity search) throws Exception {
		search.findViewById(R.id.relative_screen).performClick();
		Intent intent = shadowOf(search).getNextStartedActivity();
		ScreeningActivity screening = Robolectric.buildActivity(ScreeningActivity.class, intent).setup().get();
		TestSupport.idleFor(100);
		return screening;
	}

	/**
	 * Asserts the screening screen finished, then replays its result code and intent into search
	 * against the request it was started with, which fails if search had started nothing for a
	 * result.
	 */
	static void confirm(SearchVehicleActivity search, ScreeningActivity screening) {
		screening.findViewById(R.id.txt_confirm).performClick();
		assertTrue(screening.isFinishing());
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent,
				shadowOf(screening).getResultCode(), shadowOf(screening).getResultIntent());
	}

	/** Picks the province at the given row of the area popup just opened, then confirms. */
	static void pickArea(int province) throws Exception {
		// The popup is taken from the application's latest one, so this must follow directly after
		// the click that opened it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();
		ListView provinces = (ListView) content.findViewById(R.id.areaCascade_id_province);
		// The click goes through the list with a null view; only the position selects the
		// province.
		provinces.performItemClick(null, province, 0);
		content.findViewById(R.id.areaCascade_btn_confirm).performClick();
	}

	/** The rows the list shows, as its adapter draws them. */
	static List<View> rows(ListView list) throws Exception {
		// Idles first so pending adapter updates are applied before counting.
		TestSupport.idleFor(20);
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Null items are skipped, so the result can be shorter than adapter.getCount().
			if (adapter.getItem(i) != null) {
				// Each row is a new view built from the adapter with no view to reuse, so its
				// texts reflect the adapter's data at this call.
				rows.add(adapter.getView(i, null, list));
			}
		}
		return rows;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
