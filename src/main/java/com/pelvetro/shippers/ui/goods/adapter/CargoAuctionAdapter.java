/*
 * Binds a list of AuctionInfo bids to recycled list rows, each showing carrier, vehicle, offer and
 * auction details plus a select button. Pressing the button sends a select-auction request built
 * from the row's auction id; a "200" state code opens CargoAutionResultActivity with that row's
 * plate, and any other code or a failed call shows a toast. The request uses the in-memory cookie
 * from WriteCookie and falls back to the one from DBUtils. The context passed in must be a
 * CargoAuctionListActivity, because building the request header casts it to that type.
 */
package com.pelvetro.shippers.ui.goods.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.cargo.AuctionInfo;
import com.pelvetro.shippers.dataapi.bean.cargo.SelectAuctionForCargoRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.SelectAuctionForCargoResponse;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.goods.CargoAuctionListActivity;
import com.pelvetro.shippers.ui.goods.CargoAutionResultActivity;

import java.util.List;

import org.apache.http.Header;

/**
 * 类描述：这里是用listView实现的
 * 
 */
public class CargoAuctionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<AuctionInfo> dataList;
	/**
	 * Holds the row most recently bound by getView and is overwritten on every bind, so it does
	 * not track any particular row.
	 */
	private AuctionInfo auctionInfo;
	private SelectAuctionForCargoResponse.CommomRetBodyDto cargo;
	/**
	 * Used for navigation, toasts and the request header, so it must stay the list activity that
	 * created the adapter.
	 */
	private Context context ;

	public CargoAuctionAdapter(Context context, List<AuctionInfo> dataList) {
		// The caller's list is stored by reference, and getCount and getItem read it on every
		// call.
		this.dataList = dataList;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids change whenever rows are inserted or removed ahead
		// of an item.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		 Viewholder holder;
		
		// Inflation and view lookups happen only for new rows, and recycled rows get their views
		// back from the holder kept in the tag.
		if (convertView == null) {
			  holder = new Viewholder();  
			  convertView = inflater
			     .inflate(R.layout.activity_cargo_auction_list_item, null);
			  holder.tv_carrier_name = (TextView) convertView.findViewById(R.id.textview_carrier_name);
			  holder.tv_plant_number = (TextView) convertView.findViewById(R.id.txt_plate_number);
			  holder.tv_auth_state = (TextView) convertView.findViewById(R.id.txt_auth_state);
			  holder.tv_driver_name = (TextView) convertView.findViewById(R.id.txt_driver_name);
			  holder.tv_auth_phone = (TextView) convertView.findViewById(R.id.txt_auth_phone);
			  holder.tv_vehicle_type = (TextView) convertView.findViewById(R.id.txt_vehicle_type);
			  holder.tv_car_size = (TextView) convertView.findViewById(R.id.txt_car_size);
			  holder.tv_auth_offer = (TextView) convertView.findViewById(R.id.txt_auth_offer);
			  holder.tv_auction_time = (TextView) convertView.findViewById(R.id.txt_auction_time);
			  holder.tv_auction_number = (TextView) convertView.findViewById(R.id.txt_auction_number);
			  holder.zhongbiao_btn = (Button) convertView.findViewById(R.id.zhongbiao_btn);
			  convertView.setTag(holder);
		} else {
			 holder = (Viewholder) convertView.getTag();
		}
		 auctionInfo = dataList.get(position);
		 holder.tv_carrier_name.setText("车主: "+auctionInfo.getCarrierName());
		 holder.tv_plant_number.setText(auctionInfo.getVehiclePlate());
		 holder.tv_auth_state.setText(auctionInfo.getAuthStatus());
		 holder.tv_driver_name.setText(auctionInfo.getDriverName());
		 holder.tv_auth_phone.setText(auctionInfo.getMobilePhone());
		 holder.tv_vehicle_type.setText(auctionInfo.getVehicleType());
		 holder.tv_car_size.setText(auctionInfo.getVehicleSize()+"  米 ");
		 holder.tv_auth_offer.setText(auctionInfo.getTransferPrice());
		 String auctionTime = auctionInfo.getAuctionTime();
		 // Shows at most the first 19 characters, so a 23-character time string loses its last 4,
		 // while null and shorter values are shown unchanged.
		 if (auctionTime != null && auctionTime.length() >19){
			 auctionTime = auctionTime.substring(0, 19);
		 }
		 holder.tv_auction_time.setText(auctionTime);   
		 holder.tv_auction_number.setText(auctionInfo.getAuctionCode());  
		 // A new listener is attached on every bind so a recycled row's button carries its current
		 // position and not the one it was first inflated for.
		 holder.zhongbiao_btn.setOnClickListener(new MyOnClickListener(position,holder.zhongbiao_btn ));
		return convertView;
	}
	
	class Viewholder {  
	     TextView tv_carrier_name ;
	     TextView tv_plant_number ;
	     TextView tv_auth_state ;
	     TextView tv_driver_name ;
	     TextView tv_auth_phone ;
	     TextView tv_vehicle_type ;
	     TextView tv_car_size ;
	     TextView tv_auth_offer ;
	     TextView tv_auction_time ;
	     TextView tv_auction_number ;
	     Button zhongbiao_btn;
	}

	class MyOnClickListener implements View.OnClickListener {
		
		private int position;
		private Button btn ;

		public MyOnClickListener(int pos, Button btn) {
			this.position = pos;
			this.btn = btn;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.zhongbiao_btn:
					selectAuctionForCargo(position);
					break;

				default:
					break;
			}
			// The button is disabled after any click, before the response arrives and whatever the
			// result.
			btn.setClickable(false);
		}
	}
	
	private void selectAuctionForCargo(final int position) {
		String cookie;
		// The in-memory cookie is used unless it is null or empty, in which case the stored cookie
		// is read.
		if (WriteCookie.getHttpCookie() != null
				&& !"".equals(WriteCookie.getHttpCookie())) {
			cookie = WriteCookie.getHttpCookie();
		} else {
			cookie = DBUtils.getCookie(context);
		}
		
		SelectAuctionForCargoRequest requestDto = new SelectAuctionForCargoRequest();
		// The fixed header values are passed as they stand, and the cast throws ClassCastException
		// if the context is any other activity.
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "选择中标",
				UserInfor.getPhone((CargoAuctionListActivity)context), 213213L, "选择中标", "1111111");
		requestDto.setHeadDto(headDto);
		SelectAuctionForCargoRequest.CommonBodyDto bodyDto = requestDto.new CommonBodyDto();
		// The server is told which bid was chosen only by this row's auction id.
		bodyDto.setRpdtId(dataList.get(position).getAuctionId());
		requestDto.setBodyDto(bodyDto);
		
		BaseCallback<SelectAuctionForCargoResponse> callBack = new BaseCallback<SelectAuctionForCargoResponse>(
				SelectAuctionForCargoResponse.class) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					SelectAuctionForCargoResponse dto) {
				final String stateCode = dto.getStateCode();
				// Success depends on the body's state code, not the HTTP status, and a null code
				// takes the toast branch.
				if ("200".equals(stateCode)) {
				Intent intent = new Intent(context,CargoAutionResultActivity.class);
				// The plate is read from the list when the response arrives, using the position
				// captured at click time.
				intent.putExtra("vehiclePlate", dataList.get(position).getVehiclePlate());
				context.startActivity(intent);	
				}else {
					MyToast.shortToast(context, "竞价货源选择中标车源失败,"+"原因是"+dto.getStateMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				// Called when the request itself fails, as opposed to a non-200 state code.
				MyToast.shortToast(context, "竞价货源选择中标车源失败,"+"建议重新登录再次操作.");
			}
		};

		ApiProvider.selectAuctionForCargo(cookie, requestDto, callBack);
	}

}
