/*
 * Tests InviteFriendsActivity. A typed number is trimmed and texted the shipper invitation once
 * the owner option is chosen. A blank number only shows a toast. The express-lane button passes
 * the chosen text to ExpressLaneActivity in the recommended extra, with the carrier text used when
 * nothing was chosen.
 */
package com.pelvetro.shippers.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.pelvetro.shippers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

	/**
	 * The two invitation texts differ only in the download file they point to.
	 * ExpressLaneActivityTest reuses CARRIER_TEXT.
	 */
	static final String CARRIER_TEXT = "请点击http://shipping.example/down.myapp.com/car.apk  下载[示例货运]手机APP";
	static final String SHIPPER_TEXT = "请点击http://shipping.example/down.myapp.com/goods.apk  下载[示例货运]手机APP";

	@Test
	public void invitesAShipperByTextMessage() {
		InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
		// Choosing this option switches the invitation to SHIPPER_TEXT, as the assertion below
		// shows.
		screen.findViewById(R.id.txt_recommended_owner).performClick();
		((EditText) screen.findViewById(R.id.edit_phone_number)).setText(" 13912340009 ");
		screen.findViewById(R.id.btn_confirmation_recommendation).performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// The spaces typed around the number are trimmed before sending.
		assertEquals("13912340009", sms.getDestinationAddress());
		assertEquals(SHIPPER_TEXT, sms.getText());
		assertEquals("已发送", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendsNothingWithoutANumberAndHandsTheChosenTextToTheContacts() {
		InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
		// Clears any message recorded earlier, so the assertNull below proves that this click sent
		// nothing.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		((EditText) screen.findViewById(R.id.edit_phone_number)).setText("   ");
		screen.findViewById(R.id.btn_confirmation_recommendation).performClick();
		// A number made only of spaces counts as empty.
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		screen.findViewById(R.id.btn_express_lane).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ExpressLaneActivity.class.getName(), intent.getComponent().getClassName());
		// No option has been clicked yet in this test, so the default carrier text is handed on.
		assertEquals(CARRIER_TEXT, intent.getStringExtra("recommended"));
		// After the owner option is chosen, the same button hands on the shipper text instead.
		screen.findViewById(R.id.txt_recommended_owner).performClick();
		screen.findViewById(R.id.btn_express_lane).performClick();
		assertEquals(SHIPPER_TEXT, shadowOf(screen).getNextStartedActivity().getStringExtra("recommended"));
	}
}
