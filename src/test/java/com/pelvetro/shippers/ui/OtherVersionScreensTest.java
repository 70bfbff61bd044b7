/*
 * Opens activities that are started directly with Robolectric and checks their titles, lists and
 * the intents they send on. Several tests first log in and publish cargo through TestSupport and
 * CargoCalls, because those screens fetch the logged-in user's data from the test server. myCargo
 * reads the cargo that MyCargoListActivity loads into its private list field, and that cargo
 * supplies the extras for the goods detail test. text is the shared helper that reads a TextView's
 * string under a given root view.
 */
package com.pelvetro.shippers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.pelvetro.shippers.CargoCalls;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.dataapi.bean.vehicle.CargoInfoDto;
import com.pelvetro.shippers.ui.goods.GoodsDetailForApplyVehicleAvtivity;
import com.pelvetro.shippers.ui.goods.MyCargoListActivity;
import com.pelvetro.shippers.ui.map.AddressActivity;
import com.pelvetro.shippers.ui.message.MessageDetailActivity;
import com.pelvetro.shippers.ui.message.MessageListViewActivity;
import com.pelvetro.shippers.ui.personal.UserCollectionActivity;
import com.pelvetro.shippers.ui.vehicle.CreateOrderResultActivity;
import com.pelvetro.shippers.ui.vehicle.GoodsDetailForVehicleActivity;
import com.pelvetro.shippers.ui.vehicle.ResultCreateOrderActivity;
import com.pelvetro.shippers.ui.vehicle.VehicleManageSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

/**
 * The screens of other versions that nothing in this one starts (README, "Not reachable from the
 * home screen"): each opened on its own, with the extras its code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

	@Test
	public void mapAddressOpensOnTheMapAndWaitsForAPoint() {
		// setup runs create, start and resume; the screen must hold a MapView and must not be
		// finishing, so it stays open after start.
		AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
		assertNotNull((MapView) screen.findViewById(R.id.mapView));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void messageListShowsTheSampleMessagesAndOpensOne() {
		MessageListViewActivity screen = Robolectric.buildActivity(MessageListViewActivity.class).setup().get();
		assertEquals("我的消息", text(screen.findViewById(R.id.layout_title_message_listView), R.id.txt_title_state));
		ListView list = (ListView) screen.findViewById(R.id.listview_queriedMessage);
		// The adapter builds position 1, whose expected texts end in -0; the click below uses the
		// same position and row.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("系统消息-0", text(row, R.id.textView_message_title));
		assertEquals("第一次查询 等待确认-0", text(row, R.id.textView_message_date));
		list.performItemClick(row, 1, 0);

		// The intent the list started is replayed into MessageDetailActivity, so the detail reads
		// the same extras the list put in.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
		assertEquals("系统消息-0", text(detail.findViewById(R.id.layout_title_chosen_message_detail), R.id.txt_title_state));
		assertEquals("系统消息-0", text(detail.getWindow().getDecorView(), R.id.text_message_title));
		assertEquals("第一次查询 等待确认asfdsaf-0", text(detail.getWindow().getDecorView(), R.id.text_message_content));
	}

	@Test
	public void myCargoListFetchesTheOpenCargoAndShowsNothing() throws Exception {
		// This phone is used only by this test, so the cargo list myCargo returns holds what this
		// test published.
		String phone = "13700110001";
		TestSupport.logIn(phone, "abc123");
		CargoCalls.publishCommon(phone, "钢材");
		List<CargoInfoDto> cargo = myCargo();
		// The first open cargo is the one just published, with the name passed to publishCommon.
		assertEquals("钢材", cargo.get(0).getRucName());
	}

	@Test
	public void goodsDetailShowsTheCargoAndOrdersTheVehicle() throws Exception {
		String phone = "13700110002";
		TestSupport.logIn(phone, "abc123");
		CargoCalls.publishCommon(phone, "水泥");
		// Adds a published vehicle from JSON; the returned id becomes the scheduleId extra, and
		// dtiId 11002 matches the vehicleId extra.
		long rdiId = TestSupport.server().addPublishedVehicle("{\"dtiId\":11002,\"carrier\":\"赵师傅\",\"carrierPhone\":\"13911110002\","
				+ "\"plate\":\"京C11002\",\"type\":\"厢车\",\"length\":9.6,\"width\":2.3,\"height\":2.5,\"tonnage\":15000,\"loadWeight\":12,"
				+ "\"from\":{\"province\":\"新疆维吾尔自治区\",\"city\":\"乌鲁木齐市\",\"area\":\"天山区\"},"
				+ "\"to\":{\"province\":\"新疆维吾尔自治区\",\"city\":\"喀什地区\",\"area\":\"喀什市\"},\"departInDays\":1,\"price\":2800,"
				+ "\"lat\":43.8,\"lng\":87.6}");
		// These are the extras GoodsDetailForVehicleActivity reads: actionType seekVehicle, the
		// cargo DTO fetched through myCargo, and the vehicle and schedule ids as strings.
		Intent intent = new Intent().putExtra("actionType", "seekVehicle").putExtra("cargoInfoDto", myCargo().get(0))
				.putExtra("vehicleId", "11002").putExtra("scheduleId", String.valueOf(rdiId));
		GoodsDetailForVehicleActivity screen = Robolectric.buildActivity(GoodsDetailForVehicleActivity.class, intent).setup().get();
		assertEquals("发布详情", text(screen.findViewById(R.id.layout_title_goods_detail_for_vehicle), R.id.txt_title_state));
		assertEquals("水泥", text(screen.getWindow().getDecorView(), R.id.goods_detail_goodsName));
		assertEquals("北京市朝阳区建国路88号", text(screen.getWindow().getDecorView(), R.id.goods_detail_startLocation));
		// The start date is computed at run time as tomorrow, so the check holds on any day.
		assertEquals(LocalDate.now().plusDays(1).toString(), text(screen.getWindow().getDecorView(), R.id.goods_detail_startDate));
		TextView order = (TextView) screen.findViewById(R.id.btn_query_recommended_vehicle);
		assertEquals("下单", order.getText().toString());
		order.performClick();
		// Ordering is asynchronous, so the test polls until the next started activity is
		// ResultCreateOrderActivity; getNextStartedActivity consumes each intent, so the later
		// null check sees only new starts.
		TestSupport.waitFor(() -> {
			Intent next = shadowOf(screen).getNextStartedActivity();
			return next != null && ResultCreateOrderActivity.class.getName().equals(next.getComponent().getClassName());
		});
		// a second 下单 to the same vehicle is refused: the reason shows, and no result screen opens
		order.performClick();
		// Waits on the prefix alone, since the server's reason follows it in the same toast.
		TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("寻找车源下单失败"));
		assertEquals("寻找车源下单失败,原因是已向该车辆发送过订单，请等待车主确认", ShadowToast.getTextOfLatestToast());
		// Null shows the refused second order started no result screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void goodsDetailForApplyShowsItsTitle() {
		GoodsDetailForApplyVehicleAvtivity screen = Robolectric.buildActivity(GoodsDetailForApplyVehicleAvtivity.class).setup().get();
		assertEquals("货运申请", text(screen.findViewById(R.id.layout_title_goods_detail_for_apply_vehicle), R.id.txt_title_state));
	}

	@Test
	public void createOrderResultShowsItsTitleAndTheLookCarIcon() {
		CreateOrderResultActivity screen = Robolectric.buildActivity(CreateOrderResultActivity.class).setup().get();
		View title = screen.findViewById(R.id.layout_title_goods_create_order_result);
		assertEquals("推荐车源", text(title, R.id.txt_title_state));
		LinearLayout state = (LinearLayout) title.findViewById(R.id.linear_title_state);
		// The last child of the title's state bar must be an ImageView.
		assertTrue(state.getChildAt(state.getChildCount() - 1) instanceof ImageView);
	}

	@Test
	public void vehicleManageSelectShowsItsTitleAndEntries() {
		VehicleManageSelectActivity screen = Robolectric.buildActivity(VehicleManageSelectActivity.class).setup().get();
		assertEquals("车辆管理", text(screen.findViewById(R.id.layout_title_vehicle_manage_select), R.id.txt_title_state));
		// Only the presence of a click listener on the failed-authentication entry is checked, not
		// where it leads.
		assertTrue(screen.findViewById(R.id.txt_vehicle_fail_authen_btn).hasOnClickListeners());
	}

	@Test
	public void userCollectionShowsItsTitleAndSixtyRows() {
		UserCollectionActivity screen = Robolectric.buildActivity(UserCollectionActivity.class).setup().get();
		assertEquals("我的收藏", text(screen.findViewById(R.id.layout_title_user_collection), R.id.txt_title_state));
		ListView list = (ListView) screen.findViewById(R.id.list_collection);
		// Header and footer views are subtracted from the adapter count, so 60 counts data rows
		// only.
		assertEquals(60, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	private static String text(View root, int id) {
		// Casts whatever view has that id; a missing id or a non-text view throws here.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The logged-in user's open cargo, as MyCargoListActivity fetches it (the screen shows none of it). */
	@SuppressWarnings("unchecked")
	private static List<CargoInfoDto> myCargo() throws Exception {
		// Building the activity starts its fetch, which fills the private list field
		// asynchronously.
		Activity screen = Robolectric.buildActivity(MyCargoListActivity.class).setup().get();
		// Reflection reaches the private field, and setAccessible is needed before reading it.
		Field field = MyCargoListActivity.class.getDeclaredField("list");
		field.setAccessible(true);
		List<CargoInfoDto> list = (List<CargoInfoDto>) field.get(screen);
		// The field holds the same list object the activity fills, so polling it sees the reply;
		// an account with no open cargo makes this wait time out.
		TestSupport.waitFor(() -> !list.isEmpty());
		// The content view has no children, which shows the screen displays none of the fetched
		// cargo.
		assertEquals(0, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
		return list;
	}
}
