package com.pelvetro.shippers.ui.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvetro.shippers.CargoCalls;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderListRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderListResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.IntentOrderInfo;
import com.pelvetro.shippers.dataapi.bean.vehicle.CreateOrderRequest;
import com.pelvetro.shippers.dataapi.bean.vehicle.CreateOrderResponse;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import org.apache.http.Header;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What the order tests need beforehand, made through the app's own ApiProvider (publishing cargo,
 * CargoCalls, and sending an intent order to a vehicle owner have their own screens, tested elsewhere) and
 * through the server's methods for the carriers' side; and the rows a list shows.
 */
final class OrderFixtures {

	/**
	 * Counter behind each vehicle()'s phone suffix and plate. Being static, it keeps rising across
	 * tests in the same JVM: call 1 gives 13911117001 and 京C70001. From call 1000 on, "%03d"
	 * yields four digits and the phone grows to 12 digits.
	 */
	private static int plates = 0;

	private OrderFixtures() {
	}

	/** A carrier publishes a vehicle trip far from the seed's routes (so vehicle searches stay as they are); returns its rdiId. */
	static long vehicle() throws Exception {
		// Increment before formatting, so the first vehicle uses 1 and never 0.
		plates++;
		return TestSupport.server().addPublishedVehicle("{\"carrier\":\"王师傅\",\"carrierPhone\":\"13911117" + String.format("%03d", plates)
				+ "\",\"plate\":\"京C7" + String.format("%04d", plates) + "\",\"type\":\"厢车\",\"length\":9.6,\"width\":2.3,\"height\":2.5,"
				+ "\"tonnage\":15000,\"loadWeight\":12,\"from\":{\"province\":\"新疆维吾尔自治区\",\"city\":\"乌鲁木齐市\",\"area\":\"天山区\"},"
				+ "\"to\":{\"province\":\"新疆维吾尔自治区\",\"city\":\"喀什地区\",\"area\":\"喀什市\"},\"departInDays\":1,\"price\":2800,"
				+ "\"lat\":43.8,\"lng\":87.6}");
	}

	/**
	 * The logged-in user (phone) sends an intent order for the cargo to a vehicle owner
	 * (seekvehicle/createwillorder), then reads its id back from willorderlistcargo.
	 */
	static long askOwner(String phone, long rciId, long rdiId) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		CreateOrderRequest dto = new CreateOrderRequest();
		dto.setHeadDto(UserInfor.setHeader(context, "1111", "寻找车源", phone, 213213L, "下单", "1111111"));
		CreateOrderRequest.CreateOrderBodyDto body = dto.new CreateOrderBodyDto();
		body.setPin(phone);
		body.setRciId(String.valueOf(rciId));
		body.setRdiId(String.valueOf(rdiId));
		dto.setBodyDto(body);
		// Holds the response's state code. onFailure adds nothing, so a failed call never ends the
		// wait below on its own.
		final List<String> created = new ArrayList<String>();
		ApiProvider.createIntentOrderForSearchVehicle(WriteCookie.getHttpCookie(), dto, new BaseCallback<CreateOrderResponse>(CreateOrderResponse.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, CreateOrderResponse t) {
				created.add(t.getStateCode());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
			}
		});
		TestSupport.waitFor(() -> !created.isEmpty());
		// Compares the body's state code as the string "200", not the HTTP status.
		if (!"200".equals(created.get(0))) {
			throw new AssertionError("intent order not created: " + created.get(0));
		}

		CarrierIntentOrderListRequest list = new CarrierIntentOrderListRequest();
		list.setHeadDto(UserInfor.setHeader(context, "1111", "待车主确认的订单", phone, 213213L, "待车主确认的订单", "1111111"));
		RequestBodyDto listBody = new RequestBodyDto();
		// Only the first page of 20 is read. An intent order past the twentieth is not found, and
		// the method throws below.
		listBody.setPageSize(20);
		listBody.setPageNO(1);
		listBody.setUserCode(phone);
		list.setBodyDto(listBody);
		final List<IntentOrderInfo> found = new ArrayList<IntentOrderInfo>();
		// One-element array so the callbacks can set it. Failure sets it too, so the wait ends and
		// the empty list leads to the AssertionError.
		final boolean[] done = { false };
		ApiProvider.queryCarrierIntentOrderList(WriteCookie.getHttpCookie(), list, new BaseCallback<CarrierIntentOrderListResponse>(CarrierIntentOrderListResponse.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, CarrierIntentOrderListResponse t) {
				found.addAll(t.getRetBodyDto().getList());
				done[0] = true;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				done[0] = true;
			}
		});
		TestSupport.waitFor(() -> done[0]);
		for (IntentOrderInfo info : found) {
			// Cargo ids are compared as strings. The first row for this cargo wins.
			if (String.valueOf(rciId).equals(info.getCargoId())) {
				return info.getOrderId();
			}
		}
		throw new AssertionError("intent order for cargo " + rciId + " not listed");
	}

	/** A cargo of the logged-in user that a vehicle owner has accepted: a current order; returns its id. */
	static long currentOrder(String phone, String goodsName) throws Exception {
		// Order matters: publish the cargo and a vehicle, send the intent order as the user, then
		// have the server accept it.
		return TestSupport.server().acceptIntentOrder(askOwner(phone, CargoCalls.publishCommon(phone, goodsName), vehicle()));
	}

	/** The text of each row the list shows, its text views joined by "|". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// A null convertView inflates every row fresh. Rows scrolled off screen are read too.
			rows.add(texts(adapter.getView(i, null, list), new StringBuilder()).toString());
		}
		return rows;
	}

	/** The row of the list whose text holds the word, or -1. */
	static int rowOf(ListView list, String word) {
		List<String> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(word)) {
				return i;
			}
		}
		return -1;
	}

	private static StringBuilder texts(View view, StringBuilder sb) {
		if (view instanceof TextView) {
			// Every TextView, including buttons, is followed by "|", the last one too. For example
			// "A|B|". An empty text view adds a lone "|".
			sb.append(((TextView) view).getText()).append('|');
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), sb);
			}
		}
		return sb;
	}
}
