/*
 * Lists intent orders that wait for the shipper's own confirmation. onCreateView sets up an empty
 * list with a WaitingOwenrAdapter in "waitingMe" mode and sends the first query. The query runs
 * again on every onResume and after OrderDetailActivity returns result code 200. Each query picks
 * a cookie, builds a header and body from the user's phone through UserInfor, and passes the list,
 * adapter and loading dialog to ServiceManager. Tapping a row opens OrderDetailActivity for result
 * with that order's rpoId.
 */
package com.pelvetro.shippers.ui.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.cargo.IntentOrderInfo;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderListRequest;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class WaitingMeOrderFragment extends Fragment {

	private ListView listWaitingMe;
	private List<IntentOrderInfo> list;
	private String orderId;
	private WaitingOwenrAdapter adapter;
	private AlertDialog alertDialog;
	private String pin;
	/**
	 * Never changed in this class, so every query asks for page 1 with 20 rows.
	 */
	private int pageNumber = 1;
	private int emptyPromptCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_waiting_me_order, null,
				false);
		// One loading dialog is made per view and handed to each query.
		alertDialog = LoadingDialog.getInstance().getAlertDialog(getActivity());
		listWaitingMe = (ListView) view.findViewById(R.id.list_waiting_me);
		list = new ArrayList<IntentOrderInfo>();
		adapter = new WaitingOwenrAdapter(getActivity(), list, "waitingMe");
		listWaitingMe.setAdapter(adapter);
		queryShipperIntentOrderList();
		listWaitingMe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(getActivity(),
						OrderDetailActivity.class);
				// The position indexes the same list object that is passed to ServiceManager and
				// shown by the adapter.
				IntentOrderInfo theBean = list.get(position);
				intent.putExtra("orderType", "1");
				// The rpoId is sent as a string, together with orderType "1" and queryType
				// "intentOrder4Shipper".
				intent.putExtra("orderId", theBean.getRpoId() + "");
				Log.e("ORDER_TAG", "theBean.getRpoId() = " + theBean.getRpoId());
				intent.putExtra("queryType", "intentOrder4Shipper");
				startActivityForResult(intent, AppConstants.one);

			}
		});

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 200 for request AppConstants.one reloads here. onResume still queries
		// after any result.
		if (requestCode == AppConstants.one && resultCode == 200) {
			queryShipperIntentOrderList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		queryShipperIntentOrderList();
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	private void queryShipperIntentOrderList() {

		String cookies = null;
		// The in-memory cookie from WriteCookie is used when it is non-empty; otherwise the one
		// from DBUtils is used.
		if (WriteCookie.getHttpCookie() != null
				&& !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(getActivity());
		}
		ShipperIntentOrderListRequest dto = new ShipperIntentOrderListRequest();
		// getActivity() must be non-null, which holds while the fragment is attached, as in
		// onCreateView and onResume.
		Context context = this.getActivity().getApplicationContext();

		RequestHeaderDto headerDto = UserInfor.setHeader(context, "1111",
				"待我确认的订单",UserInfor.getPhone(getActivity()) , 213213L, "待我确认的订单", "1111111");

		RequestBodyDto bodyDto = new RequestBodyDto();
		// pageNumber goes into both setPageNO and setPageNumber, and the phone number fills both
		// pin fields.
		bodyDto.setPageSize(20);
		bodyDto.setPageNO(pageNumber);
		bodyDto.setPageNumber(pageNumber);
		bodyDto.setPin(UserInfor.getPhone(getActivity()));
		bodyDto.setPinText(UserInfor.getPhone(getActivity()));

		dto.setBodyDto(bodyDto);
		dto.setHeadDto(headerDto);

		ServiceManager.getInstance().queryShipperIntentOrderList(cookies, dto, context,
				list, adapter, alertDialog);

	}
}
