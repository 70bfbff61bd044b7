/*
 * A Robolectric test that starts the stub backend, finds the launcher activity through the package
 * manager, and clicks the welcome view to reach the next activity. Robolectric builds and sets up
 * each activity. The main looper runs for a fixed time so that posted work and replies are
 * delivered. The decor view is then drawn into a PNG under target/screens.
 */
package com.pelvetro.shippers;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README: mvn -B test -Dtest=AppStart): starts the backend replacement,
 * launches the manifest's LAUNCHER activity, taps through the first-run guide to the home
 * screen, and writes a PNG of each screen reached to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestSupport.server();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
		// idleFor runs the paused main looper, so posted work and replies land before the screen
		// is captured.
		TestSupport.idleFor(300);
		shoot(welcome, "welcome.png");

		welcome.findViewById(R.id.linear_welcome).performClick();
		// Robolectric records startActivity instead of launching the activity, so the next
		// activity is built by hand from the recorded intent; null means the click started
		// nothing.
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertNotNull(next);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> homeClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(homeClass, next).setup().get();
		TestSupport.idleFor(1500);
		shoot(home, "home.png");
	}

	private static void shoot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Sized from the decor view after setup; NATIVE graphics mode makes draw produce real
		// pixels in the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Relative to the working directory; mkdirs' result is ignored because the directory may
		// already exist.
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + new File(dir, name).getAbsolutePath());
	}
}
