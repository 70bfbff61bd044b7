/*
 * Lists order messages, meaning those requested with message type AppConstants.two, and opens
 * MessageDetailsActivity for a tapped item. The view is built and the list is requested in
 * onCreateView; the server result is then handed to setAdapter, which refills the list that the
 * adapter holds. Tapping an item sends that InstationMessage object as the "InstationMessage"
 * extra.
 */
package com.pelvetro.shippers.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.MessageListRequestDto;
import com.pelvetro.shippers.bean.MessageListResponseDto;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dto.responsedto.common.ImParameter;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OrdersMessageFragment extends Fragment {

	private ListView listOrdersMessage;
	private OrdersMessageAdapter adapter;
	/**
	 * The same list instance is given to the adapter, so setAdapter changes it in place rather
	 * than replacing it.
	 */
	private List<InstationMessage> list;
	private String phoneCode;
	private String cookies;
	private boolean goneFlag = true;
	private ImParameter imParameter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_orders_message, null, false);
		listOrdersMessage = (ListView) view.findViewById(R.id.list_orders_message);
		list = new ArrayList<InstationMessage>();
		adapter = new OrdersMessageAdapter(getActivity(), list);
		listOrdersMessage.setAdapter(adapter);
		listOrdersMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps are ignored while the list is empty.
				if (!list.isEmpty()) {
					String json = list.get(position).getImParameter();
					if(json != null){
						Gson gson = new Gson();
						imParameter = gson.fromJson(json, ImParameter.class);
					}
					Intent intent = new Intent(getActivity(),MessageDetailsActivity.class);
					// Passed as a serializable extra, which MessageDetailsActivity reads back in
					// initView.
					intent.putExtra("InstationMessage", list.get(position));
					startActivity(intent);
				}
			}
		});
		requestMessageList();
		return view;
	}

	private void requestMessageList() {
		phoneCode = UserInfor.getPhone(getActivity());
		// Prefers the in-memory cookie and falls back to the stored one when it is null or empty.
		if(WriteCookie.getHttpCookie()!=null&&!"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(getActivity());
		}

		MessageListRequestDto dto = new MessageListRequestDto();
		// With no phone number the request is still sent, but without header or body.
		if (phoneCode != null && !"".equals(phoneCode)) {
			RequestHeaderDto headDto = UserInfor.setHeader(getActivity(),"1111", "我的消息", phoneCode, 213213L, "订单消息列表", "1111111");
			MessageListRequestDto.MessageListRequestBodyDto bodyDto = dto.new MessageListRequestBodyDto();
			InstationMessage instationMessage = new InstationMessage();
			// A template message whose type is AppConstants.two asks for order messages only.
			instationMessage.setImType(AppConstants.two);
			bodyDto.setInstationMessage(instationMessage);
			dto.setHeadDto(headDto);
			dto.setBodyDto(bodyDto);
		}
		ServiceManager.getInstance().messageList(cookies, this, null, dto);
	}

	/**
	 * Always clears the list, so a null or empty result leaves an empty list; new items are
	 * appended and the adapter is notified.
	 */
	public void setAdapter(MessageListResponseDto.MessageListResponseBodyDto bodyDto) {
		list.clear();
		if (bodyDto != null && !"".equals(bodyDto)) {
			if (bodyDto.getInstationMessageList() != null && !bodyDto.getInstationMessageList().isEmpty()) {
				list.addAll(bodyDto.getInstationMessageList());
			}
		}
		adapter.notifyDataSetChanged();
	}
}
