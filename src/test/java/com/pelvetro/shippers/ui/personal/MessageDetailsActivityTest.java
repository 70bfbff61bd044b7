/*
 * Tests MessageDetailsActivity, which opens either from an InstationMessage taken from
 * UserMessageActivity's list or from a pushed JSON string in the content extra. Tests seed the
 * stub server so that each message subtype exists, then collect the messages by subtype with
 * messages. The open, follow and followAfterReply helpers check the title and the txt_one label,
 * then the screen that a click starts and its extras. The tests cover order messages,
 * certification messages, an intent order answered while a message still shows, and back
 * navigation, which depends on whether HomeActivity is still alive.
 */
package com.pelvetro.shippers.ui.personal;

import static com.pelvetro.shippers.ui.personal.UserMessageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto;
import com.pelvetro.shippers.stubserver.BackendServer;
import com.pelvetro.shippers.tools.FileUtils;
import com.pelvetro.shippers.ui.common.VehiclePublishDetailActivity;
import com.pelvetro.shippers.ui.goods.CargoAuctionListActivity;
import com.pelvetro.shippers.ui.home.HomeActivity;
import com.pelvetro.shippers.ui.order.OrderDetailActivity;
import com.pelvetro.shippers.ui.personal.authentication.EnterpriseAuthActivity;
import com.pelvetro.shippers.ui.personal.authentication.EnterpriseDetailActivity;
import com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivity;
import com.pelvetro.shippers.ui.personal.authentication.PersonalDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailsActivityTest {

	@Test
	public void eachOrderMessageLeadsToItsScreen() throws Exception {
		String phone = "13700090011";
		TestSupport.logIn(phone, "abc123");
		BackendServer server = TestSupport.server();
		// Two cargos are published with different first arguments. The second one later receives
		// the bid and leads to CargoAuctionListActivity.
		long common = UserCalls.publishCargo(phone, 1, "水泥");
		long auction = UserCalls.publishCargo(phone, 2, "木材");
		long offered = UserCalls.vehicle("甲", "新A90011");
		long recommended = UserCalls.vehicle("乙", "新A90012");
		long ordered = UserCalls.vehicle("丙", "新A90013");
		// The seeding below must yield six order messages with six distinct subtypes, because
		// messages checks both the count and that no subtype repeats.
		long rpoId = server.addIntentOrderForShipper(phone, common, offered);
		server.recommendVehicle(phone, recommended);
		long orderId = server.acceptIntentOrder(UserCalls.sendIntentOrder(phone, common, ordered));
		server.setOrderStatus(orderId, 2);
		server.setOrderStatus(orderId, 3);
		server.addBid(auction, "李强", "京AD3721", 2000, 3600);
		// Each subtype must map to a distinct screen.
		Map<Integer, InstationMessage> bySub = messages(false, 6);

		MessageDetailsActivity detail = open(bySub.get(1), "进行确认");
		detail.findViewById(R.id.txt_one).performClick();
		// Subtype 1 starts its screen for a result with request code 200 and passes the offered
		// intent order's rpoId.
		ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(200, forResult.requestCode);
		assertOrder(forResult.intent, String.valueOf(rpoId), "intentOrder4Shipper");

		Intent intent = follow(bySub.get(2), "查看车辆详情", VehiclePublishDetailActivity.class);
		// The recommended vehicle's id is passed as a long extra.
		assertEquals(recommended, intent.getLongExtra("vehicleResourceId", 0));
		assertOrder(follow(bySub.get(3), "查看订单详情", OrderDetailActivity.class), String.valueOf(orderId), "currentOrder");
		// Subtypes 3 and 6 both ask for currentOrder, and subtype 4 asks for historyOrder, all for
		// the same order. So queryType follows the message's subtype, not the order's status,
		// which is already 3 by then.
		assertOrder(follow(bySub.get(6), "查看订单详情", OrderDetailActivity.class), String.valueOf(orderId), "currentOrder");
		assertOrder(follow(bySub.get(4), "查看订单详情", OrderDetailActivity.class), String.valueOf(orderId), "historyOrder");
		assertEquals(String.valueOf(auction), follow(bySub.get(5), "查看详情", CargoAuctionListActivity.class).getStringExtra("cargoId"));
	}

	@Test
	public void certificationMessagesLeadToTheDetailOrToCertifyingAgain() throws Exception {
		String phone = "13700090012";
		TestSupport.logIn(phone, "abc123");
		BackendServer server = TestSupport.server();
		// Four certification submissions are reviewed in turn: the first two pass, and the last
		// two are rejected with a reason each. This gives the four system messages, subtypes 1 to
		// 4, used below.
		UserCalls.certify(phone, false, false);
		server.reviewCertification(phone, true, null);
		UserCalls.certify(phone, true, true);
		server.reviewCertification(phone, true, null);
		UserCalls.certify(phone, true, true);
		server.reviewCertification(phone, false, "营业执照不清晰");
		UserCalls.certify(phone, false, false);
		server.reviewCertification(phone, false, "身份证照片不清晰");
		// as a user comes to the messages: through the personal centre, which refreshes the cached status
		Robolectric.buildActivity(PersonalActivity.class).setup();
		TestSupport.waitFor(() -> Integer.valueOf(3).equals(
				((UserinfoResponseDto) FileUtils.getObject(org.robolectric.RuntimeEnvironment.getApplication(), "userinfo"))
						.getRetBodyDto().getRoleInfo().getStatus()));
		Map<Integer, InstationMessage> bySub = messages(true, 4);

		// Subtype 3 leads to the personal detail and subtype 1 to the enterprise detail, both with
		// action 1.
		assertEquals("1", follow(bySub.get(3), "查看认证详情", PersonalDetailActivity.class).getAction());
		assertEquals("1", follow(bySub.get(1), "查看认证详情", EnterpriseDetailActivity.class).getAction());
		assertEquals("您的个人货主认证未通过审核，原因：身份证照片不清晰",
				text(open(bySub.get(4), "重新认证").getWindow().getDecorView(), R.id.txt_message));
		// Re-certifying waits for a server reply before starting the form. The helper therefore
		// polls, and then checks for status code 300 and the earlier submission in the extras.
		Intent intent = followAfterReply(bySub.get(4), "重新认证", PersonalAuthActivity.class);
		assertEquals(300, intent.getIntExtra("Statuscode", 0));
		assertNotNull(intent.getSerializableExtra("personalInfo"));
		intent = followAfterReply(bySub.get(2), "重新认证", EnterpriseAuthActivity.class);
		assertEquals(300, intent.getIntExtra("Statuscode", 0));
		assertNotNull(intent.getSerializableExtra("enterpriseInfo"));

		// "进入个人中心" closes the message screens, back to the personal centre
		UserMessageActivity list = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
		MessageDetailsActivity detail = open(bySub.get(3), "查看认证详情");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.txt_two).getVisibility());
		assertEquals("进入个人中心", text(detail.getWindow().getDecorView(), R.id.txt_two));
		detail.findViewById(R.id.txt_two).performClick();
		assertTrue(detail.isFinishing());
		assertTrue(list.isFinishing());
	}

	@Test
	public void anAnsweredIntentOrderCanNoLongerBeConfirmed() throws Exception {
		String phone = "13700090013";
		TestSupport.logIn(phone, "abc123");
		long rpoId = TestSupport.server().addIntentOrderForShipper(phone, UserCalls.publishCargo(phone, 1, "饮料"),
				UserCalls.vehicle("丁", "新A90014"));
		InstationMessage message = messages(false, 1).get(1);
		MessageDetailsActivity waiting = open(message, "进行确认");
		// Gives the detail time to query the order's state. The order is still unanswered, so the
		// button stays enabled.
		TestSupport.idleFor(1500);
		assertTrue(waiting.findViewById(R.id.txt_one).isEnabled());

		// Once the shipper confirms, a newly opened detail for the same message ends up with its
		// button disabled. The check is asynchronous, hence the polling.
		UserCalls.confirmIntentOrder(phone, rpoId);
		MessageDetailsActivity answered = open(message, "进行确认");
		TestSupport.waitFor(() -> !answered.findViewById(R.id.txt_one).isEnabled());
	}

	@Test
	public void backFromAPushedMessageGoesHomeWhenHomeIsGone() throws Exception {
		// imParameter holds a nested JSON string, hence the escaped quotes.
		String pushed = "{\"imType\":2,\"imSubType\":2,\"imBusinessName\":\"车源推荐\",\"imDesc\":\"有新的车源\","
				+ "\"imParameter\":\"{\\\"rpdtId\\\":901}\"}";
		// While HomeActivity is alive, back only finishes the detail screen and starts nothing.
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class,
				new Intent().putExtra("content", pushed)).setup().get();
		assertEquals("车源推荐", text(detail.getWindow().getDecorView(), R.id.txt_title_state));
		assertEquals("查看车辆详情", text(detail.getWindow().getDecorView(), R.id.txt_one));
		detail.findViewById(R.id.btn_back).performClick();
		assertTrue(detail.isFinishing());
		assertNull(shadowOf(detail).getNextStartedActivity());

		// a re-certification pushed before any user info is cached: the button stays off
		detail = Robolectric.buildActivity(MessageDetailsActivity.class, new Intent().putExtra("content",
				"{\"imType\":1,\"imSubType\":4,\"imBusinessName\":\"认证审核未通过\"}")).setup().get();
		assertEquals("重新认证", text(detail.getWindow().getDecorView(), R.id.txt_one));
		assertFalse(detail.findViewById(R.id.txt_one).isEnabled());

		// After the home screen is finished, back from a pushed message starts HomeActivity.
		home.finish();
		detail = Robolectric.buildActivity(MessageDetailsActivity.class, new Intent().putExtra("content", pushed)).setup().get();
		detail.findViewById(R.id.btn_back).performClick();
		assertTrue(detail.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/** The messages of the orders or the system tab, as the list shows them, by subtype. */
	private static Map<Integer, InstationMessage> messages(boolean system, int count) throws Exception {
		// Builds a fresh message list each time, so it reflects everything the server holds at the
		// moment of the call.
		UserMessageActivity screen = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
		if (system) {
			screen.findViewById(R.id.txt_system_message).performClick();
			// After switching to the system tab, a short idle lets the switch run before the count
			// wait, so the count is read from the system list.
			TestSupport.idleFor(100);
		}
		ListView list = (ListView) screen.findViewById(R.id.list_orders_message);
		// The count must match exactly, so a wait for six items cannot stop early on a partly
		// loaded list.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == count);
		Map<Integer, InstationMessage> bySub = new HashMap<>();
		for (int n = 0; n < count; n++) {
			InstationMessage m = (InstationMessage) list.getAdapter().getItem(n);
			// System messages must have type 1, and order messages type 2.
			assertEquals(system ? 1 : 2, m.getImType().intValue());
			bySub.put(m.getImSubType(), m);
		}
		// A repeated subtype would overwrite an entry in the map. This check catches that case.
		assertEquals(count, bySub.size());
		return bySub;
	}

	/**
	 * Opens the detail screen from a list message and checks that its title matches the message's
	 * business name and that its button shows the expected label.
	 */
	private static MessageDetailsActivity open(InstationMessage message, String label) {
		MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class,
				new Intent().putExtra("InstationMessage", message)).setup().get();
		assertEquals(message.getImBusinessName(), text(detail.getWindow().getDecorView(), R.id.txt_title_state));
		assertEquals(label, text(detail.getWindow().getDecorView(), R.id.txt_one));
		return detail;
	}

	/**
	 * Expects the click to start the next screen at once, with no server round trip in between.
	 */
	private static Intent follow(InstationMessage message, String label, Class<?> screen) {
		MessageDetailsActivity detail = open(message, label);
		detail.findViewById(R.id.txt_one).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * The asynchronous counterpart of follow: the screen starts only after a reply, so it polls.
	 * getNextStartedActivity removes the intent it returns, so the first non-null result is stored
	 * in an array that the lambda can assign to.
	 */
	private static Intent followAfterReply(InstationMessage message, String label, Class<?> screen) throws Exception {
		MessageDetailsActivity detail = open(message, label);
		assertTrue(detail.findViewById(R.id.txt_one).isEnabled());
		detail.findViewById(R.id.txt_one).performClick();
		Intent[] started = new Intent[1];
		TestSupport.waitFor(() -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/**
	 * Checks that the intent opens OrderDetailActivity with the given orderId and queryType, both
	 * passed as strings.
	 */
	private static void assertOrder(Intent intent, String orderId, String queryType) {
		assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(orderId, intent.getStringExtra("orderId"));
		assertEquals(queryType, intent.getStringExtra("queryType"));
	}
}
