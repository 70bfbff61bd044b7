/*
 * Drives OrderQueryActivity under Robolectric against the shared stub backend and checks its four
 * lists: intent orders waiting for a vehicle owner, intent orders waiting for the shipper, current
 * orders and history orders. Each test first logs a user in, then seeds orders through
 * OrderFixtures, CargoCalls and BackendServer, and only then builds the activity. The lists fill
 * asynchronously, so tests read rows through row, which polls until a goods name shows up. One
 * test checks that another user's orders stay out of the lists. Another stops the server and
 * checks that the loading dialog of each tab closes when its request fails.
 */
package com.pelvetro.shippers.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetro.shippers.CargoCalls;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.stubserver.BackendServer;
import com.pelvetro.shippers.ui.vehicle.ResultCreateOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderQueryActivityTest {

	/**
	 * Two separate shipper accounts; OTHER only seeds orders that must never appear in PHONE's
	 * lists.
	 */
	private static final String PHONE = "13700070001";
	private static final String OTHER = "13700070002";

	/** Waits until the list with this id shows a row holding the word; returns the row's text. */
	static String row(final OrderQueryActivity query, final int listId, final String word) throws Exception {
		// The list view may not exist yet and its adapter fills after a network reply, so this
		// polls until rowOf stops returning -1.
		TestSupport.waitFor(() -> query.findViewById(listId) != null && OrderFixtures.rowOf((ListView) query.findViewById(listId), word) >= 0);
		ListView list = (ListView) query.findViewById(listId);
		// Re-reads the rows after the wait, so the index from rowOf points at the row that holds
		// the word.
		return OrderFixtures.rows(list).get(OrderFixtures.rowOf(list, word));
	}

	@Test
	public void followsTheFourLists() throws Exception {
		TestSupport.logIn(PHONE, "pass7001");
		BackendServer server = TestSupport.server();
		// An intent order this shipper sends to an owner and the owner has not answered yet. It
		// belongs in the list that waits for the owner.
		OrderFixtures.askOwner(PHONE, CargoCalls.publishCommon(PHONE, "等车主的钢材"), OrderFixtures.vehicle());
		// An intent order created on the owner's side for this shipper's cargo. It belongs in the
		// list that waits for the shipper (list_waiting_me).
		server.addIntentOrderForShipper(PHONE, CargoCalls.publishCommon(PHONE, "等我确认的水泥"), OrderFixtures.vehicle());
		// An accepted intent order that stays in the current list.
		OrderFixtures.currentOrder(PHONE, "运输中的木材");
		long done = OrderFixtures.currentOrder(PHONE, "已送达的玻璃");
		// The order is stepped through status 2 and then 3. After that the test expects it in the
		// history list marked 已完成 and no longer among the current orders.
		server.setOrderStatus(done, 2);
		server.setOrderStatus(done, 3);

		// the result screen of a sent intent order leads to the list waiting for the owner
		ResultCreateOrderActivity result = Robolectric.buildActivity(ResultCreateOrderActivity.class).setup().get();
		// The result screen's button starts OrderQueryActivity. Passing that same intent to
		// buildActivity lets the new screen see whatever extras the button set.
		result.findViewById(R.id.result_create_order_btn).performClick();
		Intent next = shadowOf(result).getNextStartedActivity();
		assertEquals(OrderQueryActivity.class.getName(), next.getComponent().getClassName());
		OrderQueryActivity query = Robolectric.buildActivity(OrderQueryActivity.class, next).setup().get();
		assertEquals("待车主确认", ((TextView) query.findViewById(R.id.txt_waiting_order)).getText().toString());
		assertTrue(row(query, R.id.list_waiting_owenr, "等车主的钢材").contains("待车主确认"));

		query.findViewById(R.id.txt_current_order).performClick();
		assertTrue(row(query, R.id.listview_current_order, "运输中的木材").contains("接单中"));
		// Exactly one current row is expected, because the glass order was moved to history. The
		// counter text below must show the same count, 1.
		assertEquals(1, OrderFixtures.rows((ListView) query.findViewById(R.id.listview_current_order)).size());
		assertEquals("当前订单数(  1  )", ((TextView) query.findViewById(R.id.tv_currentorhistroy)).getText().toString());

		query.findViewById(R.id.txt_history_order).performClick();
		assertTrue(row(query, R.id.listview_history_order, "已送达的玻璃").contains("已完成"));

		// the waiting tab's popup switches to the orders waiting for me
		query.findViewById(R.id.linear_waiting_order).performClick();
		// The popup is not part of the activity's layout, so it is fetched from the application
		// shadow as the most recently shown popup window.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		TextView choice = (TextView) popup.getContentView().findViewById(R.id.txt_waiting);
		assertEquals("待我确认", choice.getText().toString());
		choice.performClick();
		// Picking 待我确认 switches the list to list_waiting_me and relabels the tab header. The
		// header check comes after the row wait, so the switch has finished by then.
		assertTrue(row(query, R.id.list_waiting_me, "等我确认的水泥").contains("待确认"));
		assertEquals("待我确认", ((TextView) query.findViewById(R.id.txt_waiting_order)).getText().toString());
	}

	@Test
	public void anotherUsersOrdersStayOutOfMyLists() throws Exception {
		// OTHER seeds its orders while logged in, and only then PHONE logs in and seeds one order
		// of its own.
		TestSupport.logIn(OTHER, "pass7002");
		TestSupport.server().addIntentOrderForShipper(OTHER, CargoCalls.publishCommon(OTHER, "别人的化肥"), OrderFixtures.vehicle());
		OrderFixtures.currentOrder(OTHER, "别人的砖块");
		TestSupport.logIn(PHONE, "pass7001");
		TestSupport.server().addIntentOrderForShipper(PHONE, CargoCalls.publishCommon(PHONE, "我的瓷砖"), OrderFixtures.vehicle());
		OrderQueryActivity query = Robolectric.buildActivity(OrderQueryActivity.class).setup().get();
		// Waits for PHONE's own row before the negative check, so an empty, still-loading list
		// cannot pass it.
		row(query, R.id.list_waiting_me, "我的瓷砖");
		assertFalse(OrderFixtures.rows((ListView) query.findViewById(R.id.list_waiting_me)).toString().contains("别人的"));
		query.findViewById(R.id.txt_current_order).performClick();
		// PHONE has no current orders, so there is no row to wait for. The non-empty counter text
		// is used as the sign that the current list has loaded.
		TestSupport.waitFor(() -> query.findViewById(R.id.tv_currentorhistroy) != null
				&& ((TextView) query.findViewById(R.id.tv_currentorhistroy)).getText().length() > 0);
		assertFalse(OrderFixtures.rows((ListView) query.findViewById(R.id.listview_current_order)).toString().contains("别人的"));
	}

	@Test
	public void aListThatCannotBeLoadedClosesItsLoadingDialog() throws Exception {
		TestSupport.logIn(PHONE, "pass7001");
		BackendServer server = TestSupport.server();
		// With the server stopped, every list request fails. The finally block restarts the server
		// because later tests share the same instance.
		server.stop();
		try {
			OrderQueryActivity query = Robolectric.buildActivity(OrderQueryActivity.class).setup().get();
			loadingCloses();
			query.findViewById(R.id.txt_current_order).performClick();
			loadingCloses();
			query.findViewById(R.id.txt_history_order).performClick();
			loadingCloses();
			// A separately built activity with the repeat extra set to 2 opens its own loading
			// dialog, and that dialog must close too.
			Robolectric.buildActivity(OrderQueryActivity.class, new Intent().putExtra("repeat", 2)).setup();
			loadingCloses();
		} finally {
			server.start();
		}
	}

	/** Waits until the loading dialog that the list just shown opened is closed. */
	private static void loadingCloses() throws Exception {
		// Runs pending main-thread work first, so the dialog opened by the latest load is the one
		// that getLatestAlertDialog returns.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		TestSupport.waitFor(() -> !loading.isShowing());
	}
}
