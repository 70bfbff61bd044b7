package com.pelvetro.shippers.ui.personal.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalInfo;
import com.pelvetro.shippers.ui.home.HomeActivity;
import com.pelvetro.shippers.ui.personal.IdentitySelectActivity;
import com.pelvetro.shippers.ui.personal.PersonalActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Besides its own tests, this class holds the static helpers the enterprise test imports. They
 * drive screens the way a user would, against TestSupport's server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalAuthActivityTest {

	@Test
	public void certifyFailReviewResubmitAndPass() throws Exception {
		String phone = "13700080021";
		TestSupport.logIn(phone, "secret8");
		PersonalActivity centre = centre("未认证");
		IdentitySelectActivity select = next(centre, R.id.relative_identity_auth, IdentitySelectActivity.class);
		PersonalAuthActivity auth = next(select, R.id.linear_individual_owner, PersonalAuthActivity.class);
		assertEquals(phone, text(auth, R.id.txt_useraccount));
		((EditText) auth.findViewById(R.id.edittext_username)).setText("张三丰");
		((EditText) auth.findViewById(R.id.edittext_linkPhone)).setText("13912345678");
		// The location field shows province and city joined by two spaces.
		pickArea(auth, "广东省", "深圳市");
		assertEquals("广东省  深圳市", text(auth, R.id.textview_location));
		choosePhoto(auth, R.id.img_idCard_home, "idCardFrontImagePath");
		choosePhoto(auth, R.id.img_idCard_vice, "idCardBackImagePath");
		submit(auth, R.id.btn_personal_authen_submit);

		// pending: the centre says so and the detail shows what was sent, with no way to change it
		centre = centre("(个人货主)认证中");
		PersonalDetailActivity detail = next(centre, R.id.relative_identity_auth, PersonalDetailActivity.class);
		waitForText(detail, R.id.personnal_detail_username, "张三丰");
		assertEquals("13912345678", text(detail, R.id.personnal_detail_linkPhone));
		assertEquals("广东省  深圳市", text(detail, R.id.personnal_detail_location));
		assertEquals(phone, text(detail, R.id.personnal_detail_user_account));
		assertEquals(0, ((LinearLayout) detail.findViewById(R.id.linear_title_state)).getChildCount());

		// failed review: the form comes back filled, with the reason; a new front photo goes to the resubmit endpoint
		TestSupport.server().reviewCertification(phone, false, "身份证照片不清晰");
		centre = centre("(个人货主)认证失败");
		centre.findViewById(R.id.relative_identity_auth).performClick();
		Intent again = started(centre);
		assertEquals(300, again.getIntExtra("Statuscode", 0));
		// Read before the form is built, to compare photo keys after the resubmission.
		PersonalInfo rejected = (PersonalInfo) again.getSerializableExtra("personalInfo");
		auth = Robolectric.buildActivity(PersonalAuthActivity.class, again).setup().get();
		waitForText(auth, R.id.textfailure, "认证失败原因:身份证照片不清晰");
		assertEquals("重新认证", text(auth, R.id.btn_personal_authen_submit));
		assertEquals("张三丰", text(auth, R.id.edittext_username));
		((EditText) auth.findViewById(R.id.edittext_username)).setText("张三");
		// Only the front photo is replaced, so the back key must carry over.
		choosePhoto(auth, R.id.img_idCard_home, "idCardFrontImagePath");
		submit(auth, R.id.btn_personal_authen_submit);

		TestSupport.server().reviewCertification(phone, true, null);
		centre = centre("(个人货主)已认证");
		detail = next(centre, R.id.relative_identity_auth, PersonalDetailActivity.class);
		waitForText(detail, R.id.personnal_detail_username, "张三");
		assertEquals("修改认证", ((TextView) ((LinearLayout) detail.findViewById(R.id.linear_title_state)).getChildAt(0)).getText().toString());
		// the resubmission sent the new front photo and kept the back one; a modification asks for the photos
		auth = next(detail, R.id.linear_title_state, PersonalAuthActivity.class);
		PersonalInfo kept = (PersonalInfo) auth.getIntent().getSerializableExtra("personalInfo");
		assertNotEquals(rejected.getCardIDImgOne(), kept.getCardIDImgOne());
		assertEquals(rejected.getCardIDImgTwo(), kept.getCardIDImgTwo());
		// Though filled from the approved data, a modification refuses to submit until the front
		// photo is chosen again.
		assertEquals("请上传身份证正面照片!", refusal(auth));
	}

	@Test
	public void incompleteFormIsStopped() throws Exception {
		TestSupport.logIn("13700080022", "secret8");
		PersonalAuthActivity auth = Robolectric.buildActivity(PersonalAuthActivity.class).setup().get();
		EditText name = (EditText) auth.findViewById(R.id.edittext_username);
		EditText linkPhone = (EditText) auth.findViewById(R.id.edittext_linkPhone);
		// An empty form is stopped at the name, the first check.
		assertEquals("请正确输入用户姓名!", refusal(auth));
		name.setText("王五");
		assertEquals("请输入联系方式!", refusal(auth));
		// A seven-digit number is refused for its format. The eleven-digit one below passes.
		linkPhone.setText("1391234");
		assertEquals("联系方式的格式不正确", refusal(auth));
		linkPhone.setText("13912345678");
		assertEquals("请选择所在地域!", refusal(auth));
		pickArea(auth, "北京市", "北京市");
		assertEquals("请上传身份证正面照片!", refusal(auth));
		// a photo still uploading when another one is tapped stays under its own slot
		cropPhoto(auth, R.id.img_idCard_home);
		auth.findViewById(R.id.img_idCard_vice).performClick();
		uploaded(auth, "idCardFrontImagePath");
		assertEquals("请上传身份证背面照片!", refusal(auth));
	}

	/** Picks the region in the screen's area picker (province and city). */
	static void pickArea(PersonalAuthActivity auth, String province, String city) {
		auth.findViewById(R.id.textview_location).performClick();
		View area = popup().getContentView();
		tapRow((ListView) area.findViewById(R.id.areaCascade_id_province), province);
		tapRow((ListView) area.findViewById(R.id.areaCascade_id_city), city);
		area.findViewById(R.id.areaCascade_btn_confirm).performClick();
	}

	/** Taps submit on a form the screen stops; answers its prompt. */
	static String refusal(Activity form) {
		// Cleared so a toast from an earlier step is never returned. Null means the click showed
		// no toast.
		ShadowToast.reset();
		// Any form that is not the personal one is taken to be the enterprise form.
		form.findViewById(form instanceof PersonalAuthActivity ? R.id.btn_personal_authen_submit : R.id.btn_company_authen_submit).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the personal centre from Home and waits for its certification state. */
	static PersonalActivity centre(final String state) throws Exception {
		// A fresh Home each time makes the centre load the certification state from the server
		// again.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final PersonalActivity centre = next(home, R.id.relative_personal_center, PersonalActivity.class);
		// The state text arrives with a server reply, so it is waited for.
		waitForText(centre, R.id.personal_auth_status, state);
		return centre;
	}

	/** Clicks the view and starts the screen it opens, which must be the given one. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		// This consumes the started intent. If the click started nothing, getComponent throws on
		// the null intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The next screen the activity starts, once a reply has led it on. */
	static Intent started(final Activity from) throws Exception {
		// peek leaves the intent in place for the get below.
		TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Taps the submit button and confirms the success dialog, which leads back to the personal centre. */
	static void submit(Activity form, int button) throws Exception {
		// Remembered so that a success dialog from an earlier submit is not taken for this one.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		form.findViewById(button).performClick();
		try {
			TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		} catch (AssertionError e) {
			// A stopped form shows a toast instead of the dialog, and naming the toast tells why.
			throw new AssertionError("no success dialog; latest toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提交成功", ((TextView) dialog.findViewById(R.id.txt_prompt)).getText().toString());
		dialog.findViewById(R.id.btn_certain).performClick();
		// Confirming finishes the form and goes back to the personal centre.
		assertTrue(form.isFinishing());
		assertEquals(PersonalActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	/** Takes a picture for the photo and waits for its upload (nothing on screen tells; the field does). */
	static void choosePhoto(Activity form, int image, String pathField) throws Exception {
		cropPhoto(form, image);
		uploaded(form, pathField);
	}

	/** Takes a picture from the gallery and crops it, as the phone's gallery and crop screens answer; its upload starts. */
	static void cropPhoto(Activity form, int image) {
		form.findViewById(image).performClick();
		// txt_myphoto is the gallery choice of the photo popup.
		popup().getContentView().findViewById(R.id.txt_myphoto).performClick();
		Intent gallery = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The gallery answers with a content URI of an image.
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		Intent crop = shadowOf(form).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop screen answers with a bitmap in the "data" extra. A solid 300 by 200 picture
		// gives the screen something to upload.
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff3366cc);
		shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
	}

	/** Waits until the screen has filed an uploaded key in the photo's field (empty until then). */
	static void uploaded(final Activity form, String pathField) throws Exception {
		// The name must match the screen's private field. A rename throws NoSuchFieldException
		// here.
		final Field path = form.getClass().getDeclaredField(pathField);
		path.setAccessible(true);
		// Both null and the empty string count as not yet uploaded.
		TestSupport.waitFor(() -> path.get(form) != null && !"".equals(path.get(form)));
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps the row of a list that shows the text, laid out as on a phone screen. */
	static void tapRow(ListView list, String item) {
		// A ListView has no row views until it is measured and laid out. Only rows that fit in
		// this 480 by 2400 pixel area are searched.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2400);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Rows must be TextViews, or this cast fails.
			if (item.equals(((TextView) row).getText().toString())) {
				// Child indexes count from the first visible row, so the adapter position adds it.
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("no row " + item);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void waitForText(final Activity screen, final int id, final String value) throws Exception {
		try {
			// On timeout, assertEquals reports the expected and actual text rather than a bare
			// timeout.
			TestSupport.waitFor(() -> value.equals(text(screen, id)));
		} catch (AssertionError e) {
			assertEquals(value, text(screen, id));
		}
	}
}
