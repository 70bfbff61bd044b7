/*
 * Tests the mileage calculator, which takes two areas from cascading pickers and a price per
 * kilometre, then shows the distance and the cost. The expected distance is recomputed here with
 * the haversine formula. It uses the district coordinates in PlaceList.DISTRICTS and a sphere
 * radius of 6370693.5 m, truncated to whole kilometres. The second test checks that a cancelled
 * picker, a missing area or an empty price produce no result.
 */
package com.pelvetro.shippers.ui.valueservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.pelvetro.shippers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MileageCalculationActivityTest {

	/** Opens the area picker of the field, picks the province at that row (its first city and district) and confirms. */
	private static void pick(MileageCalculationActivity screen, int field, int province) {
		screen.findViewById(field).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView provinces = (ListView) popup.getContentView().findViewById(R.id.areaCascade_id_province);
		// The row's view is passed as null, with the row index used as both position and id;
		// picking a province takes its first city and district.
		provinces.performItemClick(null, province, province);
		popup.getContentView().findViewById(R.id.areaCascade_btn_confirm).performClick();
		// Idling the main looper lets the confirm's posted updates reach the field before its text
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(MileageCalculationActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Looks up the coordinates of a district by name and fails with that name if no entry matches.
	 */
	private static LatLng district(String name) {
		for (PlaceList.District d : PlaceList.DISTRICTS) {
			if (d.name.equals(name)) {
				return d.location;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void mileageAndCostBetweenTwoDistricts() {
		MileageCalculationActivity screen = Robolectric.buildActivity(MileageCalculationActivity.class).setup().get();
		// Province row 0 gives Beijing's Dongcheng and row 2 gives Tianjin's Heping, as the two
		// asserts below show.
		pick(screen, R.id.et_delivery_address, 0);
		pick(screen, R.id.et_receiving_address, 2);
		assertEquals("北京市北京市东城区", text(screen, R.id.et_delivery_address));
		assertEquals("天津市天津市和平区", text(screen, R.id.et_receiving_address));
		((EditText) screen.findViewById(R.id.edit_cost)).setText("2");
		screen.findViewById(R.id.btn_sure).performClick();

		// Great-circle distance of the two geocoded districts on the screen's sphere (6370693.5 m).
		LatLng a = district("东城区");
		LatLng b = district("和平区");
		// h is the haversine term: the sine squared of half the latitude difference, plus the
		// product of the two latitude cosines and the sine squared of half the longitude
		// difference.
		double h = Math.pow(Math.sin(Math.toRadians(b.latitude - a.latitude) / 2), 2)
				+ Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
				* Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
		// The cast truncates toward zero, so a distance of 113.8 km would show as 113.
		long km = (long) (2 * 6370693.5 * Math.asin(Math.sqrt(h)) / 1000);
		assertEquals(113, km);
		assertEquals(km + "  公里", text(screen, R.id.txtMileageCalculation));
		// Multiplication runs before the string join, so 113 * 2 gives "226  元" and not "1132  元".
		assertEquals(km * 2 + "  元", text(screen, R.id.txt_cost));
	}

	@Test
	public void needsBothAreasAndAPrice() {
		MileageCalculationActivity screen = Robolectric.buildActivity(MileageCalculationActivity.class).setup().get();
		screen.findViewById(R.id.et_delivery_address).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.areaCascade_btn_cancle).performClick();
		assertFalse(popup.isShowing());
		// Cancelling the picker closes it without writing anything to the field.
		assertEquals("", text(screen, R.id.et_delivery_address));

		pick(screen, R.id.et_delivery_address, 0);
		((EditText) screen.findViewById(R.id.edit_cost)).setText("2");
		screen.findViewById(R.id.btn_sure).performClick();
		// With the receiving area still empty, tapping the button computes nothing, even though a
		// price is set.
		assertEquals("", text(screen, R.id.txtMileageCalculation));

		pick(screen, R.id.et_receiving_address, 2);
		((EditText) screen.findViewById(R.id.edit_cost)).setText("");
		screen.findViewById(R.id.btn_sure).performClick();
		// An empty price is refused with a toast, and the mileage stays blank even though both
		// areas are now set.
		assertEquals("请输入正确的费用", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen, R.id.txtMileageCalculation));
	}
}
