/*
 * Tests the cargo list a shipper uses to order a vehicle. One test publishes a cargo and follows
 * it from Home through the cargo list and cargo detail to the recommended vehicles. It then orders
 * one vehicle and checks the order result screen. The other tests open the list for both business
 * lines, "recommendVehicle" and "searchVehicle", to check paging with onLoadMore and the empty
 * state. Each test logs in its own phone number, so the cargo counts start from that account's own
 * publishing.
 */
package com.pelvetro.shippers.ui.vehicle;

import static com.pelvetro.shippers.ui.vehicle.SearchVehicleActivityTest.rows;
import static com.pelvetro.shippers.ui.vehicle.SearchVehicleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.ui.common.CargoDetailActivity;
import com.pelvetro.shippers.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonCargoListActivityTest {

	@Test
	public void recommendedVehiclesForMyCargoAndOrderOne() throws Exception {
		TestSupport.logIn("13700060011", "pass1234");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The returned cargo id is what cargoRow matches against each row's goods code.
		String cargoId = MyCargo.publish(home, "家具", "上海市", "上海市", "宝山区", "北京市");
		QueryVehicleListActivity vehicles = openRecommended(home, "家具", cargoId);
		assertEquals("推荐车源", text(vehicles, R.id.txt_title_state));
		final ListView list = (ListView) vehicles.findViewById(R.id.listview_queryVehicleList);
		// The list fills from a server reply, so this waits for exactly two vehicle rows before
		// reading them.
		TestSupport.waitFor(() -> rows(list).size() == 2);
		View first = rows(list).get(0);
		assertEquals("沪D88321", text(first, R.id.txt_vehicle_plate));
		assertEquals("华东货运(企业)", text(first, R.id.txt_carrier));
		assertEquals("上海市上海市", text(first, R.id.txt_start));
		assertEquals("北京市北京市", text(first, R.id.txt_end));
		assertEquals("沪A55670", text(rows(list).get(1), R.id.txt_vehicle_plate));

		// The position passed is one past the row index while the id is the index, the same offset
		// cargoRow uses with i + 1.
		list.performItemClick(first, 1, 0);
		Intent intent = shadowOf(vehicles).getNextStartedActivity();
		VehicleDetailActivity detail = Robolectric.buildActivity(VehicleDetailActivity.class, intent).setup().get();
		assertEquals("沪D88321", text(detail, R.id.vehicle_detail_vehiclePlate));
		detail.findViewById(R.id.btn_create_order_for_vehicle).performClick();
		// Ordering starts the result screen only after a reply, so this waits for the launch
		// before taking it.
		TestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ResultCreateOrderActivity.class.getName(), next.getComponent().getClassName());
		ResultCreateOrderActivity result = Robolectric.buildActivity(ResultCreateOrderActivity.class, next).setup().get();
		assertEquals("推荐车源下单", text(result, R.id.txt_title_state));
	}

	@Test
	public void loadMoreAddsMyNextCargoToBothLists() throws Exception {
		TestSupport.logIn("13700060012", "pass1234");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Eleven cargoes with the first page showing ten, as bothLists(10) waits for, leave
		// exactly one for onLoadMore to add to each list.
		for (int i = 0; i < 11; i++) {
			MyCargo.publish(home, "瓷砖" + i, "上海市", "上海市", "宝山区", "北京市");
		}
		for (CommonCargoListActivity cargoList : bothLists(10)) {
			cargoList.onLoadMore();
			final ListView list = (ListView) cargoList.findViewById(R.id.listview_mygoods);
			TestSupport.waitFor(() -> rows(list).size() == 11);
		}
	}

	@Test
	public void withoutCargoBothListsSayThereIsNone() throws Exception {
		TestSupport.logIn("13700060013", "pass1234");
		// bothLists(0) returns once each list shows no rows; the empty-state view may still be
		// settling, so it is waited for too.
		for (final CommonCargoListActivity cargoList : bothLists(0)) {
			TestSupport.waitFor(() -> cargoList.findViewById(R.id.recommended_relative).getVisibility() == View.GONE);
			assertTrue(com.pelvetro.shippers.ui.goods.MyCargo.allText(cargoList.findViewById(R.id.relative_vehicle)).contains("暂无货源，请先发布货源"));
		}
	}

	/** My cargo to order with, for a recommended vehicle and for a vehicle found, once each list shows its rows. */
	private static List<CommonCargoListActivity> bothLists(int rows) throws Exception {
		List<CommonCargoListActivity> lists = new ArrayList<CommonCargoListActivity>();
		// Both lists are opened with actionType "createOrder" and differ only in the business
		// line.
		for (String line : new String[] { "recommendVehicle", "searchVehicle" }) {
			CommonCargoListActivity cargoList = Robolectric.buildActivity(CommonCargoListActivity.class,
					new Intent().putExtra("businessLine", line).putExtra("actionType", "createOrder")).setup().get();
			final ListView list = (ListView) cargoList.findViewById(R.id.listview_mygoods);
			// The expected row count must match exactly, so a list that shows more rows also keeps
			// the wait from passing.
			TestSupport.waitFor(() -> rows(list).size() == rows);
			lists.add(cargoList);
		}
		return lists;
	}

	/** Home's recommended-vehicle entry, my cargo, its detail, then its recommended vehicles. */
	static QueryVehicleListActivity openRecommended(HomeActivity home, String goodsName, String cargoId) throws Exception {
		home.findViewById(R.id.img_recommend_car).performClick();
		CommonCargoListActivity cargoList = Robolectric.buildActivity(CommonCargoListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		View row = cargoRow(cargoList, cargoId);
		assertEquals(goodsName, text(row, R.id.item_goodsName));
		// LocalDate.toString gives yyyy-MM-dd, so the cargo must show today's date in that form.
		assertEquals(LocalDate.now().toString(), text(row, R.id.item_publishedDate));
		// cargoRow has already tapped the row, so the next started activity is that cargo's
		// detail.
		final CargoDetailActivity cargo = Robolectric.buildActivity(CargoDetailActivity.class,
				shadowOf(cargoList).getNextStartedActivity()).setup().get();
		// The detail loads its goods name after a reply; the button label is checked only once it
		// has arrived.
		TestSupport.waitFor(() -> goodsName.equals(text(cargo, R.id.txt_goods_name)));
		Button button = (Button) cargo.findViewById(R.id.goods_detail_single_btn);
		assertEquals("查询推荐车源", button.getText().toString());
		button.performClick();
		Intent intent = shadowOf(cargo).getNextStartedActivity();
		return Robolectric.buildActivity(QueryVehicleListActivity.class, intent).setup().get();
	}

	/** Waits for my cargo with the given id in the list and taps its row. */
	static View cargoRow(CommonCargoListActivity cargoList, String cargoId) throws Exception {
		final ListView list = (ListView) cargoList.findViewById(R.id.listview_mygoods);
		// Waits until a row with this goods code appears, since the list fills after a server
		// reply.
		TestSupport.waitFor(() -> {
			for (View row : rows(list)) {
				if (cargoId.equals(text(row, R.id.item_goodsCode))) {
					return true;
				}
			}
			return false;
		});
		// The rows are read again after the wait to find the index; the tap passes position i + 1
		// and id i.
		List<View> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			if (cargoId.equals(text(rows.get(i), R.id.item_goodsCode))) {
				list.performItemClick(rows.get(i), i + 1, i);
				return rows.get(i);
			}
		}
		// Reached only if the row disappeared between the wait and the second scan.
		throw new AssertionError();
	}
}
