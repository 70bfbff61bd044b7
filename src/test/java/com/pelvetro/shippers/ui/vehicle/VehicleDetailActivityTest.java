/*
 * Tests ordering from a vehicle's detail screen reached from the search list: a logged-in shipper
 * picks one of their cargos and sends an order, while the order button leads to login without a
 * cookie, to an empty cargo list before any cargo is published, and to a refusal on a second order
 * to the same vehicle. vehicleScreen finds a row by plate and builds the detail from the intent it
 * starts, and openVehicle returns just the activity from it. chooseCargo walks the order button,
 * the cargo list and the cargo detail, and the map search test reuses it.
 */
package com.pelvetro.shippers.ui.vehicle;

import static com.pelvetro.shippers.ui.vehicle.SearchVehicleActivityTest.rows;
import static com.pelvetro.shippers.ui.vehicle.SearchVehicleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.common.CargoDetailActivity;
import com.pelvetro.shippers.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VehicleDetailActivityTest {

	@Test
	public void sendAnIntentOrderForMyCargo() throws Exception {
		TestSupport.logIn("13700060001", "pass1234");
		SearchVehicleActivity search = SearchVehicleActivityTest.openFromHome();
		// The cargo is published after the search list is open; vehicleScreen later waits until
		// the wanted plate is listed.
		String cargoId = MyCargo.publish(search, "钢材", "北京市", "北京市", "朝阳区", "天津市");
		VehicleDetailActivity detail = openVehicle(search, "京AD3721");

		CargoDetailActivity cargo = chooseCargo(detail, "钢材", cargoId);
		assertEquals("下单", ((android.widget.Button) cargo.findViewById(R.id.goods_detail_single_btn)).getText().toString());
		cargo.findViewById(R.id.goods_detail_single_btn).performClick();
		// The cargo detail finishes once the order succeeds, and the result screen's intent is
		// read only after that.
		TestSupport.waitFor(() -> cargo.isFinishing());
		Intent next = shadowOf(cargo).getNextStartedActivity();
		assertEquals(ResultCreateOrderActivity.class.getName(), next.getComponent().getClassName());
		ResultCreateOrderActivity result = Robolectric.buildActivity(ResultCreateOrderActivity.class, next).setup().get();
		assertEquals("寻找车源下单", text(result, R.id.txt_title_state));
		// The result screen must show some time text; its value is not checked.
		assertTrue(text(result, R.id.textViewtime).length() > 0);
	}

	@Test
	public void orderingIsRefusedWithoutLoginWithoutCargoOrTwice() throws Exception {
		TestSupport.server();
		// An empty cookie stands for a user who is not logged in, so the order button leads to
		// login.
		WriteCookie.setHttpCookie("");
		SearchVehicleActivity search = SearchVehicleActivityTest.openFromHome();
		// The controller is kept so the same detail screen can be paused, stopped and resumed
		// around the login.
		ActivityController<VehicleDetailActivity> shown = vehicleScreen(search, "京CL0918");
		VehicleDetailActivity detail = shown.get();
		// A touch rather than performClick, so the button has to accept real taps for login to
		// open.
		tap(detail.findViewById(R.id.btn_create_order_for_vehicle));
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// back from logging in, the same detail's 下单 opens the user's cargo list (empty yet)
		shown.pause().stop();
		// Logging in while the detail screen is stopped, then restarting it, checks that the same
		// screen picks up the new login.
		TestSupport.logIn("13700060002", "pass1234");
		shown.restart().resume();
		tap(detail.findViewById(R.id.btn_create_order_for_vehicle));
		Intent cargoList = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommonCargoListActivity.class.getName(), cargoList.getComponent().getClassName());
		Robolectric.buildActivity(CommonCargoListActivity.class, cargoList).setup();
		// With no cargo published yet for this account, the cargo list loads zero rows and says so
		// in a toast.
		TestSupport.waitFor(() -> "寻找车源的查询货源列表查询结果为0条数据,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));

		String cargoId = MyCargo.publish(search, "蔬菜", "北京市", "北京市", "丰台区", "广州市");
		CargoDetailActivity cargo = chooseCargo(openVehicle(search, "京CL0918"), "蔬菜", cargoId);
		cargo.findViewById(R.id.goods_detail_single_btn).performClick();
		TestSupport.waitFor(() -> cargo.isFinishing());
		// The first order's result intent is consumed so it does not linger for later reads.
		shadowOf(cargo).getNextStartedActivity();

		final CargoDetailActivity again = chooseCargo(openVehicle(search, "京CL0918"), "蔬菜", cargoId);
		again.findViewById(R.id.goods_detail_single_btn).performClick();
		// The test waits for any toast with the failure prefix, then checks the full reason.
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("寻找车源下单失败"));
		assertEquals("寻找车源下单失败,原因是已向该车辆发送过订单，请等待车主确认", ShadowToast.getTextOfLatestToast());
		// On refusal the cargo detail stays open instead of finishing.
		assertFalse(again.isFinishing());
	}

	/** Taps the view as a touch does, which, unlike performClick, a view that is not clickable ignores. */
	static void tap(View view) throws Exception {
		// Down and up share the same down time, with the up 50 ms later, at point (1, 1) inside
		// the view; the idle lets the posted click run before callers check its effect.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		TestSupport.idleFor(200);
	}

	/** Opens the vehicle with the given plate from the search list. */
	static VehicleDetailActivity openVehicle(Activity search, String plate) throws Exception {
		// Returns only the built activity, for callers that do not drive its lifecycle.
		return vehicleScreen(search, plate).get();
	}

	static ActivityController<VehicleDetailActivity> vehicleScreen(Activity search, String plate) throws Exception {
		final ListView list = (ListView) search.findViewById(R.id.listview_vehicleForSearch);
		// The list loads asynchronously, so the plate must be listed before the rows are searched.
		TestSupport.waitFor(() -> SearchVehicleActivityTest.plates(list).contains(plate));
		List<View> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			if (plate.equals(text(rows.get(i), R.id.txt_vehicle_plate))) {
				// The item position is one past the row index, while the id is the index itself.
				list.performItemClick(rows.get(i), i + 1, i);
			}
		}
		Intent intent = shadowOf(search).getNextStartedActivity();
		// Returns the controller after setup, so callers can pause, stop or restart the screen.
		return Robolectric.buildActivity(VehicleDetailActivity.class, intent).setup();
	}

	/** From a vehicle's detail, its order button, my cargo list, then the cargo's detail. */
	static CargoDetailActivity chooseCargo(VehicleDetailActivity detail, String goodsName, String cargoId) throws Exception {
		// The order button opens the user's cargo list, asserted by class and title before a row
		// is chosen.
		detail.findViewById(R.id.btn_create_order_for_vehicle).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommonCargoListActivity.class.getName(), intent.getComponent().getClassName());
		CommonCargoListActivity cargoList = Robolectric.buildActivity(CommonCargoListActivity.class, intent).setup().get();
		assertEquals("选择已发布的货源", text(cargoList, R.id.txt_title_state));
		// cargoRow locates this cargo's row by id; the goods name on that row is then checked.
		View row = CommonCargoListActivityTest.cargoRow(cargoList, cargoId);
		assertEquals(goodsName, text(row, R.id.item_goodsName));
		// The next activity started by the cargo list is this cargo's detail.
		Intent next = shadowOf(cargoList).getNextStartedActivity();
		final CargoDetailActivity cargo = Robolectric.buildActivity(CargoDetailActivity.class, next).setup().get();
		// The detail loads its data asynchronously, so the test waits until the goods name shows
		// before returning.
		TestSupport.waitFor(() -> goodsName.equals(text(cargo, R.id.txt_goods_name)));
		return cargo;
	}
}
