/*
 * Robolectric tests of the message screen. Each test prepares the server through UserCalls and
 * TestSupport, opens the screen, and waits for the list to hold one row before reading it. Rows
 * are built with the adapter's getView, so their texts are read without laying out the list.
 * Switching tabs puts a new ListView behind the same id, so the second test looks it up again
 * after each switch. text is shared with SystemSettingsActiviryTest.
 */
package com.pelvetro.shippers.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.ui.goods.CargoAuctionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {

	@Test
	public void aBidOnMyAuctionCargoLeadsFromItsMessageToTheBidList() throws Exception {
		String phone = "13700090001";
		TestSupport.logIn(phone, "abc123");
		// Business type 2 publishes an auction cargo, which the bid below is placed on.
		long rciId = UserCalls.publishCargo(phone, 2, "钢管");
		TestSupport.server().addBid(rciId, "李强", "京AD3721", 1500, 3600);

		UserMessageActivity screen = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.list_orders_message);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("新的竞价", text(row, R.id.txt_status));
		assertEquals("李强（京AD3721）对您的货源“钢管”报价1500元", text(row, R.id.txt_message));
		// Clicks the built row at position 0; the screen must then start the details screen.
		list.performItemClick(row, 0, 0);

		Intent intent = shadowOf(screen).getNextStartedActivity();
		MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
		assertEquals("新的竞价", text(detail.getWindow().getDecorView(), R.id.txt_title_state));
		assertEquals("李强（京AD3721）对您的货源“钢管”报价1500元", text(detail.getWindow().getDecorView(), R.id.txt_message));
		assertEquals("查看详情", text(detail.getWindow().getDecorView(), R.id.txt_one));
		detail.findViewById(R.id.txt_one).performClick();
		intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(CargoAuctionListActivity.class.getName(), intent.getComponent().getClassName());
		// The cargo id travels as a String extra, hence String.valueOf.
		assertEquals(String.valueOf(rciId), intent.getStringExtra("cargoId"));
	}

	@Test
	public void eachTabListsOnlyItsKind() throws Exception {
		String phone = "13700090002";
		TestSupport.logIn(phone, "abc123");
		long rdiId = UserCalls.vehicle("马力", "新A90002");
		// The recommended vehicle must give the orders tab its one row, and the approved
		// certification the system tab its one.
		TestSupport.server().recommendVehicle(phone, rdiId);
		UserCalls.certify(phone, false, false);
		TestSupport.server().reviewCertification(phone, true, null);

		UserMessageActivity screen = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
		ListView orders = (ListView) screen.findViewById(R.id.list_orders_message);
		TestSupport.waitFor(() -> orders.getAdapter().getCount() == 1);
		assertEquals("车源推荐", text(orders.getAdapter().getView(0, null, orders), R.id.txt_status));

		screen.findViewById(R.id.txt_system_message).performClick();
		TestSupport.waitFor(() -> {
			ListView l = (ListView) screen.findViewById(R.id.list_orders_message);
			// The wait needs a new ListView instance, since the old one would still report its own
			// count.
			return l != orders && l.getAdapter().getCount() == 1;
		});
		ListView system = (ListView) screen.findViewById(R.id.list_orders_message);
		assertEquals("认证审核通过", text(system.getAdapter().getView(0, null, system), R.id.txt_status));

		screen.findViewById(R.id.txt_orders_message).performClick();
		TestSupport.waitFor(() -> {
			ListView l = (ListView) screen.findViewById(R.id.list_orders_message);
			return l != system && l.getAdapter().getCount() == 1;
		});
		ListView again = (ListView) screen.findViewById(R.id.list_orders_message);
		// Back on the orders tab, its one item must have imType 2.
		assertEquals(2, ((InstationMessage) again.getAdapter().getItem(0)).getImType().intValue());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
