/*
 * Lists the user's history orders, those with order type "4". It follows the same pattern as the
 * current-order screen: the view is created with an adapter over a shared list, and the first
 * query is sent immediately. The query takes a cookie, requests the first 20 orders through
 * ApiProvider, and the callback closes the loading dialog and refreshes the list. Tapping a row
 * opens OrderDetailActivity with no result expected, so returning from it does not reload. When a
 * successful response carries a null order list, the old entries and count stay in place.
 */
package com.pelvetro.shippers.ui.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderListRequest;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderListResponse;
import com.pelvetro.shippers.dataapi.bean.order.OrderItemInfo;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class HistoryOrderFragment extends Fragment implements View.OnClickListener{
	private TextView tv_CurrentOrHistroy;
	private AlertDialog alertDialog;
	private ListView listview;
	private int id;
	private List<OrderItemInfo> list;
	private OrderCommonAdapter adapter;
	private String orderId;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_history_order, null,
				false);
		// This dialog is dismissed in both callbacks of the query below.
		alertDialog = LoadingDialog.getInstance()
				.getAlertDialog(getActivity());

		initView(view);
		return view;
	}

	private void initView(View view) {
		listview = (ListView) view.findViewById(R.id.listview_history_order);
		tv_CurrentOrHistroy = (TextView) view
				.findViewById(R.id.tv_currentorhistroy);
		// 设置ListView的适配器
		list = new ArrayList<OrderItemInfo>();
		// "history" means the adapter never changes the timeout marker's visibility for these
		// rows.
		adapter = new OrderCommonAdapter(view.getContext(), list,"history");
		listview.setAdapter(adapter);
		// listView选项的点击监听

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 显示当前选中的页面
				Intent intent = new Intent(getActivity(),
						OrderDetailActivity.class);

				// There is no header row, so position indexes list directly.
				OrderItemInfo theBean = list.get(position);

				Log.e("TAG", "position = "+position);
				intent.putExtra("orderId", theBean.getOrderId());
				
				//历史订单查询
				intent.putExtra("queryType", "historyOrder");
				
				//历史订单状态订单参数
				intent.putExtra("orderType", "4");
				
				// Started through the host activity without a request code, so this fragment gets
				// no result back and does not reload when the detail screen closes.
				getActivity().startActivity(intent);
			}
		});

		queryHistoryOrderList();
	}

	/**
	 * 查询历史列表
	 */
	private void queryHistoryOrderList() {
		String cookies;
		// The in-memory cookie is used when it is non-empty; otherwise the cookie stored through
		// DBUtils is used.
		if (WriteCookie.getHttpCookie() != null
				&& !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(getActivity());
		}

		CommonOrderListRequest requestDto = new CommonOrderListRequest();
		// The request header is built from fixed literal values plus the user's phone number.
		RequestHeaderDto headDto = UserInfor.setHeader(this.getActivity(),
				"1111", "历史订单列表", UserInfor.getPhone(getActivity()), 213213L,
				"历史订单列表", "1111111");
		requestDto.setHeadDto(headDto);

		CommonOrderListRequest.ListParamBodyDto bodyDto = requestDto.new ListParamBodyDto();
		bodyDto.setUserCode(UserInfor.getPhone(getActivity()));// 用户手机号码
		bodyDto.setOrderType("4");// 查询历史订单 ，写死一个值
		bodyDto.setPageNum(1);
		// Only the first page of 20 history orders is fetched.
		bodyDto.setPageSize(20);
		requestDto.setBodyDto(bodyDto);

		BaseCallback<CommonOrderListResponse> callBack = new BaseCallback<CommonOrderListResponse>(
				CommonOrderListResponse.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					CommonOrderListResponse dto) {
				String stateCode = dto.getStateCode();
				alertDialog.dismiss();
				if ("200".equals(stateCode)) {
					List<OrderItemInfo> orderList = dto.getRetBodyDto().getOrderList();
					// Unlike the current-order screen, a null order list leaves the previous
					// entries and count label unchanged instead of clearing them.
					if (orderList != null) {
						list.clear();
						list.addAll(orderList);
						tv_CurrentOrHistroy.setText("历史订单数(  "+list.size()
								+ "  )");
						adapter.notifyDataSetChanged();
					}

				} else {
					// On a non-200 state code the list is kept, and the server's state message is
					// shown in a toast.
					MyToast.longToast(getActivity(),
							"历史订单列表查询失败, 失败原因是" + dto.getStateMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				alertDialog.dismiss();
				MyToast.longToast(getActivity(), "历史订单列表查询失败, 建议重新登录再次操作.");
			}
		};
		// This is an asynchronous call; the list changes happen only when a callback runs.
		ApiProvider.queryCommonOrderList(cookies, requestDto, callBack);
	}

	@Override
	public void onClick(View v) {

	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
