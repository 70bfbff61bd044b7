/*
 * Robolectric tests of the home screen. They cover the update dialog offered when the test server
 * reports a newer version, the located city being shown and saved in shared preferences, and the
 * screen each entry opens with its extras. The open helper clicks an entry, takes the recorded
 * intent and checks its target, so each call consumes the intent from its own click.
 */
package com.pelvetro.shippers.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.ui.goods.PublishGoodsActivity;
import com.pelvetro.shippers.ui.guide.UserGuideActivity;
import com.pelvetro.shippers.ui.login.LoginActivity;
import com.pelvetro.shippers.ui.personal.PersonalActivity;
import com.pelvetro.shippers.ui.servicecenter.ServiceCenterActivity;
import com.pelvetro.shippers.ui.servicecenter.ValueAddServiceActivity;
import com.pelvetro.shippers.ui.vehicle.CommonCargoListActivity;
import com.pelvetro.shippers.ui.vehicle.SearchVehicleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@After
	public void resetVersion() throws Exception {
		TestSupport.server().setLatestVersion(1, "1.0");
	}

	@Test
	public void newerVersionOffersTheUpdate() throws Exception {
		TestSupport.server().setLatestVersion(2, "1.1");
		Robolectric.buildActivity(HomeActivity.class).setup();
		// The update check answers later, so the test polls for the dialog before reading it.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.txt_version)).getText().toString().contains("1.1"));
	}

	@Test
	public void sameVersionOffersNothing() throws Exception {
		// Gets the test server without changing its version.
		TestSupport.server();
		Robolectric.buildActivity(HomeActivity.class).setup();
		// Waits 1.5 seconds so a late dialog would be recorded before the null check.
		TestSupport.idleFor(1500);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void showsTheLocatedCityAndKeepsIt() throws Exception {
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Setup registers this screen as ActivityDownUtil.homeActivity.
		assertEquals(home, ActivityDownUtil.homeActivity);
		final TextView city = (TextView) home.findViewById(R.id.txt_city);
		// The located city arrives asynchronously.
		TestSupport.waitFor(() -> "北京市".equals(city.getText().toString()));
		assertEquals("北京市", BaseApplication.sp.getString(AppConstants.LOCATION_CITY, null));
	}

	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent intent = open(home, R.id.img_rel_source, PublishGoodsActivity.class);
		// The source and bidding entries open the same screen and differ only in their cargoType
		// extra.
		assertEquals("common", intent.getStringExtra("cargoType"));
		assertEquals("publish", intent.getStringExtra("actionType"));
		intent = open(home, R.id.img_rel_bidding, PublishGoodsActivity.class);
		assertEquals("auction", intent.getStringExtra("cargoType"));
		assertEquals("searchVehicle", open(home, R.id.img_look_car, SearchVehicleActivity.class).getStringExtra("businessLine"));
		assertEquals("recommendVehicle", open(home, R.id.img_recommend_car, CommonCargoListActivity.class).getStringExtra("businessLine"));
		open(home, R.id.txt_login, LoginActivity.class);
		open(home, R.id.relative_personal_center, PersonalActivity.class);
		open(home, R.id.relative_service_center, ServiceCenterActivity.class);
		open(home, R.id.relative_user_guide, UserGuideActivity.class);
		open(home, R.id.relative_value_service, ValueAddServiceActivity.class);
	}

	private static Intent open(HomeActivity home, int id, Class<?> screen) {
		home.findViewById(id).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
