/*
 * Drives the enterprise certification screens against the test server and checks the form's
 * validation. The first test runs one account through a sequence: submit, pending detail,
 * rejection, resubmission, approval and modification. Each step starts from the state the server
 * was left in by the step before. Navigation, photo and submit helpers come from
 * PersonalAuthActivityTest. This file adds a four-field filler and a three-photo step, and each
 * test logs in its own phone number.
 */
package com.pelvetro.shippers.ui.personal.authentication;

import static com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivityTest.centre;
import static com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivityTest.choosePhoto;
import static com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivityTest.cropPhoto;
import static com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivityTest.next;
import static com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivityTest.refusal;
import static com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivityTest.started;
import static com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivityTest.submit;
import static com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivityTest.text;
import static com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivityTest.uploaded;
import static com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseInfo;
import com.pelvetro.shippers.ui.personal.IdentitySelectActivity;
import com.pelvetro.shippers.ui.personal.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseAuthActivityTest {

	@Test
	public void certifyFailReviewResubmitPassAndModify() throws Exception {
		String phone = "13700080031";
		TestSupport.logIn(phone, "secret8");
		// centre() builds Home, opens the personal centre and waits until the status reads the
		// given text, so navigation starts only once the state has loaded.
		PersonalActivity centre = centre("未认证");
		IdentitySelectActivity select = next(centre, R.id.relative_identity_auth, IdentitySelectActivity.class);
		// This row picks the enterprise form rather than the individual one opened by
		// linear_individual_owner in the personal test.
		EnterpriseAuthActivity auth = next(select, R.id.linear_business_owners, EnterpriseAuthActivity.class);
		// The account field is filled from the logged-in phone number, not typed by the user.
		assertEquals(phone, text(auth, R.id.txt_useraccount));
		fill(auth, "91440300MA5F", "440300123456789", "李四", "0755-83001234");
		photos(auth);
		// submit() requires the "提交成功" dialog, confirms it, and asserts that the form finishes and
		// returns to the personal centre, so the next step builds a fresh centre.
		submit(auth, R.id.btn_company_authen_submit);

		// pending: the detail shows what was sent, with no way to change it
		centre = centre("(企业货主)认证中");
		// While the status is pending, the same row opens the read-only detail instead of the
		// form.
		EnterpriseDetailActivity detail = next(centre, R.id.relative_identity_auth, EnterpriseDetailActivity.class);
		// The detail fills in after a server reply, so only the first field is waited for; the
		// rest are plain asserts once it has arrived.
		waitForText(detail, R.id.enterprise_detail_body_code_num, "91440300MA5F");
		assertEquals("440300123456789", text(detail, R.id.enterprise_detail_tax_num));
		assertEquals("李四", text(detail, R.id.enterprise_detail_username));
		assertEquals("0755-83001234", text(detail, R.id.enterprise_detail_linkPhone));
		assertEquals(phone, text(detail, R.id.enterprise_detail_user_account));
		// An empty title-state layout means no modify action is offered while pending.
		assertEquals(0, ((LinearLayout) detail.findViewById(R.id.linear_title_state)).getChildCount());

		// failed review: the form comes back filled, with the reason, and goes to the resubmit endpoint
		TestSupport.server().reviewCertification(phone, false, "营业执照已过期");
		centre = centre("(企业货主)认证失败");
		// In the failed state the form starts only after a reply, so this clicks and then uses
		// started(), which waits for the launch, instead of next().
		centre.findViewById(R.id.relative_identity_auth).performClick();
		Intent again = started(centre);
		// Statuscode 300 marks a resubmission after rejection, and 200 (checked later) marks a
		// modification after approval; 0 is only the default when the extra is absent.
		assertEquals(300, again.getIntExtra("Statuscode", 0));
		auth = Robolectric.buildActivity(EnterpriseAuthActivity.class, again).setup().get();
		waitForText(auth, R.id.textfailure, "认证失败原因:营业执照已过期");
		assertEquals("重新认证", text(auth, R.id.btn_company_authen_submit));
		assertEquals("91440300MA5F", text(auth, R.id.edittext_body_code_num));
		// The rejected record is kept so the photo keys can be compared after approval.
		EnterpriseInfo rejected = (EnterpriseInfo) again.getSerializableExtra("enterpriseInfo");
		// Only the licence is replaced; both ID card photos are left as they were.
		choosePhoto(auth, R.id.image_business_license, "businessLicenseImagePath");
		submit(auth, R.id.btn_company_authen_submit);

		// approved: the detail offers to modify, which goes to the modify endpoint
		TestSupport.server().reviewCertification(phone, true, null);
		centre = centre("(企业货主)已认证");
		detail = next(centre, R.id.relative_identity_auth, EnterpriseDetailActivity.class);
		waitForText(detail, R.id.enterprise_detail_body_code_num, "91440300MA5F");
		LinearLayout modify = (LinearLayout) detail.findViewById(R.id.linear_title_state);
		// Once approved, the title-state layout holds a child whose text is "修改认证", and tapping
		// the layout opens the form.
		assertEquals("修改认证", ((TextView) modify.getChildAt(0)).getText().toString());
		auth = next(detail, R.id.linear_title_state, EnterpriseAuthActivity.class);
		assertEquals(200, auth.getIntent().getIntExtra("Statuscode", 0));
		// the resubmission sent the new licence and kept both ID card photos
		EnterpriseInfo kept = (EnterpriseInfo) auth.getIntent().getSerializableExtra("enterpriseInfo");
		// A new licence key proves the resubmission uploaded a new photo, and equal ID keys prove
		// the untouched slots were sent unchanged.
		assertNotEquals(rejected.getBusinessLicense(), kept.getBusinessLicense());
		assertEquals(rejected.getCardIDImgOne(), kept.getCardIDImgOne());
		assertEquals(rejected.getCardIDImgTwo(), kept.getCardIDImgTwo());
		((EditText) auth.findViewById(R.id.edittext_tax_num)).setText("440300987654321");
		// All three photos are chosen again before the modification is submitted.
		photos(auth);
		submit(auth, R.id.btn_company_authen_submit);
		centre = centre("(企业货主)认证中");
		detail = next(centre, R.id.relative_identity_auth, EnterpriseDetailActivity.class);
		// The new tax number showing on the detail proves the modification reached the server and
		// reset the state to pending.
		waitForText(detail, R.id.enterprise_detail_tax_num, "440300987654321");
	}

	@Test
	public void incompleteFormIsStopped() throws Exception {
		TestSupport.logIn("13700080032", "secret8");
		// Built with no intent, so the form starts empty, with no Statuscode or saved record.
		EnterpriseAuthActivity auth = Robolectric.buildActivity(EnterpriseAuthActivity.class).setup().get();
		assertEquals("请输入机构代码编号!", refusal(auth));
		fill(auth, "91440300MA5F", "", "", "");
		assertEquals("请输入税务登记证编号!", refusal(auth));
		fill(auth, "91440300MA5F", "440300123456789", "", "");
		assertEquals("请正确输入用户姓名!", refusal(auth));
		// "83001" fails the landline check, while "0755-83001234" on the next line passes it.
		fill(auth, "91440300MA5F", "440300123456789", "李四", "83001");
		assertEquals("请正确输入公司座机号码!", refusal(auth));
		fill(auth, "91440300MA5F", "440300123456789", "李四", "0755-83001234");
		assertEquals("请上传营业执照照片!", refusal(auth));
		// a photo still uploading when another one is tapped stays under its own slot
		cropPhoto(auth, R.id.image_business_license);
		// Tapping the front-ID slot while the licence is still uploading must not move the upload
		// there: once the licence field is set, the form still asks for the front photo.
		auth.findViewById(R.id.image_company_idCard_front).performClick();
		uploaded(auth, "businessLicenseImagePath");
		assertEquals("请上传身份证正面照片!", refusal(auth));
	}

	/**
	 * Sets all four fields on every call, so passing "" clears any earlier value.
	 */
	private static void fill(EnterpriseAuthActivity auth, String bodyCode, String tax, String name, String linkPhone) {
		((EditText) auth.findViewById(R.id.edittext_body_code_num)).setText(bodyCode);
		((EditText) auth.findViewById(R.id.edittext_tax_num)).setText(tax);
		((EditText) auth.findViewById(R.id.edittext_username)).setText(name);
		((EditText) auth.findViewById(R.id.edittext_linkPhone)).setText(linkPhone);
	}

	/**
	 * Each photo waits for its own upload before the next slot is tapped, which keeps each upload
	 * in its own slot.
	 */
	private static void photos(EnterpriseAuthActivity auth) throws Exception {
		choosePhoto(auth, R.id.image_business_license, "businessLicenseImagePath");
		choosePhoto(auth, R.id.image_company_idCard_front, "idCardFrontImagePath");
		choosePhoto(auth, R.id.image_company_idCard_back, "idCardBackImagePath");
	}
}
