/*
 * Builds cargo for tests through the app's own calls and reads back what list screens show.
 * publish fills a CargoInfo with a fixed sender, receiver, addresses and dates and hands it to
 * CargoCalls.publish. publishWithPhoto first renders and uploads a PNG, waits for the upload
 * callback, then passes the returned file path on to publish. tapRow and rows lay a ListView out
 * at a fixed 480 by 2400 size so it creates its rows, then read each row's text through allText.
 * day turns a day offset into the yyyy-MM-dd string the screens show, so tests can compare dates
 * against it.
 */
package com.pelvetro.shippers.ui.goods;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvetro.shippers.CargoCalls;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.bean.response.UploadImageResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.ImageRequestDto;
import com.pelvetro.shippers.model.callback.SimpleBaseCallBack;
import com.pelvetro.shippers.model.service.ImageUploadUtil;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoInfo;
import com.pelvetro.shippers.dataapi.bean.cargo.PublistCargoOptionalService;
import com.pelvetro.shippers.tools.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Test help for the my-cargo screens: cargo the logged-in user published earlier, sent through the
 * app's own publish call (CargoCalls; the fields as the second publish step sends them), from Beijing to Shanghai.
 */
public final class MyCargo {

	private MyCargo() {
	}

	/** Publishes a cargo of the given weight (tons); businessType 1 common, 2 auction. Returns its rciId. */
	public static long publish(String phone, String goodsName, int businessType, double tons) throws Exception {
		return publish(phone, goodsName, businessType, tons, null);
	}

	/** As publish, with a cargo photo uploaded first through the app's upload call. */
	public static long publishWithPhoto(String phone, String goodsName, int businessType, double tons) throws Exception {
		File file = File.createTempFile("cargo", ".png");
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageRequestDto dto = new ImageRequestDto();
		dto.setFile(file);
		// This one-element array lets the anonymous callback write a result. It stays null until
		// either callback runs, which is what the wait below polls for.
		final String[] key = new String[1];
		ImageUploadUtil.upLoadImageFile_new(dto, new SimpleBaseCallBack<UploadImageResponseDto>(UploadImageResponseDto.class) {
			@Override
			public void onSuccess(int stateCode, UploadImageResponseDto r) {
				key[0] = r.getRetBodyDto().getListUploadImageDto().get(0).getFilePath();
			}

			@Override
			public void onFailure(String error) {
				// A failure also sets a non-null value, so the wait ends and publishing goes on
				// with this value as the photo path.
				key[0] = "";
			}
		});
		TestSupport.waitFor(() -> key[0] != null);
		return publish(phone, goodsName, businessType, tons, key[0]);
	}

	private static long publish(String phone, String goodsName, int businessType, double tons, String photo) throws Exception {
		CargoInfo c = new CargoInfo();
		c.setUserCode(phone);
		c.setBusinessType(businessType);
		c.setResId(15);
		c.setGoodsName(goodsName);
		c.setLiftOption(1);
		c.setTotalWeight(tons);
		// Only businessType 1 gets a transfer price; every other type is published without one.
		if (businessType == 1) {
			c.setTransferPrice(3800.0);
		}
		c.setShipperName("张三");
		c.setShipProvince("北京市");
		c.setShipCity("北京市");
		c.setShipArea("东城区");
		c.setShipTelPhone("13800000001");
		c.setDetailAddr("王府井停车场");
		// Sending is one day after today and receiving three days after, the same offsets the
		// publish tests choose in the date dialogs.
		c.setDgsDateTime(day(1));
		c.setConsignee("李四");
		c.setConsTelPhone("13900000002");
		c.setConsProvince("上海市");
		c.setConsCity("上海市");
		c.setConsArea("黄浦区");
		c.setConsAddress("外滩酒店");
		c.setRecvDate(day(3));
		c.setTruckType("0");
		c.setCargoImageFilePath(photo);
		c.setPublistCargoOptionalService(new PublistCargoOptionalService());
		return CargoCalls.publish(phone, c);
	}

	/** Taps the row of a list that shows the text, laid out as on a phone screen. */
	public static void tapRow(ListView list, String item) {
		// Measuring and laying out at a fixed size makes the list create child views for the rows
		// that fit. Only those children are searched, so a row beyond the 2400 pixels is not
		// found.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2400);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// This is a substring match on the row's joined text, and the first matching child
			// wins. Its adapter position is the first visible position plus the child index: child
			// 2 under first visible position 10 is position 12.
			if (allText(row).contains(item)) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("no row shows " + item);
	}

	/**
	 * Collects the text of a view tree depth-first. A TextView gives its own text; a group joins
	 * its children's texts, each followed by a space; any other view gives an empty string. A row
	 * holding texts A and B gives "A B ".
	 */
	public static String allText(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				sb.append(allText(g.getChildAt(i))).append(' ');
			}
		}
		return sb.toString();
	}

	/** The text of each row a list shows (its header and footer left out), laid out as on a phone screen. */
	public static List<String> rows(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2400);
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			int position = list.getFirstVisiblePosition() + i;
			// Header and footer positions are skipped. With one header, no footer and a count of
			// 12, positions 1 to 11 are kept.
			if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
				// trim drops the trailing space that allText adds after the last child.
				r.add(allText(list.getChildAt(i)).trim());
			}
		}
		return r;
	}

	public static String text(Activity screen, int id) {
		return text(screen.findViewById(id));
	}

	/**
	 * Throws ClassCastException when the view is not a TextView.
	 */
	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	public static String day(int fromToday) {
		// Multiplying by the long day length promotes the product to long, so large offsets don't
		// overflow int. The time of day is kept, so day(0) is today and day(-1) is yesterday.
		return DateUtil.date2String(new Date(System.currentTimeMillis() + fromToday * 86400000L), "yyyy-MM-dd");
	}
}
