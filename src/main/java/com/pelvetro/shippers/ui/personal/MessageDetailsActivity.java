/*
 * Shows one in-app message and turns its type and subtype codes into labelled buttons that open
 * related screens or send requests. The message arrives either as a serialized InstationMessage
 * extra or as a JSON "content" extra, on creation and again through onNewIntent. Each path updates
 * the shared instationMessage field and calls setText. setText sets the label and enabled state of
 * txtOne from the message codes and cached user info, and onClick later reads the same fields to
 * choose the screen to open or the request to send. The goneFlag field lets setTextContent and
 * returned activity results disable the confirm button.
 */
package com.pelvetro.shippers.ui.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.cargo.DetailRequestBodyDto;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderDetailRequest;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto;
import com.pelvetro.shippers.dto.responsedto.common.ImParameter;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.FileUtils;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.common.VehiclePublishDetailActivity;
import com.pelvetro.shippers.ui.goods.CargoAuctionListActivity;
import com.pelvetro.shippers.ui.home.HomeActivity;
import com.pelvetro.shippers.ui.order.OrderDetailActivity;
import com.pelvetro.shippers.ui.personal.authentication.EnterpriseDetailActivity;
import com.pelvetro.shippers.ui.personal.authentication.PersonalDetailActivity;
import com.google.gson.Gson;

public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout btnBack;
	private TextView txtTitle;
	private TextView txtMessage;
	private TextView txtOne;
	private TextView txtTwo;
	/**
	 * Raw JSON from the "content" extra; when it is non-empty it replaces any message read from
	 * the serializable extra.
	 */
	private String content;
	private InstationMessage instationMessage;
	/**
	 * Parsed from the message's imParameter JSON; stays null when that JSON is absent, so every
	 * reader checks it before use.
	 */
	ImParameter  imParameter = null;
	private UserinfoResponseDto responseDto;
	/**
	 * When true, the confirm button for type 2, subtype 1 messages is disabled and greyed;
	 * setTextContent and onActivityResult set it before calling setText again.
	 */
	private boolean goneFlag = false;
	private int id;
	private String cookies;
	private int colorGrey;
	private String phoneCode;

	@Override
	protected void initView() {
		// Registers this activity in both the messageActivity and managerActivity lists of the
		// ActivityDownUtil singleton.
		ActivityDownUtil.getInstance().messageActivity.add(this);
		ActivityDownUtil.getInstance().managerActivity.add(this);
		setContentView(R.layout.activity_message_details);
		btnBack = (LinearLayout) findViewById(R.id.btn_back);
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		txtMessage = (TextView) findViewById(R.id.txt_message);
		txtOne = (TextView) findViewById(R.id.txt_one);
		txtTwo = (TextView) findViewById(R.id.txt_two);
		colorGrey = getResources().getColor(R.color.color_grey);
		txtOne.setOnClickListener(this);
		txtTwo.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		// The phone and cookies are read before the requests below, which send them.
		phoneCode = UserInfor.getPhone(this);
		// Prefers the in-memory cookie and falls back to the stored one only when that is null or
		// empty.
		if(WriteCookie.getHttpCookie()!=null&&!"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(this);
		}
		Intent intent = getIntent();
		instationMessage = (InstationMessage) intent.getSerializableExtra("InstationMessage");
		
		if(instationMessage!=null){
			// The parameters are parsed before getWaittingMeOrder runs, because that method reads
			// rpoId from imParameter.
			String json = instationMessage.getImParameter();
			if(json != null){
				Gson gson = new Gson();
				imParameter = gson.fromJson(json,ImParameter.class);
			}
			// Only type 2, subtype 1 messages fetch the intent-order detail, before any label is
			// set.
			if(instationMessage.getImType().intValue() == 2 && instationMessage.getImSubType().intValue() == 1){
				ShipperIntentOrderDetailRequest dto = getWaittingMeOrder();
				ServiceManager.getInstance().shipperIntentOrderDetail(cookies,dto, null, this);
			}
		}
		
		if (instationMessage != null) {
			if (instationMessage.getImDesc() != null) {
				txtMessage.setText(instationMessage.getImDesc().toString());
			}
			if (instationMessage.getImBusinessName() != null) {
				txtTitle.setText(instationMessage.getImBusinessName().toString());
			}
			setText();
		}
		// If both extras are present, this second pass overwrites the message and the labels, so
		// setText runs twice.
		content = intent.getStringExtra("content");
		if (content != null && !"".equals(content)) {
			Gson gson = new Gson();
			instationMessage = gson.fromJson(content, InstationMessage.class);
			if (instationMessage != null) {
				if (instationMessage.getImDesc() != null) {
					txtMessage.setText(instationMessage.getImDesc());
				}
				if (instationMessage.getImBusinessName() != null) {
					txtTitle.setText(instationMessage.getImBusinessName());
				}
				setText();
			}
		}
	}

	/**
	 * Builds the order-detail request with the signed-in phone as user code; rpoId is left unset
	 * when the message carried no parameters or no rpoId.
	 */
	private ShipperIntentOrderDetailRequest getWaittingMeOrder() {
		ShipperIntentOrderDetailRequest dto = new ShipperIntentOrderDetailRequest();
		RequestHeaderDto headDto = UserInfor.setHeader(this,"1111","订单详情",UserInfor.getPhone(this), 213213L,"订单详情","1111111");
		DetailRequestBodyDto bodyDto = new DetailRequestBodyDto();
		if(imParameter != null && imParameter.getRpoId() != null) {
			bodyDto.setRpoId(imParameter.getRpoId());
		}
		bodyDto.setUserCode(UserInfor.getPhone(this));
		dto.setBodyDto(bodyDto);
		dto.setHeadDto(headDto);
		return dto;
	}

	/**
	 * Takes an order-state string from outside; either of the two listed states disables the
	 * confirm button, and any other value re-enables it before the labels are redrawn.
	 */
	public void setTextContent(String orderState) {
		if(orderState.equals("已接单")||orderState.equals("已拒绝")) {
			goneFlag = true;
		} else {
			goneFlag = false;
		}
		setText();
	}
	
	private void setText() {
		// Each call sends a fresh user-info request; without a phone number the request has no
		// header or body (see getUserinfoRequestDto).
		UserinfoRequestDto dto = getUserinfoRequestDto();
		ServiceManager.getInstance().userInfo(cookies, null, this, dto);
		// Reads whatever user info is cached under "userinfo"; it may be null, which the
		// re-certify branch below treats as not allowed.
		responseDto = (UserinfoResponseDto) FileUtils.getObject(this, "userinfo");
		// Picks a label and enabled state from the type and subtype, e.g. type 1, subtype 4 shows
		// the re-certify label and is enabled only if cached status is AppConstants.two or three.
		// Unlisted subtypes leave txtOne as it was.
		if (instationMessage.getImType().intValue() == 1) {
			txtTwo.setVisibility(View.VISIBLE);
			if (instationMessage.getImSubType().intValue() == 1 || instationMessage.getImSubType().intValue() == 3) {
				txtOne.setText("查看认证详情");
				txtTwo.setVisibility(View.VISIBLE);
				txtTwo.setText("进入个人中心");
				txtOne.setEnabled(true);
			} else if (instationMessage.getImSubType().intValue() == 2 || instationMessage.getImSubType().intValue() == 4) {
				txtOne.setText("重新认证");
				// Re-certification is enabled only when the cached role status equals
				// AppConstants.two or three; any other status, or no cached user info, leaves the
				// button disabled and grey.
				if (responseDto != null && (AppConstants.two.equals(responseDto.getRetBodyDto().getRoleInfo().getStatus()) || AppConstants.three.equals(responseDto.getRetBodyDto().getRoleInfo().getStatus()))) {
					txtOne.setEnabled(true);
				} else {
					txtOne.setEnabled(false);
					txtOne.setTextColor(colorGrey);
				}
			}else if (instationMessage.getImSubType().intValue() == 11) {
				txtOne.setText("查看详情");
				txtOne.setEnabled(true);
			}else if (instationMessage.getImSubType().intValue() == 5) {
				txtOne.setText("查看订单详情");
				txtOne.setEnabled(true);
			}
		} else if (instationMessage.getImType().intValue() == 2) {
			// The confirm button starts enabled; once goneFlag is set it is disabled and greyed.
			if (instationMessage.getImSubType().intValue() == 1) {
				Log.e("TAG","goneFlag = "+goneFlag);
				txtOne.setText("进行确认");
				if (!goneFlag) {
					txtOne.setEnabled(true);
				} else {
					txtOne.setEnabled(false);
					txtOne.setTextColor(colorGrey);
				}
			} else if (instationMessage.getImSubType().intValue() == 2) {
				txtOne.setText("查看车辆详情");
				txtOne.setEnabled(true);
			}else if (instationMessage.getImSubType().intValue() == 5) {
				txtOne.setText("查看详情");
				txtOne.setEnabled(true);
			} else if(instationMessage.getImSubType().intValue() == 3||instationMessage.getImSubType().intValue() == 4
					||instationMessage.getImSubType().intValue() == 6||instationMessage.getImSubType().intValue() == 14
					||instationMessage.getImSubType().intValue() == 16){
				txtOne.setText("查看订单详情");
				txtOne.setEnabled(true);
	        }
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		content = intent.getStringExtra("content");
		if (content != null && !"".equals(content)) {
			Gson gson = new Gson();
			instationMessage = gson.fromJson(content, InstationMessage.class);
			if (instationMessage != null) {
				if (instationMessage.getImDesc() != null) {
					txtMessage.setText(instationMessage.getImDesc());
				}
				if (instationMessage.getImBusinessName() != null) {
					txtTitle.setText(instationMessage.getImBusinessName());
				}
				setText();
			}
		}
	}

	@Override
	public void onClick(View v) {
		id = v.getId();
		if (R.id.btn_back == id) {
			// Finishing alone is enough while the home screen is alive; if it is finishing,
			// HomeActivity is started first; with no home screen registered the activity just
			// finishes.
			if(ActivityDownUtil.getInstance().homeActivity!=null){
				if(!ActivityDownUtil.getInstance().homeActivity.isFinishing()){
					finish();
				}else{
					Intent intent = new Intent(context,HomeActivity.class);
					startActivity(intent);
					finish();
				}
			}else{
				finish();
			}
		} else if (R.id.txt_one == id) {
			// Type 1 actions depend on the subtype: 3 opens personal details, 1 opens enterprise
			// details, 2 and 4 send the re-certification requests.
			if(instationMessage.getImType().intValue() == 1){
				if (instationMessage.getImSubType().intValue() == 3) {
					Intent intent = new Intent(context,PersonalDetailActivity.class);
					intent.setAction("1");
					startActivity(intent);
				} else if (instationMessage.getImSubType().intValue() == 1) {
					Intent intent = new Intent(context,EnterpriseDetailActivity.class);
					intent.setAction("1");
					startActivity(intent);
				} else if (instationMessage.getImSubType().intValue() == 2) {
					initDataForView();
				}
				// A separate if rather than else-if, but subtypes are exclusive, so at most one
				// branch runs.
				if (instationMessage.getImSubType().intValue() == 4) {
					iniPersonalAuth();
				}
			} else if (instationMessage.getImType().intValue() == 2) {
				// The parameters are parsed again on each click, because onNewIntent may have
				// replaced the message since creation.
				String json = instationMessage.getImParameter();
				if(json != null){
					Gson gson = new Gson();
					imParameter = gson.fromJson(json, ImParameter.class);
				}
				if (instationMessage.getImSubType().intValue() == 1) {
					Intent indent = new Intent(context,OrderDetailActivity.class);
					if(imParameter!=null&&imParameter.getRpoId()!=null){
						String RpoId = String.valueOf(imParameter.getRpoId());
						indent.putExtra("orderId", RpoId);
						indent.putExtra("queryType", "intentOrder4Shipper");
						// Started for a result; onActivityResult checks only the result code, so a
						// returned 200 from any request disables this confirm button.
						startActivityForResult(indent,200);
					}
				} else if(instationMessage.getImSubType().intValue() == 2){
					Intent indent = new Intent(context,VehiclePublishDetailActivity.class);
					if(imParameter!=null&&!"".equals(imParameter)){
						if(imParameter.getRpdtId()!=null){
							indent.putExtra("vehicleResourceId",imParameter.getRpdtId());
							startActivity(indent);
						}
					}

				}else if (instationMessage.getImSubType().intValue() == 4) {
					Intent intent = new Intent(context,OrderDetailActivity.class);
					if(imParameter!=null&&!"".equals(imParameter)){
						if(imParameter.getOrderId()!=null){
							String orderId = String.valueOf(imParameter.getOrderId());
							intent.putExtra("orderId", orderId);
							intent.putExtra("queryType","historyOrder");
							startActivity(intent);
						}
					}
				}else if(instationMessage.getImSubType().intValue()==5){
					Intent intent = new Intent(context,CargoAuctionListActivity.class);
					if(imParameter!=null&&!"".equals(imParameter)){
						if(instationMessage.getImBusinessCode()!=null){
							// Only the first comma-separated part of the business code is passed,
							// e.g. "12,34" gives cargoId "12".
							intent.putExtra("cargoId",instationMessage.getImBusinessCode().split(",")[0]);
							startActivity(intent);
						}
					}
				}else if(instationMessage.getImSubType().intValue() == 6||
						instationMessage.getImSubType().intValue() == 3||
						instationMessage.getImSubType().intValue() == 14||
						instationMessage.getImSubType().intValue() == 16){
					Intent intent = new Intent(context,OrderDetailActivity.class);
					if(imParameter!=null&&!"".equals(imParameter)){
						if(imParameter.getOrderId()!=null){
							String orderId = String.valueOf(imParameter.getOrderId());
							intent.putExtra("orderId", orderId);
							intent.putExtra("queryType","currentOrder");
							startActivity(intent);
						}
					}
				}
			}
		} else if (R.id.txt_two == id) {
			// The secondary button shown for type 1 messages hands closing over to
			// ActivityDownUtil.closeMessageActivity.
			ActivityDownUtil.getInstance().closeMessageActivity();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same routing as the back button, run after the default back handling.
		if(ActivityDownUtil.getInstance().homeActivity!=null){
			if(!ActivityDownUtil.getInstance().homeActivity.isFinishing()){
				finish();
			}else{
				Intent intent = new Intent(context,HomeActivity.class);
				startActivity(intent);
				finish();
			}
		}else{
			finish();
		}
	}

	public void gotoActivity() {}

	/**
	 * Without a stored phone number, this returns a request with neither header nor body set.
	 */
	public UserinfoRequestDto getUserinfoRequestDto() {
		UserinfoRequestDto dto = new UserinfoRequestDto();
		if (phoneCode != null && !"".equals(phoneCode)) {
			RequestHeaderDto headDto = UserInfor.setHeader(context,"1111", "个人中心", phoneCode, 213213L, "用户信息", "1111111");
			UserinfoRequestDto.UserinfoRequestBodyDto bodyDto = dto.new UserinfoRequestBodyDto();
			if (phoneCode != null && !"".equals(phoneCode)) {
				bodyDto.setUserCode(phoneCode);
			}
			dto.setHeadDto(headDto);
			dto.setBodyDto(bodyDto);
		}
		return dto;
	}
	
	public void initDataForView() {
		EnterpriseDetailRequestDto dto = new EnterpriseDetailRequestDto();
		RequestHeaderDto headDto = UserInfor.setHeader(context,"1111", "消息列表", UserInfor.getPhone(this), 213213L, "消息列表", "1111111");
		EnterpriseDetailRequestDto.EnterpriseDetailRequestBodyDto bodyDto = dto.new EnterpriseDetailRequestBodyDto();
		bodyDto.setUserCode(phoneCode);
		dto.setHeadDto(headDto);
		dto.setBodyDto(bodyDto);
		// Status AppConstants.three in cached user info sends code 300; any other status sends
		// 200.
		int stateCode = 200;
		// Reads the user info that setText cached; txtOne is enabled for these subtypes only when
		// that info was present.
		if(AppConstants.three.equals(responseDto.getRetBodyDto().getRoleInfo().getStatus())){
			stateCode = 300;
		}
		ServiceManager.getInstance().initDataForView(cookies,dto,this,stateCode);
	}

	public void iniPersonalAuth() {
		PersonalDetailRequestDto dto = new PersonalDetailRequestDto();
		RequestHeaderDto headDto = UserInfor.setHeader(context,"1111", "用户中心", UserInfor.getPhone(this), 213213L, "用户中心", "1111111");
		PersonalDetailRequestDto.PersonalDetailRequestBodyDto bodyDto = dto.new PersonalDetailRequestBodyDto();
		bodyDto.setUserCode(phoneCode);
		dto.setHeadDto(headDto);
		dto.setBodyDto(bodyDto);
		int stateCode = 200;
		// Same 300 versus 200 choice as initDataForView, from the same cached status.
		if(AppConstants.three.equals(responseDto.getRetBodyDto().getRoleInfo().getStatus())){
			stateCode = 300;
		}
		ServiceManager.getInstance().iniPersonalData(cookies,dto,this,stateCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Any result code 200 marks the intent order as handled and redraws the buttons; other
			// codes change nothing.
			if(resultCode == 200){
				goneFlag = true;
				setText();
		}
	}
}
