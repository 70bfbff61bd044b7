/*
 * Checks the express-lane invitation flow. InviteFriendsActivity opens ExpressLaneActivity, which
 * lists the phone's contacts from a fake contacts provider. The test checks that a recycled row
 * clears a number it showed before, and that clicking a row checks it. Clicking the title bar
 * texts the carrier invitation to the checked contact and finishes the screen.
 */
package com.pelvetro.shippers.ui.personal;

import static com.pelvetro.shippers.ui.personal.UserMessageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.pelvetro.shippers.FakeContacts;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class ExpressLaneActivityTest {

	/** The phone's contacts: 张伟 13911112222, 李娜 13933334444 and 王芳 without a number. */
	public static class Contacts extends FakeContacts {
		/**
		 * Each row is given as an id, a name and a phone number. The third contact's number is
		 * null, to cover a contact without a number.
		 */
		public Contacts() {
			super(new String[][] { { "1", "张伟", "13911112222" }, { "2", "李娜", "13933334444" }, { "3", "王芳", null } });
		}
	}

	@Test
	public void invitesAContactFromThePhone() throws Exception {
		// The fake provider is registered under the contacts authority before the activity is
		// built, so the activity's contact queries read these three rows.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
		invite.findViewById(R.id.btn_express_lane).performClick();
		Intent intent = shadowOf(invite).getNextStartedActivity();
		ExpressLaneActivity screen = Robolectric.buildActivity(ExpressLaneActivity.class, intent).setup().get();

		ListView list = (ListView) screen.findViewById(R.id.list_friends);
		// Contacts load asynchronously. Waiting for all three, including the contact without a
		// number, ensures that row 2 exists below.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("李娜", text(row, R.id.txt_contactitem_name));
		assertEquals("13933334444", text(row, R.id.txt_contactitem_phonenumber));
		// 王芳's row, drawn again in a row that showed a number, shows none
		assertEquals("", text(list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list), R.id.txt_contactitem_phonenumber));
		// Clicks the second row, at position 1 with id 1.
		list.performItemClick(row, 1, 1);
		// A fresh view for position 1, built without a convertView, still shows the box checked.
		// This shows the selection is kept by the adapter, not only by the clicked view.
		assertTrue(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.chk_select)).isChecked());

		screen.findViewById(R.id.linear_title_state).performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13933334444", sms.getDestinationAddress());
		// The carrier text is expected because InviteFriendsActivity was left on its default
		// choice before the express-lane button was clicked.
		assertEquals(InviteFriendsActivityTest.CARRIER_TEXT, sms.getText());
		assertTrue(screen.isFinishing());
	}
}
