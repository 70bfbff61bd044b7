/*
 * Robolectric tests of the order detail screen, opened by clicking a row on the order query screen
 * or straight from an intent with "orderId" and "queryType". Orders are set up on the test server
 * with CargoCalls and OrderFixtures after a login. The detail helper waits until the state text is
 * filled before any check. Tests cover waiting, confirming, refusing and cancelling, then the
 * server's refusals: another user's order, an order answered twice, and a cancel the current
 * status does not allow; a success shows as result code 200.
 */
package com.pelvetro.shippers.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvetro.shippers.CargoCalls;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

	/**
	 * Owner of the orders in most tests; OTHER owns the order that PHONE must not see.
	 */
	private static final String PHONE = "13700070011";
	private static final String OTHER = "13700070012";

	private static String text(OrderDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	private static boolean shown(OrderDetailActivity detail, int id) {
		return detail.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Clicks the list's row holding the word (once listed) and returns the intent it starts. */
	private static Intent open(OrderQueryActivity query, int listId, String word) throws Exception {
		// Waits until the word is listed before reading the row index, which is valid only after
		// that.
		OrderQueryActivityTest.row(query, listId, word);
		ListView list = (ListView) query.findViewById(listId);
		int row = OrderFixtures.rowOf(list, word);
		// The row index is passed as both position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent next = shadowOf(query).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	private static OrderDetailActivity detail(Intent intent) throws Exception {
		final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		// An empty state text means the detail has not loaded yet.
		TestSupport.waitFor(() -> text(detail, R.id.txt_order_state).length() > 0);
		return detail;
	}

	@Test
	public void opensAnOrderWaitingForTheOwner() throws Exception {
		TestSupport.logIn(PHONE, "pass7011");
		OrderFixtures.askOwner(PHONE, CargoCalls.publishCommon(PHONE, "等车主的大米"), OrderFixtures.vehicle());
		// Opened with the extra "repeat" set to 2; the order is then found in list_waiting_owenr.
		OrderQueryActivity query = Robolectric.buildActivity(OrderQueryActivity.class, new Intent().putExtra("repeat", 2)).setup().get();
		final OrderDetailActivity detail = detail(open(query, R.id.list_waiting_owenr, "等车主的大米"));
		assertEquals("待接单", text(detail, R.id.txt_order_state));
		assertEquals("张三", text(detail, R.id.txt_consignor));
		assertEquals("李四", text(detail, R.id.txt_consignee));
		assertEquals("天津市和平区南京路1号", text(detail, R.id.txt_receiving_address));
		assertEquals("5000 公斤", text(detail, R.id.txt_weightorvolume));
		assertTrue(text(detail, R.id.txt_License_number).startsWith("京C7"));
		assertEquals("普通订单", text(detail, R.id.txt_order_type));
		assertTrue(shown(detail, R.id.txt_countdown));
		// The confirm countdown starts under ten minutes, "00:09:" plus the seconds.
		TestSupport.waitFor(() -> text(detail, R.id.txt_countdown).startsWith("剩余确认时间: 00:09:"));
		// While waiting for the owner neither the two-button bar nor the single button shows.
		assertFalse(shown(detail, R.id.linear_order_button));
		assertFalse(shown(detail, R.id.order_detail_single_btn));
	}

	@Test
	public void confirmsAnOrderWaitingForMe() throws Exception {
		TestSupport.logIn(PHONE, "pass7011");
		long cargo = CargoCalls.publishCommon(PHONE, "待我确认的面粉");
		long vehicle = OrderFixtures.vehicle();
		// Two intent orders for one cargo; the first one's id is kept to check at the end that it
		// was cancelled.
		long cancelled = TestSupport.server().addIntentOrderForShipper(PHONE, cargo, vehicle);
		TestSupport.server().addIntentOrderForShipper(PHONE, cargo, vehicle);
		OrderQueryActivity query = Robolectric.buildActivity(OrderQueryActivity.class).setup().get();
		final OrderDetailActivity detail = detail(open(query, R.id.list_waiting_me, "待我确认的面粉"));
		assertEquals("待确认", text(detail, R.id.txt_order_state));
		assertTrue(shown(detail, R.id.linear_order_button));

		detail.findViewById(R.id.btn_right).performClick();
		// Result code 200 is set once the confirm answer arrives, so it is the signal to go on.
		TestSupport.waitFor(() -> shadowOf(detail).getResultCode() == 200);
		assertEquals("订单已确认", text(detail, R.id.txt_order_state));
		assertFalse(shown(detail, R.id.linear_order_button));
		// Confirming opens the result screen.
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ResultConfirmOrderActivity.class.getName(), next.getComponent().getClassName());

		// "back to home" closes the order screens; the order is now a current one
		ResultConfirmOrderActivity result = Robolectric.buildActivity(ResultConfirmOrderActivity.class, next).setup().get();
		result.findViewById(R.id.result_confirm_order_btn).performClick();
		// "Back to home" on the result screen finishes it together with the detail and the query
		// screen.
		assertTrue(detail.isFinishing() && query.isFinishing() && result.isFinishing());
		query = Robolectric.buildActivity(OrderQueryActivity.class).setup().get();
		query.findViewById(R.id.txt_current_order).performClick();
		// Opening the current orders tab lists the confirmed order as "接单中".
		assertTrue(OrderQueryActivityTest.row(query, R.id.listview_current_order, "待我确认的面粉").contains("接单中"));

		// the carrier's earlier intent order for this cargo is cancelled: nothing to confirm or refuse
		OrderDetailActivity other = detail(new Intent().putExtra("orderId", String.valueOf(cancelled)).putExtra("queryType", "intentOrder4Shipper"));
		// This order is opened straight from an intent, as "orderId" text with "queryType"
		// "intentOrder4Shipper".
		assertEquals("已取消", text(other, R.id.txt_order_state));
		assertFalse(shown(other, R.id.linear_order_button));
		// A cancelled order shows neither the buttons nor the countdown.
		assertFalse(shown(other, R.id.txt_countdown));
	}

	@Test
	public void refusesAnOrderWaitingForMe() throws Exception {
		TestSupport.logIn(PHONE, "pass7011");
		TestSupport.server().addIntentOrderForShipper(PHONE, CargoCalls.publishCommon(PHONE, "待我拒绝的棉花"), OrderFixtures.vehicle());
		OrderQueryActivity query = Robolectric.buildActivity(OrderQueryActivity.class).setup().get();
		Intent opened = open(query, R.id.list_waiting_me, "待我拒绝的棉花");
		final OrderDetailActivity detail = detail(opened);

		detail.findViewById(R.id.btn_left).performClick();
		TestSupport.waitFor(() -> shadowOf(detail).getResultCode() == 200);
		assertEquals("订单已拒绝", text(detail, R.id.txt_order_state));
		assertFalse(shown(detail, R.id.linear_order_button));
		// Refusing, unlike confirming, starts no other screen.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());

		// the list reloads on the detail's result
		shadowOf(query).receiveResult(opened, 200, null);
		// receiveResult delivers result 200 to the query screen with the intent that opened the
		// detail.
		assertTrue(OrderQueryActivityTest.row(query, R.id.list_waiting_me, "待我拒绝的棉花|已拒绝").contains("已拒绝"));
	}

	@Test
	public void cancelsACurrentOrder() throws Exception {
		TestSupport.logIn(PHONE, "pass7011");
		OrderFixtures.currentOrder(PHONE, "要取消的煤炭");
		OrderQueryActivity query = Robolectric.buildActivity(OrderQueryActivity.class).setup().get();
		// Switches to the current orders tab before its list is searched.
		query.findViewById(R.id.txt_current_order).performClick();
		Intent opened = open(query, R.id.listview_current_order, "要取消的煤炭");
		final OrderDetailActivity detail = detail(opened);
		assertEquals("已接单", text(detail, R.id.txt_order_state));
		assertTrue(shown(detail, R.id.order_detail_single_btn));

		detail.findViewById(R.id.order_detail_single_btn).performClick();
		// Cancelling asks first; the dialog's positive button goes ahead.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> detail.isFinishing());
		// The screen finishes with result 200.
		assertEquals(200, shadowOf(detail).getResultCode());

		shadowOf(query).receiveResult(opened, 200, null);
		final ListView current = (ListView) query.findViewById(R.id.listview_current_order);
		// The query screen reloads on the result until the cancelled order leaves the current
		// list.
		TestSupport.waitFor(() -> OrderFixtures.rowOf(current, "要取消的煤炭") < 0);
		query.findViewById(R.id.txt_history_order).performClick();
		// The cancelled order moves to the history list marked "货主已取消".
		assertTrue(OrderQueryActivityTest.row(query, R.id.listview_history_order, "要取消的煤炭").contains("货主已取消"));
		OrderDetailActivity history = detail(open(query, R.id.listview_history_order, "要取消的煤炭"));
		assertEquals("已取消", text(history, R.id.txt_order_state));
		assertFalse(shown(history, R.id.order_detail_single_btn));
	}

	@Test
	public void refusalsAreShown() throws Exception {
		// another user's intent order
		TestSupport.logIn(OTHER, "pass7012");
		// The order is created while OTHER is logged in; PHONE logs in next and asks for it.
		long others = TestSupport.server().addIntentOrderForShipper(OTHER, CargoCalls.publishCommon(OTHER, "别人的钢管"), OrderFixtures.vehicle());
		TestSupport.logIn(PHONE, "pass7011");
		final OrderDetailActivity foreign = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("orderId", String.valueOf(others)).putExtra("queryType", "intentOrder4Shipper")).setup().get();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The server answers as if the order did not exist, and the screen offers no buttons.
		assertEquals("查询订单详情失败,失败原因是订单不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(foreign, R.id.linear_order_button));

		// an intent order answered twice (open from the list and from its message)
		TestSupport.server().addIntentOrderForShipper(PHONE, CargoCalls.publishCommon(PHONE, "答复两次的木板"), OrderFixtures.vehicle());
		OrderQueryActivity query = Robolectric.buildActivity(OrderQueryActivity.class).setup().get();
		Intent opened = open(query, R.id.list_waiting_me, "答复两次的木板");
		final OrderDetailActivity first = detail(opened);
		// Two detail screens load the same order, as if opened twice; the first one confirms it.
		final OrderDetailActivity second = detail(opened);
		first.findViewById(R.id.btn_right).performClick();
		TestSupport.waitFor(() -> shadowOf(first).getResultCode() == 200);
		second.findViewById(R.id.btn_left).performClick();
		// The second screen still shows its buttons, but refuse and then confirm are both turned
		// down as already handled.
		TestSupport.waitFor(() -> "货主拒绝订单失败,原因是该订单已处理".equals(ShadowToast.getTextOfLatestToast()));
		second.findViewById(R.id.btn_right).performClick();
		TestSupport.waitFor(() -> "货主确认订单失败,原因是该订单已处理".equals(ShadowToast.getTextOfLatestToast()));

		// a cancel after the carrier has picked the goods up
		long order = OrderFixtures.currentOrder(PHONE, "已提货的沙子");
		// Opened straight from an intent with "queryType" "currentOrder".
		final OrderDetailActivity detail = detail(new Intent().putExtra("orderId", String.valueOf(order)).putExtra("queryType", "currentOrder"));
		// The status changes on the server after the screen has loaded, so the cancel button still
		// shows but the server refuses it with "转运中".
		TestSupport.server().setOrderStatus(order, 2);
		detail.findViewById(R.id.order_detail_single_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> "更新订单订单状态失败,失败原因是当前订单状态（转运中）不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
		// A refused cancel leaves the screen open.
		assertFalse(detail.isFinishing());
	}
}
