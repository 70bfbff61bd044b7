/*
 * Covers the welcome screen, which branches on the isFirst preference. On first launch it shows a
 * three-page pager, and a tap opens home and clears the flag. For a returning user a timer starts
 * home and finishes the screen. The last test checks that the timer, when it runs out while the
 * screen is stopped, starts nothing, and that home starts after the screen resumes.
 */
package com.pelvetro.shippers.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.global.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelComeActivityTest {

	@Test
	public void firstLaunchShowsThreeGuidePagesAndTapOpensHome() {
		WelComeActivity activity = Robolectric.buildActivity(WelComeActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_welcome);
		assertEquals(3, pager.getAdapter().getCount());

		activity.findViewById(R.id.linear_welcome).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The default of true makes a missing key fail this check.
		assertFalse(BaseApplication.sp.getBoolean("isFirst", true));
	}

	@Test
	public void returningUserReachesHomeByTimer() throws Exception {
		BaseApplication.editor.putBoolean("isFirst", false).commit();
		final WelComeActivity activity = Robolectric.buildActivity(WelComeActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_welcome);
		// A returning user gets no pager adapter.
		assertEquals(null, pager.getAdapter());

		TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void returningUserWhoLeavesDuringTheSplashReachesHomeOnReturn() throws Exception {
		Robolectric.buildActivity(WelComeActivity.class).setup();// the guide first: the splash below is left within its 1.5 s
		BaseApplication.editor.putBoolean("isFirst", false).commit();
		// Paused and stopped right after setup, within the splash time.
		final ActivityController<WelComeActivity> splash = Robolectric.buildActivity(WelComeActivity.class).setup().pause().stop();
		// Idling past the 1.5 seconds shows that the timer running out while the screen is stopped
		// starts nothing.
		TestSupport.idleFor(2000);
		assertNull(shadowOf(splash.get()).peekNextStartedActivity());
		splash.restart().resume();
		// Within 1.5 seconds of returning, home has been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(HomeActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
