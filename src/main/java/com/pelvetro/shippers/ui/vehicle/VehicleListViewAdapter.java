/*
 * Feeds a ListView with VehicleInfo rows and lets each row's button start an order. getView reuses
 * row views through a ViewHolder stored in the view tag, binds the texts and sets a new click
 * listener for the current position. A tap checks for a session cookie and opens the login screen
 * if there is none. Otherwise it opens the cargo list for "searchVehicle", or for any other
 * businessLine posts a recommended-vehicle order using the cargoId and userCode given to the
 * constructor. The adapter keeps the caller's list reference and reads from it on each call.
 */
package com.pelvetro.shippers.ui.vehicle;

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
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleCreateOrderRequest;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleCreateOrderResponse;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehicleInfo;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.login.LoginActivity;

import java.util.List;

import org.apache.http.Header;

public class VehicleListViewAdapter extends BaseAdapter {
	private Context context;
	private List<VehicleInfo> list;
	private String businessLine;
	/**
	 * Sent as the cargo id in every recommended-vehicle order made from this list.
	 */
	private long cargoId;
	private String userCode;
	/**
	 * Compared with AppConstants.one to choose how the carrier label is worded.
	 */
	private int flag;

	public VehicleListViewAdapter(Context context, List<VehicleInfo> list, String businessLine, long cargoId, String userCode, int flag) {
		this.context = context;
		this.list = list;
		this.businessLine = businessLine;
		this.cargoId = cargoId;
		this.userCode = userCode;
		this.flag = flag;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow list order rather than the items
		// themselves.
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row inflates the layout and caches its children in a holder stored as the tag; a
		// recycled row reads that holder back instead of looking the views up again.
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.listview_vehicle, null, false);
			holder.btn_create_temp_order = (Button) contentView.findViewById(R.id.btn_create_temp_order);
			holder.txt_vehicle_plate = (TextView) contentView.findViewById(R.id.txt_vehicle_plate);
			holder.txt_carrier = (TextView) contentView.findViewById(R.id.txt_carrier);
			holder.txt_start = (TextView) contentView.findViewById(R.id.txt_start);
			holder.txt_end = (TextView) contentView.findViewById(R.id.txt_end);
			holder.txt_transfer_price = (TextView) contentView.findViewById(R.id.txt_transfer_price);
			holder.txt_vehicle_type = (TextView) contentView.findViewById(R.id.txt_vehicle_type);
			holder.txt_vehicle_size = (TextView) contentView.findViewById(R.id.txt_vehicle_size);
			holder.txt_vehicle_remark = (TextView) contentView.findViewById(R.id.txt_vehicle_remark);

			contentView.setTag(holder);
		}else{
			holder = (ViewHolder) contentView.getTag();
		}

		// The listener is set again on every bind, so a recycled row's button acts on the position
		// it now shows, not the one it was created for.
		holder.btn_create_temp_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String cookies;
				if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
					cookies = WriteCookie.getHttpCookie();
				} else {
					cookies = DBUtils.getCookie(context);
				}
				// A null or blank cookie, after the in-memory then stored lookup, sends the user
				// to log in.
				if (cookies == null || "".equals(cookies.trim())) {
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				} else {
					if("searchVehicle".equals(businessLine)) {
						VehicleInfo theBean = list.get(position);

						Intent intent = new Intent(context, CommonCargoListActivity.class);
						intent.putExtra("vehicleId", theBean.getDtiId());
						intent.putExtra("scheduleId", theBean.getRdiId());
						intent.putExtra("businessLine", "searchVehicle");
						intent.putExtra("actionType", "createOrder");
						context.startActivity(intent);
					}else{
						VehicleInfo theBean = list.get(position);
						
						// The vehicle and schedule ids must be decimal strings for parseLong.
						long vehicleId = Long.parseLong(theBean.getDtiId());
						long scheduleId = Long.parseLong(theBean.getRdiId());
						createOrderForRecommendVehicleAndCargo(vehicleId, scheduleId, cargoId, userCode);
					}
				}
			}
		});

		VehicleInfo theBean = list.get(position);
		holder.txt_vehicle_plate.setText(theBean.getRdiToolCard());
		// With flag equal to AppConstants.one, name "A" and account nature "B" show "A(B车主)"; any
		// other flag shows "A(B)".
		if (flag == AppConstants.one)
			holder.txt_carrier.setText(theBean.getMpiName() + "(" + theBean.getDtiNatureAccount() + "车主)");
		else
			holder.txt_carrier.setText(theBean.getMpiName() + "(" + theBean.getDtiNatureAccount() + ")");
		// Province and city are joined with no separator, and a null part appears as "null".
		holder.txt_start.setText(theBean.getRdiShipperProvince() + theBean.getRdiShipperCity());
		holder.txt_end.setText(theBean.getRdiConsigneeProvince()+theBean.getRdiConsigneeCity());
		
		String priceText = theBean.getRdiWholePrice();
		// A null price, or the literal text "null", shows the placeholder; any other value shows
		// with the currency suffix appended.
		if(priceText != null && !"null".equals(priceText)){
			priceText = priceText + " 元";
		}else{
			priceText = "暂无";
		}
		holder.txt_transfer_price.setText(priceText);
		holder.txt_vehicle_type.setText(theBean.getRdiToolType());
		// Gives length*width*height followed by "m", for example "6*2*2m" for 6, 2 and 2.
		String sizeText = theBean.getDtiEntityLength() + "*" + theBean.getDtiEntityWidth() + "*"
				+ theBean.getDtiEntityHeight()+"m";
		holder.txt_vehicle_size.setText(sizeText);
		holder.txt_vehicle_remark.setText(theBean.getRdiComment());
		return contentView;
	}

	/**
	 * Builds the same kind of request as the detail screen, but takes the user code and cargo id
	 * from the parameters rather than from UserInfor and Intent extras. It then posts the request
	 * with the session cookie.
	 */
	private void createOrderForRecommendVehicleAndCargo(long vehicleId, long scheduleId, long cargoId, String userCode) {
		String cookies;
		if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(context);
		}
		
		RecommendVehicleCreateOrderRequest requestDto = new RecommendVehicleCreateOrderRequest();
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "车源详情", userCode, 213213L, "车源详情", "1111111");
		RecommendVehicleCreateOrderRequest.CommonParamBodyDto bodyDto = requestDto.new CommonParamBodyDto();
		bodyDto.setUserCode(userCode);
		bodyDto.setRciId(cargoId);
		bodyDto.setDtiId(vehicleId);
		bodyDto.setRdiId(scheduleId);
		
		requestDto.setHeadDto(headDto);
		requestDto.setBodyDto(bodyDto);
		
		BaseCallback<RecommendVehicleCreateOrderResponse> callBack = new BaseCallback<RecommendVehicleCreateOrderResponse>(RecommendVehicleCreateOrderResponse.class) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, RecommendVehicleCreateOrderResponse dto) {
				// Only a stateCode of "200" in the body opens the result screen, started through
				// the adapter's context.
				if ("200".equals(dto.getStateCode())){
					Intent intent = new Intent(context, ResultCreateOrderActivity.class);
					intent.putExtra("businessLine", "recommendVehicle");
					context.startActivity(intent);
				} else {
					MyToast.longToast(context, "推荐车源下单失败,原因是" + dto.getStateMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				// A transport failure shows only a toast; nothing else in the list changes.
				MyToast.longToast(context, "推荐车源下单失败, 建议重新登录再次操作.");
			}
		};
		ApiProvider.recommendVehicleCreateOrder(cookies, requestDto, callBack);
	}


	/**
	 * Caches the child views of one row so that a recycled row skips findViewById.
	 */
	class ViewHolder {
		Button btn_create_temp_order;
		TextView txt_vehicle_plate;
		TextView txt_carrier;
		TextView txt_start;
		TextView txt_end;
		TextView txt_transfer_price;
		TextView txt_vehicle_type;
		TextView txt_vehicle_size;
		TextView txt_vehicle_remark;

	}

}
