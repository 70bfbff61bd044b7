/*
 * Drives the two-step cargo publish flow under Robolectric, from the home entries through the
 * result and detail screens, along with its input checks, contacts picker and camera path. Clicks
 * only record the intent a screen would start. The tests take that intent with
 * getNextStartedActivity, build the next screen from it, and hand screen results back with
 * receiveResult, so every navigation step is done by hand, in order. The helpers at the end stand
 * for what a user does: typing into fields, choosing rows in the latest popup, setting dates in
 * the picker dialog and choosing addresses on the address screen. Results that arrive later are
 * polled for with TestSupport.waitFor.
 */
package com.pelvetro.shippers.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.provider.ContactsContract;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PlaceList;
import com.pelvetro.shippers.FakeContacts;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.ui.common.CargoDetailActivity;
import com.pelvetro.shippers.ui.common.GoodsPictureActivity;
import com.pelvetro.shippers.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PublishGoodsActivityTest {

	@Test
	public void publishCommonCargoWithPhoto() throws Exception {
		TestSupport.logIn("13700450001", "abc123");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The click on the home entry only records the intent. Building the first step from that
		// intent carries the entry's extras, which decide the title asserted below.
		home.findViewById(R.id.img_rel_source).performClick();
		PublishGoodsActivity first = Robolectric.buildActivity(PublishGoodsActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("发布货源", text(first, R.id.txt_title_state));
		fillFirstStep(first, "建材", "钢材", "10");
		// The common cargo is given a transfer price here; the auction test types none.
		type(first, R.id.publish_transferPrice, "3800");
		PublishGoodsSecondStepActivity second = nextStep(first);

		second.findViewById(R.id.vehicle_type).performClick();
		pick("厢车");
		type(second, R.id.publish_vehicle_length, "9.6");
		second.findViewById(R.id.publish_careItems).performClick();
		pick("易碎");
		// Choosing a row only marks it in the popup; the submit button applies the choice to the
		// field.
		popup().getContentView().findViewById(R.id.care_items_submit_btn).performClick();
		second.findViewById(R.id.publish_addedService).performClick();
		pick("上门取货");
		popup().getContentView().findViewById(R.id.added_service_submit_btn).performClick();
		type(second, R.id.publish_remarks, "轻放");
		choosePhoto(second);
		CargoDetailActivity detail = publishAndOpenDetail(second, "发布货源");

		assertEquals("普通货源发布详情", text(detail, R.id.txt_title_state));
		assertEquals("钢材", text(detail, R.id.txt_goods_name));
		assertEquals("建材", text(detail, R.id.txt_goods_type));
		// The typed weight 10 comes back formatted as the double 10.0, followed by two spaces and
		// the unit.
		assertEquals("10.0  吨", text(detail, R.id.txt_goods_weight_volume));
		assertEquals("3800.0  元", text(detail, R.id.txt_goods_price));
		// The sender address is province, city, district and place joined without separators, from
		// the first province and the keyword that fillFirstStep searched.
		assertEquals("北京市北京市东城区王府井停车场", text(detail, R.id.txt_goods_send_address));
		assertEquals("上海市上海市黄浦区外滩酒店", text(detail, R.id.txt_goods_receiver_address));
		assertEquals("厢车", text(detail, R.id.txt_goods_vehicle_type));
		assertEquals("9.6 米(m)", text(detail, R.id.txt_goods_vehicle_length));
		assertEquals("易碎", text(detail, R.id.txt_goods_care_item));
		assertEquals("上门取货", text(detail, R.id.txt_goods_added_service));
		assertEquals("轻放", text(detail, R.id.txt_goods_remarks));
		assertEquals("发布中", text(detail, R.id.txt_goods_status));

		// the photo: the detail opens it, downloaded from the server under the key the cargo holds
		detail.findViewById(R.id.img_goods_picture).performClick();
		Intent picture = shadowOf(detail).getNextStartedActivity();
		assertEquals(GoodsPictureActivity.class.getName(), picture.getComponent().getClassName());
		GoodsPictureActivity shown = Robolectric.buildActivity(GoodsPictureActivity.class, picture).setup().get();
		ImageView image = (ImageView) shown.findViewById(R.id.img_goods_picture);
		// The picture screen loads asynchronously, so the wait ends only once a bitmap drawable is
		// in the view.
		TestSupport.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void publishAuctionCargo() throws Exception {
		TestSupport.logIn("13700450002", "abc123");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.img_rel_bidding).performClick();
		PublishGoodsActivity first = Robolectric.buildActivity(PublishGoodsActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("发布竞价", text(first, R.id.txt_title_state));
		// The auction first step hides relativeLayout4, and no transfer price is typed.
		assertEquals(View.GONE, first.findViewById(R.id.relativeLayout4).getVisibility());
		fillFirstStep(first, "设备", "机床", "25.5");
		// the address search panel, left by its back button or the back key, leaves the region picker usable
		first.findViewById(R.id.publish_fromArea_new).performClick();
		// This address screen is built from the intent recorded by tapping the sender field. It is
		// only left twice and never reports back to the first step.
		AddressActivity address = Robolectric.buildActivity(AddressActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		address.findViewById(R.id.txt_delivery_address).performClick();
		address.findViewById(R.id.left_title_button).performClick();
		assertTrue(address.findViewById(R.id.txt_selection_region).isEnabled());
		address.findViewById(R.id.txt_delivery_address).performClick();
		// The back key is sent straight to onKeyDown, as the second way out of the search panel.
		address.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(address.findViewById(R.id.txt_selection_region).isEnabled());
		// a sender in a city that the place list knows no district or place of geocodes to the city, at once
		pickAddress(first, R.id.publish_fromArea_new, "江苏省", "南京市");
		PublishGoodsSecondStepActivity second = nextStep(first);
		assertEquals("发布竞价", text(second, R.id.txt_title_state));
		// The first step passes its collected values to the second as the serializable cargoParam
		// extra.
		PublishCargoParam param = (PublishCargoParam) second.getIntent().getSerializableExtra("cargoParam");
		// The match is exact (delta 0): the sender latitude must be the one the place list holds
		// for that city.
		assertEquals(PlaceList.CITIES.stream().filter(c -> c.name.equals("南京市")).findFirst().get().location.latitude,
				param.getRciShipperLatitude(), 0);
		CargoDetailActivity detail = publishAndOpenDetail(second, "发布竞价");

		assertEquals("竞价货源发布详情", text(detail, R.id.txt_title_state));
		assertEquals("机床", text(detail, R.id.txt_goods_name));
		assertEquals("设备", text(detail, R.id.txt_goods_type));
		assertEquals("25.5  吨", text(detail, R.id.txt_goods_weight_volume));
		assertEquals(View.GONE, detail.findViewById(R.id.relativeLayout_price).getVisibility());
		assertEquals("江苏省南京市玄武区南京市", text(detail, R.id.txt_goods_send_address));
		assertEquals("0人", text(detail, R.id.txt_goods_auction_sum));
	}

	@Test
	public void wrongEntriesStopTheStepsWithTheAppsMessage() throws Exception {
		TestSupport.logIn("13700450003", "abc123");
		// The first step is opened directly with the extras the home entry would add, skipping
		// home.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PublishGoodsActivity.class)
				.putExtra("cargoType", "common").putExtra("actionType", "publish");
		PublishGoodsActivity first = Robolectric.buildActivity(PublishGoodsActivity.class, open).setup().get();
		// The goods name is empty while the other fields are filled, so only this check can stop
		// the step.
		fillFirstStep(first, "建材", "", "10");
		type(first, R.id.publish_transferPrice, "3800");
		first.findViewById(R.id.btn_goods_nextstep).performClick();
		assertEquals("请输入货物名称!", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity consumes the recorded intent, so null here means this click
		// started nothing.
		assertNull(shadowOf(first).getNextStartedActivity());

		type(first, R.id.publish_goodsName, "钢材");
		// Yesterday's date for sending, after the name has been corrected.
		pickDate(first, R.id.publish_sendDate, -1);
		first.findViewById(R.id.btn_goods_nextstep).performClick();
		assertEquals("发货日期不能小于今天", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(first).getNextStartedActivity());

		pickDate(first, R.id.publish_sendDate, 1);
		// Seven digits, too short for a mobile number.
		type(first, R.id.publish_senderPhone, "1380000");
		first.findViewById(R.id.btn_goods_nextstep).performClick();
		assertEquals("请输入正确发货人的手机号！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(first).getNextStartedActivity());

		type(first, R.id.publish_senderPhone, "13800000001");
		PublishGoodsSecondStepActivity second = nextStep(first);
		// A vehicle width of zero is outside the accepted range.
		type(second, R.id.publish_vehicle_width, "0");
		second.findViewById(R.id.publish_btn_confirm).performClick();
		assertEquals("车辆尺寸输入不正确或不在要求范围内！", ShadowToast.getTextOfLatestToast());
		// Waits half a second so that any start scheduled after the toast would be recorded before
		// the null check.
		TestSupport.idleFor(500);
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void contactsPickerFillsTheSender() throws Exception {
		// Registers PhoneContacts under the contacts authority, so the contacts screen's queries
		// there read the thirty fake people.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PublishGoodsActivity.class)
				.putExtra("cargoType", "common").putExtra("actionType", "publish");
		PublishGoodsActivity first = Robolectric.buildActivity(PublishGoodsActivity.class, open).setup().get();
		first.findViewById(R.id.img_send_contacts).performClick();
		// Kept so the contacts screen's result can be delivered back for this request.
		Intent pick = shadowOf(first).getNextStartedActivity();
		MailListActivity contacts = Robolectric.buildActivity(MailListActivity.class, pick).setup().get();
		assertEquals("通讯录", text(contacts, R.id.txt_title_state));
		final ListView list = (ListView) contacts.findViewById(R.id.list_friends);
		// Rows load after setup, so the wait polls until all thirty are in the adapter.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 30);
		// the list is scrolled down, back up and further down: rows are drawn again as they show
		for (int top : new int[] { 10, 0, 16 }) {
			list.setSelection(top);
			// A 300-pixel height shows only a few rows at a time, so each selection lays out a
			// different set of rows and reuses row views.
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 300);
		}
		// 赵六 has no number: a row drawn again for him shows none, and picking him gives an empty one
		View recycled = list.getAdapter().getView(0, null, list);
		assertEquals("", MyCargo.text(list.getAdapter().getView(18, recycled, list).findViewById(R.id.txt_contactitem_phonenumber)));
		// Clicks position 18 with no view and id 0; the result intent's phone extra must then be
		// an empty string.
		list.performItemClick(null, 18, 0);
		assertEquals("", shadowOf(contacts).getResultIntent().getStringExtra("phone"));
		// Tapping this row overwrites the result set by the earlier click.
		MyCargo.tapRow(list, "王五");
		// Hands the contacts screen's result to the first step for the original pick request.
		shadowOf(first).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		assertEquals("王五", text(first, R.id.publish_goodsSender));
		// The fake number contains spaces; the field shows it with the spaces removed.
		assertEquals("13800000003", text(first, R.id.publish_senderPhone));
	}

	@Test
	public void cameraPhotoIsCroppedAfterThePhoneRebuiltTheScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PublishGoodsSecondStepActivity.class)
				.putExtra("cargoType", "common").putExtra("actionType", "publish");
		ActivityController<PublishGoodsSecondStepActivity> second = Robolectric.buildActivity(PublishGoodsSecondStepActivity.class, open).setup();
		second.get().findViewById(R.id.publish_goodsImage).performClick();
		popup().getContentView().findViewById(R.id.txt_takephoto).performClick();
		Intent camera = shadowOf(second.get()).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The screen is recreated between starting the camera and receiving its result, so the
		// crop can start only if the screen still finds the output path afterwards.
		second.recreate();
		// Nothing writes a photo here, so the test creates the file, with its folders, at the
		// output path the camera intent names.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		assertTrue(photo.createNewFile());
		// The camera result carries no data; the screen has to work from the path it handed out.
		shadowOf(second.get()).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("com.android.camera.action.CROP", shadowOf(second.get()).getNextStartedActivity().getAction());
	}

	/** The phone's contacts: thirty people with one number each, 王五 the seventeenth, but 赵六, the nineteenth, with none. */
	public static class PhoneContacts extends FakeContacts {
		public PhoneContacts() {
			super(people());
		}

		/**
		 * Each entry is id, name and number, with ids 1 to 30 and numbers counting up from 139
		 * 0000 1000. Index 0 gives 1, 联系人1, 139 0000 1000.
		 */
		static String[][] people() {
			String[][] people = new String[30][];
			for (int i = 0; i < 30; i++) {
				people[i] = new String[] { "" + (i + 1), "联系人" + (i + 1), "139 0000 " + (1000 + i) };
			}
			// Index 16 is id 17, the only number starting with 138.
			people[16] = new String[] { "17", "王五", "138 0000 0003" };
			// A null number at index 18, the row the test above reads at position 18.
			people[18] = new String[] { "19", "赵六", null };
			return people;
		}
	}

	// ------------------------------------------------------------------ what the user does

	static void fillFirstStep(PublishGoodsActivity first, String goodsType, String name, String tons) throws Exception {
		// Fills every first-step field in this order: goods type from the popup list, name,
		// weight, both contacts, a send date one day ahead, a receive date three days ahead, then
		// the two addresses. The sender keeps the area popup's first province and the receiver
		// gets 上海市. An empty name is typed as given.
		first.findViewById(R.id.publish_goodsType).performClick();
		pick(goodsType);
		type(first, R.id.publish_goodsName, name);
		first.findViewById(R.id.publish_goodsSizeWeight).performClick();
		// The weight is entered through the popup's value box and OK button, not typed into the
		// field.
		View weight = popup().getContentView();
		((EditText) weight.findViewById(R.id.edit_popupcsel_value)).setText(tons);
		weight.findViewById(R.id.btn_popupcsel_ok).performClick();
		type(first, R.id.publish_goodsSender, "张三");
		type(first, R.id.publish_senderPhone, "13800000001");
		type(first, R.id.publish_receiver, "李四");
		type(first, R.id.publish_receiverPhone, "13900000002");
		pickDate(first, R.id.publish_sendDate, 1);
		pickDate(first, R.id.publish_endDate, 3);
		pickAddress(first, R.id.publish_fromArea_new, null, "王府井");
		pickAddress(first, R.id.publish_endArea_new, "上海市", "外滩");
	}

	/**
	 * Fails if the click started anything other than the second step. When a check showed a toast
	 * and nothing was recorded, the null intent ends the test with an exception.
	 */
	static PublishGoodsSecondStepActivity nextStep(PublishGoodsActivity first) {
		first.findViewById(R.id.btn_goods_nextstep).performClick();
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(PublishGoodsSecondStepActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(PublishGoodsSecondStepActivity.class, next).setup().get();
	}

	/** Taps 发布, then on the result screen the link to the cargo's detail, which is returned once loaded. */
	static CargoDetailActivity publishAndOpenDetail(PublishGoodsSecondStepActivity second, String title) throws Exception {
		second.findViewById(R.id.publish_btn_confirm).performClick();
		// peek leaves the intent recorded, so the next call can still take it once publishing has
		// finished.
		TestSupport.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
		ResultPublishGoodsActivity done = Robolectric.buildActivity(ResultPublishGoodsActivity.class,
				shadowOf(second).getNextStartedActivity()).setup().get();
		assertEquals(title, text(done, R.id.txt_title_state));
		// The info number line holds only digits after its label.
		assertTrue(text(done, R.id.txt_infor_number).matches("信息编号 : [0-9]+"));
		assertEquals("发货时间 : " + MyCargo.day(1), text(done, R.id.txt_rel_sendDate));
		assertEquals("收货时间 : " + MyCargo.day(3), text(done, R.id.txt_rel_receiveDate));
		done.findViewById(R.id.btn_see_rel_details).performClick();
		CargoDetailActivity detail = Robolectric.buildActivity(CargoDetailActivity.class,
				shadowOf(done).getNextStartedActivity()).setup().get();
		// The detail fills its fields asynchronously; a non-empty goods name marks it as loaded.
		TestSupport.waitFor(() -> text(detail, R.id.txt_goods_name).length() > 0);
		// substring(7) drops the seven-character label with its spaces, so 信息编号 : 123 gives 123,
		// which must equal the detail's goods code.
		assertEquals(text(done, R.id.txt_infor_number).substring(7), text(detail, R.id.txt_goods_code));
		return detail;
	}

	/** Opens the address screen, picks province (null: the first) in the area popup, searches the keyword and takes the first suggestion. */
	static void pickAddress(PublishGoodsActivity first, int field, String province, String keyword) throws Exception {
		first.findViewById(field).performClick();
		Intent request = shadowOf(first).getNextStartedActivity();
		AddressActivity address = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
		// The region popup comes first; confirming it without a province tap keeps the province it
		// starts with.
		address.findViewById(R.id.txt_selection_region).performClick();
		View area = popup().getContentView();
		if (province != null) {
			MyCargo.tapRow((ListView) area.findViewById(R.id.areaCascade_id_province), province);
		}
		area.findViewById(R.id.areaCascade_btn_confirm).performClick();
		address.findViewById(R.id.txt_delivery_address).performClick();
		((EditText) address.findViewById(R.id.edit_search)).setText(keyword);
		final ListView suggestions = (ListView) address.findViewById(R.id.list_search);
		// Waits until the first suggestion's key contains the keyword, so suggestions left from an
		// earlier search are not tapped.
		TestSupport.waitFor(() -> suggestions.getAdapter().getCount() > 0
				&& String.valueOf(((java.util.Map<?, ?>) suggestions.getAdapter().getItem(0)).get("key")).contains(keyword));
		MyCargo.tapRow(suggestions, keyword);
		address.findViewById(R.id.btn_complete).performClick();
		// The title bar tap closes the address screen, which must be finishing before its result
		// is delivered.
		address.findViewById(R.id.linear_title_state).performClick();
		assertTrue(address.isFinishing());
		shadowOf(first).receiveResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
		// Lets the work posted on receiving the result run.
		TestSupport.idleFor(100);
	}

	static void pickDate(Activity screen, int field, int daysFromToday) {
		screen.findViewById(field).performClick();
		// The date field opens a DatePickerDialog, taken here as the latest dialog.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		// Calendar rolls the month and year over, so adding 1 on the last day of a month gives the
		// 1st of the next. Its months are zero-based, as updateDate expects.
		c.add(Calendar.DAY_OF_MONTH, daysFromToday);
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the date listener posted on the main looper before the caller checks the
		// field.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Takes a picture from the gallery and crops it, as the phone's gallery and crop screens answer. */
	static void choosePhoto(PublishGoodsSecondStepActivity second) throws Exception {
		second.findViewById(R.id.publish_goodsImage).performClick();
		popup().getContentView().findViewById(R.id.txt_myphoto).performClick();
		Intent gallery = shadowOf(second).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(second).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(second).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff3366cc);
		// The crop answer carries the bitmap in the data extra.
		shadowOf(second).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		// the cropped picture shows at once; once uploaded, the server's copy replaces it
		final ImageView image = (ImageView) second.findViewById(R.id.publish_goodsImage);
		final Object cropped = image.getDrawable();
		// The drawable shown right after the crop is kept; the wait ends when any other drawable
		// replaces it.
		TestSupport.waitFor(() -> image.getDrawable() != cropped);
	}

	static PopupWindow popup() {
		// Returns the popup most recently shown anywhere in the app, so callers use it right after
		// the click that opened it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps the row of the latest popup's list that shows the text. */
	static void pick(String item) {
		MyCargo.tapRow(findList(popup().getContentView()), item);
	}

	/**
	 * Depth-first search for the first ListView in a view tree; returns null when there is none.
	 */
	private static ListView findList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				ListView l = findList(g.getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/**
	 * Replaces the field's whole text; the EditText cast fails on any other view.
	 */
	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
