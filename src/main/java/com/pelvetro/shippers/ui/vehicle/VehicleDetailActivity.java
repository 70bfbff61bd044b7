/*
 * Shows the details of one vehicle that arrives in the launching Intent, and lets the user order
 * with it or open its photo. initView reads the Intent extras, binds the views in initAllTextView
 * and then fills them in setValuesForTextView; values cannot be set before the views are bound.
 * onClick branches on businessLine: "searchVehicle" opens the cargo list, or the login screen when
 * no cookie is found, and "recommendVehicle" posts an order through
 * createOrderForRecommendVehicleAndCargo using the cargo id from the Intent. The order button's
 * clickable flag guards against repeat taps: a tap clears it, and onResume or a failed order reply
 * sets it again.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.cargo.PublistCargoOptionalService;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleCreateOrderRequest;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleCreateOrderResponse;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehicleInfo;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.common.GoodsPictureActivity;
import com.pelvetro.shippers.ui.login.LoginActivity;

import org.apache.http.Header;

public class VehicleDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Its clickable flag blocks repeat taps while a screen is opening or an order request is
	 * pending.
	 */
	private Button btn_createOrderForVehicle;
	private ImageView img_vehicle_picture;
	private TextView txtTitle;
	private TextView vehiclePlate;
	private TextView vehicleType;
	private TextView authenStatus;
	private TextView driverName;
	private TextView startLocation;
	private TextView endLocation;
	private TextView startDate;
	private TextView publishedDate;
	private TextView vehicleLWH;
	private TextView entity_tonnage;
	private TextView goodSize;
	private TextView usePrice;
	private TextView goodsType;
	private TextView addedService;
	private TextView remarks;
	
	/**
	 * Never null after initView, because an empty instance replaces a missing extra.
	 */
	private VehicleInfo vehicleInfo;
	/**
	 * Set in setValuesForTextView and read again in onClick; a value longer than 10 characters
	 * counts as a photo that can be shown.
	 */
	private String imageUrl;
	private String cargoType;
	/**
	 * Kept as a string and parsed to long only when a recommended-vehicle order is sent, so it
	 * must then hold a decimal number.
	 */
	private String cargoId; 
	private String businessLine;	//匹配车源时的："searchVehicle"， 推荐车源时的："recommendVehicle"
	private String actionType;		
	
	/**
	 * Holds the id of the last tapped view and is overwritten on every click.
	 */
	private int id;
	
	@Override
	protected void initView() {
		// Adds this screen to the activity list held by the ActivityDownUtil singleton.
		ActivityDownUtil.getInstance().activity.add(this);
		setContentView(R.layout.activity_vehicle_detail);
		ActivityBack.getInstance(this);
		// The title text view sits inside the included title layout, so it is looked up through
		// that layout.
		txtTitle = (TextView) findViewById(R.id.layout_title_chosen_vehicle_detail).findViewById(R.id.txt_title_state);
		txtTitle.setText("车辆详情");
		
		Intent intent = getIntent();
		cargoType = intent.getStringExtra("cargoType");
		cargoId = intent.getStringExtra("cargoId");
		actionType = intent.getStringExtra("actionType");
		businessLine = intent.getStringExtra("businessLine");
		// When this extra is missing, an empty VehicleInfo is used so that the getters called
		// later run on an object rather than on null.
		vehicleInfo = (VehicleInfo) intent.getSerializableExtra("vehicleInfo");
		if(vehicleInfo == null){
			vehicleInfo = new VehicleInfo();
		}
		// initAllTextView must run first because setValuesForTextView writes into the view fields
		// it assigns.
		initAllTextView();
		setValuesForTextView();
	}

	private void initAllTextView() {
		btn_createOrderForVehicle = (Button) this.findViewById(R.id.btn_create_order_for_vehicle);
		btn_createOrderForVehicle.setOnClickListener(this);

		vehiclePlate = (TextView) this.findViewById(R.id.vehicle_detail_vehiclePlate);
		vehicleType = (TextView) this.findViewById(R.id.vehicle_detail_vehicleType);
		authenStatus = (TextView) this.findViewById(R.id.vehicle_detail_authenStatus);
		driverName = (TextView) this.findViewById(R.id.vehicle_detail_driverName);
		startLocation = (TextView) this.findViewById(R.id.vehicle_detail_startLocation);
		endLocation = (TextView) this.findViewById(R.id.vehicle_detail_endLocation);
		startDate = (TextView) this.findViewById(R.id.vehicle_detail_startDate);
		publishedDate = (TextView) this.findViewById(R.id.vehicle_detail_publishedDate);
		vehicleLWH = (TextView) this.findViewById(R.id.vehicle_detail_vehicleLWH);
		entity_tonnage = (TextView) this.findViewById(R.id.vehicle_detail_entity_tonnage);
		goodSize = (TextView) this.findViewById(R.id.vehicle_detail_goodSize);
		goodsType = (TextView) this.findViewById(R.id.vehicle_detail_goodsType);
		usePrice = (TextView) this.findViewById(R.id.vehicle_detail_usePrice);
		addedService = (TextView) this.findViewById(R.id.vehicle_detail_addedService);
		remarks = (TextView) this.findViewById(R.id.vehicle_detail_remarks);
		
		img_vehicle_picture = (ImageView) this.findViewById(R.id.img_vehicle_picture);
		img_vehicle_picture.setOnClickListener(this);
	}


	private void setValuesForTextView() {
		vehiclePlate.setText(vehicleInfo.getRdiToolCard());
		vehicleType.setText(vehicleInfo.getRdiToolType());
		// The status label is fixed and does not depend on any field of the vehicle.
		String statusText = "已认证";
		imageUrl = vehicleInfo.getPhoto();
		// Uses the same more-than-10-characters test as onClick, so the picture only gets its
		// drawable when a tap on it would open the viewer.
		if(imageUrl != null && imageUrl.length() > 10){
			img_vehicle_picture.setBackgroundResource(R.drawable.abc_goods);
		}
		authenStatus.setText(statusText);
		driverName.setText(vehicleInfo.getDriverName());
		Log.e("TAG","vehicleInfo========"+vehicleInfo.toString());
		startLocation.setText(vehicleInfo.getRdiDepartPlace());
		endLocation.setText(vehicleInfo.getRdiDestination());
		String startDateText = vehicleInfo.getRdiDgsDatetime();
		// Keeps only the first 10 characters, so a 25-character value shows characters 0 to 9. A
		// shorter value is shown as it is, and null goes to setText unchanged.
		if(startDateText != null && startDateText.length() >= 10){
			startDateText = startDateText.substring(0, 10);
		}
		startDate.setText(startDateText);
		String publishedDateText = vehicleInfo.getRdiBeginDatetime();
		// Keeps the first 19 characters in the same way; shorter or null values pass through.
		if(publishedDateText != null && publishedDateText.length() >= 19){
			publishedDateText = publishedDateText.substring(0, 19);
		}
		publishedDate.setText(publishedDateText);
		// Java string concatenation turns a null dimension into the text "null", so missing sizes
		// show as "null*null*null".
		String LWHText = vehicleInfo.getDtiEntityLength() + "*" + vehicleInfo.getDtiEntityWidth() + "*"
				+ vehicleInfo.getDtiEntityHeight() + " 米(m)";
		vehicleLWH.setText(LWHText);
		entity_tonnage.setText(vehicleInfo.getDtiEntityTonnage() + " 千克");	
		// Cubage is shown when it is neither null nor the literal text "null"; otherwise the total
		// weight is shown, with a different unit.
		if(vehicleInfo.getRdsTotalCubage() != null && !"null".equals(vehicleInfo.getRdsTotalCubage())){
			goodSize.setText(vehicleInfo.getRdsTotalCubage() + " 立方米");
		}else{
			goodSize.setText(vehicleInfo.getRdsTotalWeight()+ " 吨");
		}
		usePrice.setText(vehicleInfo.getRdiWholePrice() + " 元");
		
		// A row with no value is hidden by hiding its parent, so each of these text views must sit
		// directly inside a RelativeLayout or the cast fails.
		if(vehicleInfo.getRdsType() == null){
			((RelativeLayout)goodsType.getParent()).setVisibility(View.GONE);
		}else{
			goodsType.setText(vehicleInfo.getRdsType());
			Log.e("TAG","vehicleInfo.getRdsType()==="+vehicleInfo.getRdsType());
		}
		
		// Each service flag equal to 1 adds its label, so both flags set give the two labels
		// joined, each ending in ";". rdsService is overwritten only when at least one flag is
		// set; otherwise its earlier value stays.
		PublistCargoOptionalService optionalService = vehicleInfo.getOptionalService();
		if(optionalService != null) {
			String serviceText = "";
			if(optionalService.getDeliveryService() == 1) {
				serviceText = "送货上门;" ;
			}
			if(optionalService.getReceiveService() == 1) {
				serviceText = serviceText + "上门取货;";
			}
			if(serviceText.length() > 1) {
				vehicleInfo.setRdsService(serviceText);
			}
		}
		if(vehicleInfo.getRdsService() == null){
			((RelativeLayout)addedService.getParent()).setVisibility(View.GONE);
		}else{
			addedService.setText(vehicleInfo.getRdsService());
		}
		if(vehicleInfo.getRdiComment() == null){
			((RelativeLayout)remarks.getParent()).setVisibility(View.GONE);
		}else{
			remarks.setText(vehicleInfo.getRdiComment());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Makes the button usable again after the user returns from the screen the tap opened.
		btn_createOrderForVehicle.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		id = v.getId();
		// Any other businessLine, including null, makes taps on both views do nothing.
		if("searchVehicle".equals(businessLine)) {
			if (R.id.btn_create_order_for_vehicle == id) {
				// The button is disabled here, so a second tap cannot open two screens; onResume
				// enables it again.
				btn_createOrderForVehicle.setClickable(false);
				String cookies;
				// The in-memory cookie is preferred; the stored cookie from DBUtils is read only
				// when the in-memory one is null or empty.
				if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
					cookies = WriteCookie.getHttpCookie();
				} else {
					cookies = DBUtils.getCookie(this);
				}
				// A cookie that is blank after trimming means there is no login, so the login
				// screen opens instead.
				if (cookies != null && !"".equals(cookies.trim())) {
					Intent intent = new Intent(this, CommonCargoListActivity.class);
					intent.putExtra("vehicleId", vehicleInfo.getDtiId());
					intent.putExtra("scheduleId", vehicleInfo.getRdiId());
					intent.putExtra("businessLine", this.businessLine);
					intent.putExtra("actionType", "createOrder");
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
				}
			} else if (R.id.img_vehicle_picture == id) {
				if(imageUrl != null && imageUrl.length() > 10){
					Intent intent = new Intent(context, GoodsPictureActivity.class);
					intent.putExtra("imageUrl", imageUrl);
					startActivity(intent);
				}else{
					MyToast.longToast(context, "此车辆暂无图片可预览");
				}
			}
		}else if("recommendVehicle".equals(businessLine)) {
			if (R.id.btn_create_order_for_vehicle == id) {
				
				// Both ids must be decimal strings; Long.parseLong throws on anything else, before
				// the button is disabled.
				long vehicleId = Long.parseLong(vehicleInfo.getDtiId());
				long scheduleId = Long.parseLong(vehicleInfo.getRdiId());
				// Disabled until the reply, so a second tap sends no second order.
				btn_createOrderForVehicle.setClickable(false);
				createOrderForRecommendVehicleAndCargo(vehicleId, scheduleId);
				
			} else if (R.id.img_vehicle_picture == id) {
				if(imageUrl != null && imageUrl.length() > 10){
					Intent intent = new Intent(context, GoodsPictureActivity.class);
					intent.putExtra("imageUrl", imageUrl);
					startActivity(intent);
				}else{
					MyToast.longToast(context, "此车辆暂无图片可预览");
				}
			}
		}
	}

	/**
	 * Builds a request whose header comes from UserInfor.setHeader and whose body carries the
	 * user's phone as user code, the cargo id from the Intent, and the vehicle and schedule ids.
	 * It then sends the request with the session cookie and handles the reply asynchronously in
	 * the callback.
	 */
	private void createOrderForRecommendVehicleAndCargo(long vehicleId, long scheduleId) {
		String cookies;
		if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(this);
		}
		
		RecommendVehicleCreateOrderRequest requestDto = new RecommendVehicleCreateOrderRequest();
		RequestHeaderDto headDto = UserInfor.setHeader(context,"1111","车源详情", UserInfor.getPhone(this), 213213L, "车源详情", "1111111");
		// CommonParamBodyDto is an inner class, so it needs an enclosing
		// RecommendVehicleCreateOrderRequest instance to be created.
		RecommendVehicleCreateOrderRequest.CommonParamBodyDto bodyDto = requestDto.new CommonParamBodyDto();
		bodyDto.setUserCode(UserInfor.getPhone(this));
		// cargoId comes from the Intent extra and is parsed here, so it must be a decimal string.
		bodyDto.setRciId(Long.parseLong(cargoId));
		bodyDto.setDtiId(vehicleId);
		bodyDto.setRdiId(scheduleId);
		
		requestDto.setHeadDto(headDto);
		requestDto.setBodyDto(bodyDto);
		
		BaseCallback<RecommendVehicleCreateOrderResponse> callBack = new BaseCallback<RecommendVehicleCreateOrderResponse>(RecommendVehicleCreateOrderResponse.class) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, RecommendVehicleCreateOrderResponse dto) {
				// Success is judged by the string stateCode in the response body, not by the HTTP
				// status. After success the button stays disabled until onResume.
				if ("200".equals(dto.getStateCode())){
					Intent intent = new Intent(VehicleDetailActivity.this, ResultCreateOrderActivity.class);
					intent.putExtra("businessLine", "recommendVehicle");
					startActivity(intent);
				} else {
					// When the server rejects the order, its stateMessage is shown and the button
					// is enabled again for a retry.
					MyToast.longToast(context, "推荐车源下单失败,原因是" + dto.getStateMessage());
					btn_createOrderForVehicle.setClickable(true);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				// A transport-level failure also enables the button again.
				MyToast.longToast(context, "推荐车源下单失败, 建议重新登录再次操作.");
				btn_createOrderForVehicle.setClickable(true);
			}
		};
		ApiProvider.recommendVehicleCreateOrder(cookies, requestDto, callBack);
	}
		
}
