/*
 * Lists a user's cargo without orders by tab on GoodsWithoutOrderActivity, opens one in the detail
 * screen, and checks behaviour while the test server is stopped. The default tab and the auction
 * tab show different cargo published with MyCargo, and the off-shelf tab is empty. Stopping the
 * server shows the failure toasts, a dismissed spinner and a detail that cannot start modify;
 * finally restarts the server for later tests.
 */
package com.pelvetro.shippers.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.ui.common.CargoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsWithoutOrderActivityTest {

	@Test
	public void listsMyCargoByTypeAndOpensOne() throws Exception {
		TestSupport.logIn("13700450011", "abc123");
		// Two cargoes use first argument 1 and one uses 2; the default tab lists the two, the
		// auction tab the third.
		long steel = MyCargo.publish("13700450011", "钢材", 1, 10);
		MyCargo.publish("13700450011", "水泥", 1, 20);
		MyCargo.publish("13700450011", "木材", 2, 8);

		GoodsWithoutOrderActivity screen = Robolectric.buildActivity(GoodsWithoutOrderActivity.class).setup().get();
		assertEquals("无订单货源", MyCargo.text(screen, R.id.txt_title_state));
		final ListView list = (ListView) screen.findViewById(R.id.listview_goods_without_order);
		TestSupport.waitFor(() -> MyCargo.rows(list).size() == 2);
		TestSupport.idleFor(500);// the list is asked for twice on start
		List<String> rows = MyCargo.rows(list);
		// 水泥, published after 钢材, is row 0, with date, time, name, origin and destination.
		assertTrue(rows.get(0), rows.get(0).matches("[0-9]{2}/[0-9]{2} [0-9]{2}:[0-9]{2} 水泥 +北京市东城区 +上海市黄浦区"));
		assertTrue(rows.get(1), rows.get(1).contains("钢材"));

		MyCargo.tapRow(list, "钢材");
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(CargoDetailActivity.class.getName(), open.getComponent().getClassName());
		// The detail gets tab common and status publication from the list.
		assertEquals("common", open.getStringExtra("cargoType"));
		assertEquals("publication", open.getStringExtra("cargoStatus"));
		CargoDetailActivity detail = Robolectric.buildActivity(CargoDetailActivity.class, open).setup().get();
		TestSupport.waitFor(() -> MyCargo.text(detail, R.id.txt_goods_name).length() > 0);
		assertEquals(String.valueOf(steel), MyCargo.text(detail, R.id.txt_goods_code));
		assertEquals("钢材", MyCargo.text(detail, R.id.txt_goods_name));

		screen.findViewById(R.id.txt_auction_goods).performClick();
		TestSupport.waitFor(() -> MyCargo.rows(list).size() == 1);
		assertTrue(MyCargo.rows(list).get(0).contains("木材"));

		screen.findViewById(R.id.txt_offStatck).performClick();
		TestSupport.waitFor(() -> MyCargo.rows(list).isEmpty());
		// An empty tab also shows this toast with the 0-row count.
		assertEquals("查询无订单货源列表结果为0条数据,请稍后再试!", ShadowToast.getTextOfLatestToast());

		// the server out of reach: the list takes its spinner away, and a detail that got nothing can't be modified
		TestSupport.server().stop();
		try {
			screen.findViewById(R.id.txt_publishing).performClick();
			AlertDialog spinner = ShadowAlertDialog.getLatestAlertDialog();
			CargoDetailActivity unreached = Robolectric.buildActivity(CargoDetailActivity.class, open).setup().get();
			// Waits for both toasts: the list's query failure and the detail's network message.
			TestSupport.waitFor(() -> ShadowToast.showedToast("查询无订单货源列表查询失败, 建议重新登录再次操作.")
					&& ShadowToast.showedToast(AppConstants.NETWORKSTATE));
			// The list's loading dialog is dismissed after its query fails.
			assertFalse(spinner.isShowing());
			unreached.findViewById(R.id.mobify_goods_btn).performClick();
			// With nothing loaded, modify starts no screen.
			assertNull(shadowOf(unreached).getNextStartedActivity());
		} finally {
			TestSupport.server().start();
		}
	}
}
