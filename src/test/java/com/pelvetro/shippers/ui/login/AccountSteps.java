package com.pelvetro.shippers.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the account tests share: following a link to the next screen, typing, and the error popup. */
public final class AccountSteps {

	private AccountSteps() {
	}

	/** Clicks a view and starts the screen it opens, which must be the given one. */
	public static <T extends Activity> T follow(Activity from, int viewId, Class<T> screen) {
		// The click must start an activity: if nothing is queued, the intent below is null and the
		// class check throws.
		from.findViewById(viewId).performClick();
		// This takes the queued intent off Robolectric's list, so a second call returns the next
		// one or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the returned screen's views are laid out and
		// listeners are attached.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Home → txt_login → LoginActivity. */
	public static LoginActivity loginFromHome() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		return follow(home, R.id.txt_login, LoginActivity.class);
	}

	/**
	 * setText fires the field's text watchers, so button states that follow the input update at
	 * once.
	 */
	public static void type(Activity screen, int viewId, String text) {
		((TextView) screen.findViewById(viewId)).setText(text);
	}

	public static String text(Activity screen, int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	/** The message of the error popup last shown, or null when none is showing. */
	public static String popupText() {
		// This is the latest popup of the whole application. After closePopup it stays the latest
		// but is not showing, so this returns null until a new one appears.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) {
			return null;
		}
		return ((TextView) popup.getContentView().findViewById(R.id.txt_popup_error)).getText().toString();
	}

	/** Taps the close mark of the error popup last shown. */
	public static void closePopup() {
		// Throws if no popup was ever shown, because there is nothing to close.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.img_popup_error).performClick();
	}
}
