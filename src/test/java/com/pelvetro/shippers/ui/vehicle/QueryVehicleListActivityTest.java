/*
 * Tests the list of vehicles recommended for a published cargo, opened through
 * CommonCargoListActivityTest.openRecommended: ordering from a row, refusing a second order to the
 * same vehicle, a route with no vehicles, and paging. Each test logs in with its own phone and
 * publishes a new cargo through MyCargo, so the rows shown depend on that cargo's route. rows()
 * reads the adapter afresh on each call, which is why the counts are polled with waitFor instead
 * of read once.
 */
package com.pelvetro.shippers.ui.vehicle;

import static com.pelvetro.shippers.ui.vehicle.SearchVehicleActivityTest.rows;
import static com.pelvetro.shippers.ui.vehicle.SearchVehicleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueryVehicleListActivityTest {

	@Test
	public void orderARecommendedVehicleFromItsRow() throws Exception {
		TestSupport.logIn("13700060021", "pass1234");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		String cargoId = MyCargo.publish(home, "纸箱", "广东省", "广州市", "黄埔区", "深圳市");
		final QueryVehicleListActivity vehicles = CommonCargoListActivityTest.openRecommended(home, "纸箱", cargoId);
		final ListView list = (ListView) vehicles.findViewById(R.id.listview_queryVehicleList);
		// Exactly one vehicle is recommended for this cargo's route.
		TestSupport.waitFor(() -> rows(list).size() == 1);
		assertEquals("粤AB2468", text(rows(list).get(0), R.id.txt_vehicle_plate));
		// The order button sits inside the row; the order is sent asynchronously, so the test
		// waits for a started activity before taking it.
		rows(list).get(0).findViewById(R.id.btn_create_temp_order).performClick();
		TestSupport.waitFor(() -> shadowOf(vehicles).peekNextStartedActivity() != null);
		Intent next = shadowOf(vehicles).getNextStartedActivity();
		assertEquals(ResultCreateOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("recommendVehicle", next.getStringExtra("businessLine"));
	}

	@Test
	public void secondOrderIsRefusedAndACityWithoutVehiclesListsNone() throws Exception {
		TestSupport.logIn("13700060022", "pass1234");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		String cargoId = MyCargo.publish(home, "饮料", "天津市", "天津市", "河西区", "北京市");
		final QueryVehicleListActivity vehicles = CommonCargoListActivityTest.openRecommended(home, "饮料", cargoId);
		final ListView list = (ListView) vehicles.findViewById(R.id.listview_queryVehicleList);
		TestSupport.waitFor(() -> rows(list).size() == 1);
		rows(list).get(0).findViewById(R.id.btn_create_temp_order).performClick();
		TestSupport.waitFor(() -> shadowOf(vehicles).peekNextStartedActivity() != null);
		// The first order's result intent is consumed here so that the assertNull below sees only
		// what the second click started.
		shadowOf(vehicles).getNextStartedActivity();
		rows(list).get(0).findViewById(R.id.btn_create_temp_order).performClick();
		// The test waits for any toast with the failure prefix first, then checks the full reason,
		// so an unrelated earlier toast cannot satisfy the wait.
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("推荐车源下单失败"));
		assertEquals("推荐车源下单失败,原因是已向该车辆发送过订单，请等待车主确认", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(vehicles).getNextStartedActivity());

		// A second cargo on a route with no recommended vehicles: the screen shows a toast and an
		// empty list.
		String far = MyCargo.publish(home, "茶叶", "浙江省", "杭州市", "西湖区", "上海市");
		final QueryVehicleListActivity none = CommonCargoListActivityTest.openRecommended(home, "茶叶", far);
		TestSupport.waitFor(() -> "推暂无荐车源,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows((ListView) none.findViewById(R.id.listview_queryVehicleList)).size());
	}

	@Test
	public void loadMoreAddsTheNextPageOfVehicles() throws Exception {
		TestSupport.logIn("13700060023", "pass1234");
		// eleven trips from a city of their own, dated back so that they stay off the newest vehicles that other lists read
		for (int i = 10; i < 21; i++) {
			// Eleven vehicles, i from 10 to 20, each with its own phone and plate made by
			// appending i; eleven is one more than the ten rows the first page shows.
			TestSupport.server().addPublishedVehicle("{\"carrier\":\"马师傅\",\"carrierPhone\":\"139111190" + i + "\",\"plate\":\"青A900" + i
					+ "\",\"type\":\"厢车\",\"length\":9.6,\"width\":2.3,\"height\":2.5,\"tonnage\":15000,\"loadWeight\":12,"
					+ "\"from\":{\"province\":\"青海省\",\"city\":\"西宁市\"},\"to\":{\"province\":\"甘肃省\",\"city\":\"兰州市\"},"
					+ "\"departInDays\":1,\"publishedHoursAgo\":48,\"price\":2800,\"lat\":36.62,\"lng\":101.78}");
		}
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		String cargoId = MyCargo.publish(home, "枸杞", "青海省", "西宁市", "城中区", "兰州市");
		final QueryVehicleListActivity vehicles = CommonCargoListActivityTest.openRecommended(home, "枸杞", cargoId);
		final ListView list = (ListView) vehicles.findViewById(R.id.listview_queryVehicleList);
		// The first page stops at ten rows; onLoadMore is called directly, and the eleventh
		// vehicle comes with the next page.
		TestSupport.waitFor(() -> rows(list).size() == 10);
		vehicles.onLoadMore();
		TestSupport.waitFor(() -> rows(list).size() == 11);
	}
}
