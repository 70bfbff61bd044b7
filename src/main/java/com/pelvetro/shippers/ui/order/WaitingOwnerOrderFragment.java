/*
 * Shows the current user's intent orders awaiting vehicle-owner confirmation in a ListView.
 * onCreateView builds the list and adapter, starts one asynchronous query, and opens
 * OrderDetailActivity for a tapped row. The query callback refills the same list instance the
 * adapter holds and then notifies the adapter, so the rows update in place. Requests carry the
 * cookie held in memory, or the one saved through DBUtils when none is held.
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
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderListRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderListResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.IntentOrderInfo;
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

public class WaitingOwnerOrderFragment extends Fragment{
	private AlertDialog alertDialog;
	private WaitingOwenrAdapter adapter;
	private List<IntentOrderInfo> list;  
	private ListView listWaitingOwenr;
	/**
	 * Counts empty-result toasts. It starts at 1 and a toast is shown only while it is below 4, so
	 * each fragment instance shows at most three.
	 */
	private int emptyPromptCount = 1;
	
	private String orderId;
	
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_waiting_owner_order, null,false);
		
		listWaitingOwenr = (ListView)view.findViewById(R.id.list_waiting_owenr);
		alertDialog = LoadingDialog.getInstance().getAlertDialog(getActivity());
		list = new ArrayList<IntentOrderInfo>();
		// The adapter keeps this exact list object, so the callback must clear and refill it
		// rather than assign a new list.
		adapter = new WaitingOwenrAdapter(this.getActivity(), list, "waitingOwner");
		listWaitingOwenr.setAdapter(adapter);
		queryCarrierIntentOrderList();
		listWaitingOwenr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long index) {
				
				Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
				IntentOrderInfo theBean = list.get(position);
				Log.e("TAG", "theBean = " + theBean);
				// The detail screen is told this is order type "2" with query type
				// intentOrder4Carrier, and string concatenation turns the id into text whatever
				// its type.
				intent.putExtra("orderType", "2");
				intent.putExtra("orderId", theBean.getOrderId() + "");
				intent.putExtra("queryType", "intentOrder4Carrier");
				getActivity().startActivity(intent);
			}
		});
		
		return view;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	private void queryCarrierIntentOrderList(){
		CarrierIntentOrderListRequest dto = new CarrierIntentOrderListRequest();
		Context context = getActivity().getApplicationContext();
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "待车主确认的订单", UserInfor.getPhone(getActivity()), 213213L, "待车主确认的订单", "1111111");
		dto.setHeadDto(headDto);
		RequestBodyDto bodyDto = new RequestBodyDto();
		// Requests only the first page of up to 20 orders, and no later pages are fetched.
		bodyDto.setPageSize(20);
		bodyDto.setPageNO(1);
		bodyDto.setPageNumber(1);
		bodyDto.setUserCode(UserInfor.getPhone(getActivity()));
		dto.setBodyDto(bodyDto);
		BaseCallback<CarrierIntentOrderListResponse> callBack = new BaseCallback<CarrierIntentOrderListResponse>(CarrierIntentOrderListResponse.class) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,CarrierIntentOrderListResponse retDto) {
				 alertDialog.dismiss();
				// A response without a body ends here: the dialog is dismissed, no toast is shown
				// and the list stays as it was.
				if (null != retDto.getRetBodyDto()) {
					String stateCode = retDto.getStateCode();
					if ("200".equals(stateCode)) {
						alertDialog.dismiss();
						if(retDto.getRetBodyDto().getList() != null){
							// Replacing the contents in place keeps the adapter and the list in
							// step. A null list inside a "200" response leaves the old rows
							// showing.
							list.clear();
							list.addAll(retDto.getRetBodyDto().getList());
							adapter.notifyDataSetChanged();
							
							if(list.size() == 0){
								if(emptyPromptCount < 4){
									MyToast.longToast(getActivity(), "待我确认订单列表结果为0条数据,请稍后再试!");
									emptyPromptCount++;
								}
							}
						}
					}else{
						// Any state code other than "200" shows the server's state message after a
						// fixed prefix.
						MyToast.longToast(getActivity(), "待车主确认订单列表"+ retDto.getStateMessage());
					}
				}				
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,String msg) {
				alertDialog.dismiss();
				MyToast.longToast(getActivity(), "待车主确认订单列表查询失败, 建议重新登录再次操作.");
				
			}
		};
		String cookies ;
		// An in-memory cookie that is null or empty falls back to the one read from storage
		// through DBUtils.
		if(WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())){
			cookies = WriteCookie.getHttpCookie(); 
		}else{
			cookies = DBUtils.getCookie(getActivity());
		}
		ApiProvider.queryCarrierIntentOrderList(cookies, dto, callBack);		
	}
}
