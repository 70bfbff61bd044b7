/*
 * Robolectric tests of the personal data screen: the first reaches it from the centre, changes
 * avatar and nickname, and checks that the centre shows both after returning; the second checks
 * that the nickname dialog refuses bad input. Gallery and crop results are fed in with
 * receiveResult on the intents the screen itself started, so no other app runs. enterNickname
 * drives the dialog and reads the error popup that latestPopup finds.
 */
package com.pelvetro.shippers.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.global.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

	@Test
	public void newAvatarAndNicknameShowInTheCentre() throws Exception {
		PersonalActivity centre = PersonalActivityTest.openCentre("13700080011");
		final TextView centreName = (TextView) centre.findViewById(R.id.txt_nickname);
		// the label first shows the cached nickname; the data screen reads the one mbi/achi saves
		TestSupport.waitFor(() -> "货主0011".equals(centreName.getText().toString())
				&& "货主0011".equals(BaseApplication.sp.getString("nickname", "")));
		centre.findViewById(R.id.relative_personal_data).performClick();
		Intent toData = shadowOf(centre).getNextStartedActivity();
		// Built from the centre's own intent, so it carries whatever the centre passes.
		PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class, toData).setup().get();
		assertEquals("货主0011", ((TextView) data.findViewById(R.id.txt_nickname_data)).getText().toString());

		// new avatar: gallery, then crop, answered through the screen's own results
		final ImageView avatar = (ImageView) data.findViewById(R.id.img_vatar_data);
		// Kept as an object: the waits below compare identities, so any newly set drawable counts
		// as a change.
		final Drawable before = avatar.getDrawable();
		data.findViewById(R.id.relative_vatar).performClick();
		latestPopup().getContentView().findViewById(R.id.txt_myphoto).performClick();
		Intent gallery = shadowOf(data).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// Answers the gallery pick with a content URI; the screen must then start a crop request.
		shadowOf(data).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(data).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// A 300 by 200 bitmap filled with blue is returned in the "data" extra of the crop result.
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		shadowOf(data).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		TestSupport.waitFor(() -> avatar.getDrawable() != before);

		// new nickname
		data.findViewById(R.id.relative_nickname).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("新昵称八");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final TextView dataName = (TextView) data.findViewById(R.id.txt_nickname_data);
		TestSupport.waitFor(() -> "新昵称八".equals(dataName.getText().toString()));

		// back to the centre, which asks the server again
		final ImageView centreAvatar = (ImageView) centre.findViewById(R.id.img_vatar);
		final Drawable centreBefore = centreAvatar.getDrawable();
		// Idles half a second so pending work from both changes runs before the screen is left.
		TestSupport.idleFor(500);
		data.findViewById(R.id.btn_back).performClick();
		// Delivers result code 200 for toData to the centre; the wait then needs both the new
		// nickname and a different avatar drawable.
		shadowOf(centre).receiveResult(toData, 200, null);
		TestSupport.waitFor(() -> "新昵称八".equals(centreName.getText().toString()) && centreAvatar.getDrawable() != centreBefore);
	}

	@Test
	public void emptyOrOverlongNicknameIsRefused() throws Exception {
		// Built without an intent or a log-in; both refusals come before anything reaches the
		// server.
		PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		TextView name = (TextView) data.findViewById(R.id.txt_nickname_data);
		String before = name.getText().toString();
		assertEquals("昵称不可为空", enterNickname(data, ""));
		// The text has 31 characters at two or three bytes each in the usual encodings for
		// Chinese, so 62 or 93 bytes, over the 30-byte limit.
		assertEquals("昵称不可超过30个字节", enterNickname(data, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一"));
		assertEquals(before, name.getText().toString());
	}

	/** Types a nickname in the screen's dialog and confirms; answers the error popup's text. */
	private static String enterNickname(PersonalDataActivity data, String value) throws Exception {
		data.findViewById(R.id.relative_nickname).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for a showing popup; because it is dismissed below, a later call passes only on a
		// newly shown one.
		TestSupport.waitFor(() -> latestPopup() != null && latestPopup().isShowing());
		PopupWindow popup = latestPopup();
		popup.dismiss();
		// The content view still holds its text after dismissal.
		return ((TextView) popup.getContentView().findViewById(R.id.txt_popup_error)).getText().toString();
	}

	/**
	 * Popups are tracked on the application's shadow, so this is the latest popup from any screen
	 * in the test.
	 */
	static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
