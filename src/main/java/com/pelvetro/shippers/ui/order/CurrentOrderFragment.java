/*
 * Lists the user's current orders, those with order type "3". Creating the view sets up an adapter
 * over a shared list and immediately sends the first query. The query picks a cookie, builds a
 * request for the first 20 orders and sends it through ApiProvider; its callback closes the
 * loading dialog and, on state code "200", replaces the list and updates the count label. Tapping
 * a row opens OrderDetailActivity for a result, and a result code of 200 triggers the query again
 * so the list reflects changes made on the detail screen.
 */
package com.pelvetro.shippers.ui.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.pelvetro.shippers.global.AppConstants;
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

public class CurrentOrderFragment extends Fragment implements View.OnClickListener {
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
		View view = inflater.inflate(R.layout.fragment_current_order, null,
				false);
		alertDialog = LoadingDialog.getInstance()
				.getAlertDialog(getActivity());
		// initView also fires the first query, so a fetch starts every time this fragment's view
		// is created.
		initView(view);
		return view;
	}

	private void initView(View view) {
		listview = (ListView) view.findViewById(R.id.listview_current_order);

		tv_CurrentOrHistroy = (TextView) view
				.findViewById(R.id.tv_currentorhistroy);
		// 设置ListView的适配器
		list = new ArrayList<OrderItemInfo>();
		// The adapter holds this same list instance, so the callback's clear/addAll plus
		// notifyDataSetChanged is what updates the rows; "current" makes the adapter show the
		// timeout marker.
		adapter = new OrderCommonAdapter(view.getContext(), list,"current");
		listview.setAdapter(adapter);
		// listView选项的点击监听
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This ListView has no header, so position maps directly to the list index, unlike
				// the message list, which subtracts one.
				OrderItemInfo theBean = list.get(position);

				Intent intent = new Intent(getActivity(),
						OrderDetailActivity.class);
				

				intent.putExtra("orderId", theBean.getOrderId());
				
				//当前订单列表标识
				intent.putExtra("queryType", "currentOrder");
				
				//当前订单状态3
				intent.putExtra("orderType", "3");
				// Started for a result with request code AppConstants.one, which onActivityResult
				// checks before reloading.
				startActivityForResult(intent,AppConstants.one);
			}
		});
		//调用查询当前订单的方法
		queryCurrentOrderList();

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this request code combined with result code 200 reloads; backing out with any other
		// result keeps the current list untouched.
		if (requestCode == AppConstants.one && resultCode == 200) {
			queryCurrentOrderList();
		}
	}

	private void queryCurrentOrderList() {
		String cookies;
		// The in-memory cookie is preferred; when it is null or empty, the stored cookie from
		// DBUtils is used instead.
		if (WriteCookie.getHttpCookie() != null
				&& !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(getActivity());
		}

		CommonOrderListRequest requestDto = new CommonOrderListRequest();
		// The request header is built from fixed literal values plus the user's phone number.
		RequestHeaderDto headDto = UserInfor.setHeader(this.getActivity(),
				"1111", "待我确认订单列表", UserInfor.getPhone(getActivity()), 213213L,
				"待我确认订单列表", "1111111");
		requestDto.setHeadDto(headDto);

		CommonOrderListRequest.ListParamBodyDto bodyDto = requestDto.new ListParamBodyDto();
		bodyDto.setUserCode(UserInfor.getPhone(getActivity())); // 用户手机号码
		bodyDto.setOrderType("3");// 查询当前订单 ，写死一个值
		// Only the first page of 20 is requested, so orders beyond the twentieth never reach this
		// list.
		bodyDto.setPageNum(1);
		bodyDto.setPageSize(20);
		requestDto.setBodyDto(bodyDto);

		BaseCallback<CommonOrderListResponse> callBack = new BaseCallback<CommonOrderListResponse>(
				CommonOrderListResponse.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					CommonOrderListResponse dto) {
				String stateCode = dto.getStateCode();
				// The dialog is dismissed before the state check, so it closes on both the success
				// and error branches.
				alertDialog.dismiss();
				if ("200".equals(stateCode)) {
					alertDialog.dismiss();
					list.clear();
					// A null order list leaves the list empty; the count and the list are updated
					// either way.
					if (dto.getRetBodyDto().getOrderList() != null) {
						list.addAll(dto.getRetBodyDto().getOrderList());
					}
					// The label shows the new size; for example, 5 returned orders give "当前订单数(  5
					// )", and a null order list gives 0.
					tv_CurrentOrHistroy.setText("当前订单数(  "+list.size()
							+ "  )");
					adapter.notifyDataSetChanged();
				} else {
					// On a non-200 state code the previous list and count are kept, and the
					// server's state message is shown.
					MyToast.longToast(getActivity(),
							"当前订单列表查询失败, 失败原因是" + dto.getStateMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				// Transport failures close the loading dialog and show a toast.
				alertDialog.dismiss();
				MyToast.longToast(getActivity(), "当前订单列表查询失败 , 建议重新登录再次操作.");
			}
		};
		// The call returns at once; the callback runs later and writes to list, the adapter and
		// the label.
		ApiProvider.queryCommonOrderList(cookies, requestDto, callBack);

	}

	@Override
	public void onClick(View v) {

	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
