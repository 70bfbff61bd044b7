/*
 * Drives the cargo detail screen through modify, delist and refused delist, together with the
 * publish, list and result screens it starts or returns to. Cargo is published through MyCargo
 * helpers for a freshly logged-in phone, and each next screen is built from the intent Robolectric
 * recorded for the previous one, so extras pass as the app sets them. Server replies arrive
 * asynchronously, so each step that depends on one waits with TestSupport.waitFor before
 * asserting. open builds a detail as the my-cargo list would and returns once the goods name has
 * loaded.
 */
package com.pelvetro.shippers.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.ui.goods.GoodsWithoutOrderActivity;
import com.pelvetro.shippers.ui.goods.MyCargo;
import com.pelvetro.shippers.ui.goods.PublishGoodsActivity;
import com.pelvetro.shippers.ui.goods.PublishGoodsSecondStepActivity;
import com.pelvetro.shippers.ui.goods.ResultPublishGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CargoDetailActivityTest {

	@Test
	public void modifyKeepsTheCargoAndShowsTheNewWeight() throws Exception {
		TestSupport.logIn("13700450021", "abc123");
		// The last argument is the weight the first publish screen shows as 10.0 吨.
		long id = MyCargo.publishWithPhoto("13700450021", "钢材", 1, 10);
		CargoDetailActivity detail = open(id, "common");
		detail.findViewById(R.id.mobify_goods_btn).performClick();
		// Modify starts PublishGoodsActivity with actionType modify; building the first screen
		// from that intent makes it load the existing cargo's fields.
		Intent modify = shadowOf(detail).getNextStartedActivity();
		assertEquals(PublishGoodsActivity.class.getName(), modify.getComponent().getClassName());
		assertEquals("modify", modify.getStringExtra("actionType"));

		PublishGoodsActivity first = Robolectric.buildActivity(PublishGoodsActivity.class, modify).setup().get();
		assertEquals("钢材", MyCargo.text(first, R.id.publish_goodsName));
		assertEquals("建材", MyCargo.text(first, R.id.publish_goodsType));
		assertEquals("10.0  吨", MyCargo.text(first, R.id.publish_goodsSizeWeight));
		assertEquals("3800", MyCargo.text(first, R.id.publish_transferPrice));
		assertEquals("北京市北京市东城区王府井停车场", MyCargo.text(first, R.id.publish_fromArea_new));
		first.findViewById(R.id.publish_goodsSizeWeight).performClick();
		// The weight field opens a popup window; its content is the application's latest popup,
		// prefilled with the current weight.
		View weight = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("10.0", ((EditText) weight.findViewById(R.id.edit_popupcsel_value)).getText().toString());
		((EditText) weight.findViewById(R.id.edit_popupcsel_value)).setText("12");
		weight.findViewById(R.id.btn_popupcsel_ok).performClick();
		// The popup's OK keeps 12 as the weight before moving on to the second step.
		first.findViewById(R.id.btn_goods_nextstep).performClick();

		PublishGoodsSecondStepActivity second = Robolectric.buildActivity(PublishGoodsSecondStepActivity.class,
				shadowOf(first).getNextStartedActivity()).setup().get();
		assertEquals("不限", MyCargo.text(second, R.id.vehicle_type));
		second.findViewById(R.id.publish_btn_confirm).performClick();
		// Publishing is asynchronous; peek leaves the intent queued, so the next
		// getNextStartedActivity still returns it.
		TestSupport.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
		ResultPublishGoodsActivity done = Robolectric.buildActivity(ResultPublishGoodsActivity.class,
				shadowOf(second).getNextStartedActivity()).setup().get();
		// The result carries the same id, so modifying updates the cargo rather than publishing a
		// new one.
		assertEquals("信息编号 : " + id, MyCargo.text(done, R.id.txt_infor_number));
		done.findViewById(R.id.btn_see_rel_details).performClick();
		CargoDetailActivity again = Robolectric.buildActivity(CargoDetailActivity.class,
				shadowOf(done).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> MyCargo.text(again, R.id.txt_goods_name).length() > 0);
		assertEquals(String.valueOf(id), MyCargo.text(again, R.id.txt_goods_code));
		// The 12 entered in the popup shows as 12.0 吨.
		assertEquals("12.0  吨", MyCargo.text(again, R.id.txt_goods_weight_volume));
		assertEquals("钢材", MyCargo.text(again, R.id.txt_goods_name));
		// the photo stays with the cargo
		again.findViewById(R.id.img_goods_picture).performClick();
		// Tapping the picture opens GoodsPictureActivity.
		Intent picture = shadowOf(again).getNextStartedActivity();
		assertEquals(GoodsPictureActivity.class.getName(), picture.getComponent().getClassName());
	}

	@Test
	public void delistMovesTheCargoOffShelf() throws Exception {
		TestSupport.logIn("13700450022", "abc123");
		long id = MyCargo.publish("13700450022", "水泥", 1, 20);
		// The controller is kept so the list can be paused, stopped and later restarted around the
		// detail.
		ActivityController<GoodsWithoutOrderActivity> controller = Robolectric.buildActivity(GoodsWithoutOrderActivity.class).setup();
		GoodsWithoutOrderActivity list = controller.get();
		final ListView rows = (ListView) list.findViewById(R.id.listview_goods_without_order);
		TestSupport.waitFor(() -> MyCargo.rows(rows).size() == 1);
		TestSupport.idleFor(500);// the list is asked for twice on start
		MyCargo.tapRow(rows, "水泥");
		// Stopping the list here lets restart and resume later bring it back as it would after the
		// detail closes.
		controller.pause().stop();
		// The list started the detail for a result, so a non-negative request code is required.
		IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
		assertTrue(opened.requestCode >= 0);// the list waits for the detail's result
		CargoDetailActivity detail = Robolectric.buildActivity(CargoDetailActivity.class, opened.intent).setup().get();
		TestSupport.waitFor(() -> MyCargo.text(detail, R.id.txt_goods_name).length() > 0);

		detail.findViewById(R.id.cancel_goods_btn).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要下架该货源吗？", MyCargo.text(prompt.findViewById(R.id.txt_tip_content)));
		prompt.findViewById(R.id.btn_certain).performClick();
		// the detail closes with the reply, after the list's result (200, common tab) is set
		assertFalse(detail.isFinishing());
		TestSupport.waitFor(() -> "撤销货源发布详情成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(detail.isFinishing());
		// The result intent's action carries the tab, here common.
		assertEquals("common", shadowOf(detail).getResultIntent().getAction());
		// The detail's own result code and intent are delivered to the list by hand.
		shadowOf(list).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

		controller.restart().resume();
		// After the restart the publishing tab is empty; the off-shelf tab then shows the cargo.
		TestSupport.waitFor(() -> MyCargo.rows(rows).isEmpty());
		list.findViewById(R.id.txt_offStatck).performClick();
		TestSupport.waitFor(() -> MyCargo.rows(rows).size() == 1);
		// Each row reads code, today's date from MyCargo.day(0), a five-character time of digits
		// and colons, then the name, separated by spaces.
		assertTrue(MyCargo.rows(rows).get(0), MyCargo.rows(rows).get(0).matches("货源编号：" + id + " +" + MyCargo.day(0) + " [0-9:]{5} +水泥"));
	}

	@Test
	public void delistIsRefusedOnceACarrierBid() throws Exception {
		TestSupport.logIn("13700450023", "abc123");
		long bidOn = MyCargo.publish("13700450023", "木材", 2, 8);
		TestSupport.server().addBid(bidOn, "王师傅", "京A45001", 5200, 3600);
		// One bid exists before the detail opens, so the bid count reads 1人.
		CargoDetailActivity detail = open(bidOn, "auction");
		assertEquals("1人", MyCargo.text(detail, R.id.txt_goods_auction_sum));
		// The latest dialog is captured first, so assertSame proves the click opened no confirm
		// dialog and the refusal is only the toast.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		detail.findViewById(R.id.cancel_goods_btn).performClick();
		assertEquals("已有车主参与竞价，不能下架", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

		// the bid arrives while the detail shows none yet: the server refuses
		long late = MyCargo.publish("13700450023", "石材", 2, 30);
		CargoDetailActivity shown = open(late, "auction");
		assertEquals("0人", MyCargo.text(shown, R.id.txt_goods_auction_sum));
		// The bid is added after the detail loaded with 0人, so the screen still offers delist and
		// the refusal comes from the server.
		TestSupport.server().addBid(late, "刘师傅", "京A45002", 6100, 3600);
		shown.findViewById(R.id.cancel_goods_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_certain).performClick();
		TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("撤销货源发布详情失败"));
		assertEquals("撤销货源发布详情失败,原因是已有承运商参与竞价，不能下架", ShadowToast.getTextOfLatestToast());
	}

	/** Opens a published cargo's detail as the my-cargo list does, once loaded. */
	private static CargoDetailActivity open(long id, String cargoType) throws Exception {
		// The extras match those the list sends; cargoType chooses common or auction, and the id
		// goes in as a string.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoDetailActivity.class)
				.putExtra("cargoType", cargoType).putExtra("cargoStatus", "publication").putExtra("overflag", false)
				.putExtra("cargoId", "" + id).putExtra("actionType", "published");
		CargoDetailActivity detail = Robolectric.buildActivity(CargoDetailActivity.class, intent).setup().get();
		// Returns only once the goods name is filled, that is, after the detail reply has arrived.
		TestSupport.waitFor(() -> MyCargo.text(detail, R.id.txt_goods_name).length() > 0);
		return detail;
	}
}
