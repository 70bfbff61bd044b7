/*
 * Opens the vehicle publish detail with a vehicleResourceId extra and checks what it shows against
 * the test server, for trip 907 and for an id the server lacks. Fields are filled after an
 * asynchronous query, so each test first waits for the licence number or the error toast.
 */
package com.pelvetro.shippers.ui.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class VehiclePublishDetailActivityTest {

	@Test
	public void aPublishedTripShowsItsDetail() throws Exception {
		TestSupport.logIn("13700060041", "pass1234");
		final VehiclePublishDetailActivity trip = open(907);
		// Waits on the plate, then reads the remaining fields.
		TestSupport.waitFor(() -> "沪A55670".equals(text(trip, R.id.txt_license_number)));
		assertEquals("发布详情", text(trip, R.id.txt_title_state));
		assertEquals("信息编号: 907", text(trip, R.id.txt_infor_number));
		assertEquals("厢式尾板车", text(trip, R.id.txt_car_type));
		assertEquals("6.8*2.3*2.4  米(m)", text(trip, R.id.txt_car_size));
		assertEquals("8000.0   千克(kg)", text(trip, R.id.txt_approved_quality));
		assertEquals("上海市上海市闵行区", text(trip, R.id.txt_start));
		assertEquals("浙江省杭州市余杭区", text(trip, R.id.txt_end));
		// Tomorrow's date is computed at run time, so the check holds on any day.
		assertEquals(LocalDate.now().plusDays(1).toString(), text(trip, R.id.txt_leave_time));
		assertEquals("6.0     吨", text(trip, R.id.txt_weightorvolume));
		assertEquals("1500.0   元", text(trip, R.id.txt_quote));
		assertEquals("日用品", text(trip, R.id.txt_goods_type));
		assertEquals("送货上门", text(trip, R.id.txt_value_service));
		assertEquals("带尾板，装卸方便", text(trip, R.id.txt_remarks));
		assertEquals("未接单", text(trip, R.id.txt_orders_state));
		// Only the length 19 is checked, so the test does not rest on the exact release time.
		assertEquals(19, text(trip, R.id.txt_rel_time).length());
	}

	@Test
	public void anUnknownTripShowsTheError() throws Exception {
		TestSupport.logIn("13700060042", "pass1234");
		final VehiclePublishDetailActivity trip = open(999999);
		TestSupport.waitFor(() -> "查询发布详情时错误,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		// After the error the licence field stays empty.
		assertEquals("", text(trip, R.id.txt_license_number));
	}

	private static VehiclePublishDetailActivity open(long rdiId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehiclePublishDetailActivity.class);
		// The id goes in as a long extra.
		intent.putExtra("vehicleResourceId", rdiId);
		return Robolectric.buildActivity(VehiclePublishDetailActivity.class, intent).setup().get();
	}

	private static String text(VehiclePublishDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
