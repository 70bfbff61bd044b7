/*
 * Follows an auction cargo from its detail to the bid list, the winning choice and the result
 * screen, then checks which cargo stays in the auction tab. Bids are added straight to the test
 * server with addBid, and each screen is built from the intent Robolectric recorded for the
 * previous one. winner finds the choose button in the laid-out row showing a given plate.
 * Asynchronous replies are awaited with TestSupport.waitFor, and peekNextStartedActivity checks
 * for a start without consuming it.
 */
package com.pelvetro.shippers.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.ui.common.CargoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CargoAuctionListActivityTest {

	@Test
	public void twoCarriersBidAndTheCheaperWins() throws Exception {
		TestSupport.logIn("13700450031", "abc123");
		// Two cargoes go to the same account; only the first gets bids, and the second must remain
		// listed once the first has a winner.
		long id = MyCargo.publish("13700450031", "木材", 2, 8);
		MyCargo.publish("13700450031", "竹材", 2, 5);
		// The last argument 3600 goes with a timer close to one hour below, while 0 in the next
		// test goes with an expired one.
		TestSupport.server().addBid(id, "王师傅", "京AD3721", 5200, 3600);
		TestSupport.server().addBid(id, "刘师傅", "京A45012", 4800, 3600);

		CargoDetailActivity detail = openDetail(id);
		assertEquals("2人", MyCargo.text(detail, R.id.txt_goods_auction_sum));
		detail.findViewById(R.id.btn_goods_auction_click).performClick();
		// The bid count button starts CargoAuctionListActivity.
		Intent bids = shadowOf(detail).getNextStartedActivity();
		assertEquals(CargoAuctionListActivity.class.getName(), bids.getComponent().getClassName());

		CargoAuctionListActivity screen = Robolectric.buildActivity(CargoAuctionListActivity.class, bids).setup().get();
		assertEquals("竞价详情", MyCargo.text(screen, R.id.txt_title_state));
		final ListView list = (ListView) screen.findViewById(R.id.cargo_auction_listview);
		TestSupport.waitFor(() -> MyCargo.rows(list).size() == 2);
		List<String> rows = MyCargo.rows(list);
		assertTrue(rows.get(0), rows.get(0).contains("车主: 王师傅") && rows.get(0).contains("京AD3721") && rows.get(0).contains("5200"));
		// the vehicle on offer with that plate gives the bid's size, in metres once
		assertTrue(rows.get(0), rows.get(0).contains("9.6*2.3*2.5  米 ") && !rows.get(0).contains("米  米"));
		assertTrue(rows.get(1), rows.get(1).contains("车主: 刘师傅") && rows.get(1).contains("京A45012") && rows.get(1).contains("4800"));
		// The pattern accepts 00:50:00 through 00:59:59 or 01:00:00, leaving room for the seconds
		// the test takes.
		assertTrue(MyCargo.text(screen, R.id.tv_cargo_auction_timer),
				MyCargo.text(screen, R.id.tv_cargo_auction_timer).matches("竞价倒计时：00:5[0-9]:[0-9]{2}|竞价倒计时：01:00:00"));

		// Chooses the cheaper bid, 4800 against 5200.
		winner(list, "京A45012").performClick();
		TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent result = shadowOf(screen).getNextStartedActivity();
		assertEquals(CargoAutionResultActivity.class.getName(), result.getComponent().getClassName());
		CargoAutionResultActivity done = Robolectric.buildActivity(CargoAutionResultActivity.class, result).setup().get();
		assertEquals("竞价结果", MyCargo.text(done, R.id.txt_title_state));
		assertEquals("京A45012", MyCargo.text(done, R.id.auction_select_vehicle_plate));

		// the cargo has its vehicle: it leaves the auction list of my cargo, the other stays
		GoodsWithoutOrderActivity mine = Robolectric.buildActivity(GoodsWithoutOrderActivity.class).setup().get();
		// The default tab is empty, so its toast reports 0 rows; waiting for it and idling 500 ms
		// lets the start queries finish before the tab changes.
		TestSupport.waitFor(() -> "查询无订单货源列表结果为0条数据,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
		TestSupport.idleFor(500);
		mine.findViewById(R.id.txt_auction_goods).performClick();
		final ListView left = (ListView) mine.findViewById(R.id.listview_goods_without_order);
		TestSupport.waitFor(() -> MyCargo.rows(left).size() == 1);
		// Only the cargo without a winner, 竹材, remains in the auction tab.
		assertTrue(MyCargo.rows(left).get(0), MyCargo.rows(left).get(0).contains("竹材"));
	}

	@Test
	public void anEndedAuctionShowsExpiredAndASecondChoiceIsRefused() throws Exception {
		TestSupport.logIn("13700450032", "abc123");
		long id = MyCargo.publish("13700450032", "石材", 2, 30);
		// Bids with last argument 0 make the timer read expired.
		TestSupport.server().addBid(id, "王师傅", "京A45021", 6100, 0);
		TestSupport.server().addBid(id, "刘师傅", "京A45022", 5900, 0);
		Intent bids = new Intent(RuntimeEnvironment.getApplication(), CargoAuctionListActivity.class).putExtra("cargoId", "" + id);
		CargoAuctionListActivity screen = Robolectric.buildActivity(CargoAuctionListActivity.class, bids).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.cargo_auction_listview);
		TestSupport.waitFor(() -> MyCargo.rows(list).size() == 2);
		TestSupport.waitFor(() -> "竞价倒计时：  已过期".equals(MyCargo.text(screen, R.id.tv_cargo_auction_timer)));

		winner(list, "京A45021").performClick();
		TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		// Consumes the result screen's intent so the final null check sees only new starts.
		shadowOf(screen).getNextStartedActivity();
		winner(list, "京A45022").performClick();
		TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("竞价货源选择中标车源失败"));
		assertEquals("竞价货源选择中标车源失败,原因是该货源已成交或已下架", ShadowToast.getTextOfLatestToast());
		// The refused second choice started no screen.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	private static CargoDetailActivity openDetail(long id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoDetailActivity.class)
				.putExtra("cargoType", "auction").putExtra("cargoStatus", "publication").putExtra("overflag", false)
				.putExtra("cargoId", "" + id).putExtra("actionType", "published");
		CargoDetailActivity detail = Robolectric.buildActivity(CargoDetailActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> MyCargo.text(detail, R.id.txt_goods_name).length() > 0);
		return detail;
	}

	/** The 选他中标 button of the row showing the plate. */
	private static View winner(ListView list, String plate) {
		MyCargo.rows(list);
		// Only laid-out children are searched; a plate in no visible row throws an AssertionError
		// naming it.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (MyCargo.allText(row).contains(plate)) {
				return row.findViewById(R.id.zhongbiao_btn);
			}
		}
		throw new AssertionError("no bid of " + plate);
	}
}
