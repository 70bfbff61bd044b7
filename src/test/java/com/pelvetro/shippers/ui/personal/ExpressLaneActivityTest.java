package com.pelvetro.shippers.ui.personal;

import static com.pelvetro.shippers.ui.personal.UserMessageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class ExpressLaneActivityTest {

	/** The phone's contacts: 张伟 13911112222 and 李娜 13933334444. */
	public static class Contacts extends ContentProvider {
		private static final String[][] PEOPLE = { { "1", "张伟", "13911112222" }, { "2", "李娜", "13933334444" } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor c = new MatrixCursor(projection);
				for (String[] p : PEOPLE) {
					c.addRow(new Object[] { p[0], "lookup" + p[0], p[1], null, p[1] });
				}
				return c;
			}
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
					ContactsContract.CommonDataKinds.Phone.NUMBER });
			for (String[] p : PEOPLE) {
				if (p[0].equals(args[0])) {
					c.addRow(new Object[] { p[0], p[2] });
				}
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void invitesAContactFromThePhone() throws Exception {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
		invite.findViewById(R.id.btn_express_lane).performClick();
		Intent intent = shadowOf(invite).getNextStartedActivity();
		ExpressLaneActivity screen = Robolectric.buildActivity(ExpressLaneActivity.class, intent).setup().get();

		ListView list = (ListView) screen.findViewById(R.id.list_friends);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("李娜", text(row, R.id.txt_contactitem_name));
		assertEquals("13933334444", text(row, R.id.txt_contactitem_phonenumber));
		list.performItemClick(row, 1, 1);
		assertTrue(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.chk_select)).isChecked());

		screen.findViewById(R.id.linear_title_state).performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13933334444", sms.getDestinationAddress());
		assertEquals(InviteFriendsActivityTest.CARRIER_TEXT, sms.getText());
		assertTrue(screen.isFinishing());
	}
}
