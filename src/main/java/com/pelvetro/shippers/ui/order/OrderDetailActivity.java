/*
 * Order detail screen for four query types passed in the intent. initView picks one of three
 * detail requests from queryType and sends it through ServiceManager with the stored cookie and
 * the user phone. The detail lands in commonOrderDetail, either directly or, for intent orders,
 * through copyValuesFromIntentOrderToCommonOrder. setAllValuesForTextViews then fills the fields
 * and decides which state text, buttons and countdown to show. Refuse and confirm send requests
 * for intent orders that await the shipper, and setRefuse and setAccept update the screen for each
 * answer. The cancel button asks for confirmation before it sends a status update. Only one
 * CountDownTimer is kept in timer; it is stopped before a new one starts and when the screen is
 * destroyed.
 */
package com.pelvetro.shippers.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderDetailRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.DetailRequestBodyDto;
import com.pelvetro.shippers.dataapi.bean.cargo.IntentOrderDetail;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperConfirmOrderRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderDetailRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperRefuseOrderRequest;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderDetail;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderDetailRequest;
import com.pelvetro.shippers.dataapi.bean.order.OrderUpdateStatusRequestDto;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

/**
 * 订单详情: 待我确认(intentOrder4Shipper) / 待车主确认(intentOrder4Carrier) / 当前订单(currentOrder) / 历史订单(historyOrder)
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	// 显示的订单详情, 由 ServiceManager 的查询结果填入
	public CommonOrderDetail commonOrderDetail;
	// 意向订单的状态文字: "已接单" / "已拒绝" / 其它为待确认
	private String rpoState;

	/**
	 * Order id from the intent. The refuse, confirm and shipper intent detail requests parse it as
	 * a long, so for those it must be a decimal number.
	 */
	private String orderId;
	/**
	 * Expected to be intentOrder4Shipper, intentOrder4Carrier, currentOrder or historyOrder. Any
	 * other value, including null, takes the common detail request path and is shown like a
	 * history order, without a cancel button.
	 */
	private String queryType;
	/**
	 * Session cookie sent with every request from this screen, chosen once in initView.
	 */
	private String cookies;
	private String phone;
	/**
	 * The only running countdown, or null when none is running.
	 */
	private CountDownTimer timer;

	private TextView txtTitle;
	private TextView txtCountdown;
	private TextView txtOrderNumber;
	private TextView txtWeightOrVolume;
	private TextView txtConsignor;
	private TextView txtConsignorPhone;
	private TextView txtDeliveryDate;
	private TextView txtConsignee;
	private TextView txtConsigneePhone;
	private TextView txtReceivingAddress;
	private TextView txtReceivingDate;
	private TextView txtShippingQuote;
	private TextView txtVehicleType;
	private TextView txtVehicleLength;
	private TextView txtVehicleWidth;
	private TextView txtVehicleHeight;
	private TextView txtNote;
	private TextView txtValueService;
	private TextView txtRemarks;
	private TextView txtLicenseNumber;
	private TextView txtOwnersPhone;
	private TextView txtOrderType;
	private TextView txtOrderState;
	private TextView txtSingleTime;
	private TextView txtPickupTime;
	private TextView txtReceiveTime;
	private LinearLayout btnBack;
	private LinearLayout linearOrderButton;
	private Button btnLeft; // 拒绝
	private Button btnRight; // 确认
	private Button singleBtn; // 取消订单

	@Override
	protected void initView() {
		// 确认订单后 ResultConfirmOrderActivity 关闭列表中的界面, 本界面随之关闭
		ActivityDownUtil.getInstance();
		ActivityDownUtil.activity.add(this);
		setContentView(R.layout.activity_order_detail);
		btnBack = (LinearLayout) findViewById(R.id.btn_back);
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		txtCountdown = (TextView) findViewById(R.id.txt_countdown);
		txtOrderNumber = (TextView) findViewById(R.id.txt_order_number);
		txtWeightOrVolume = (TextView) findViewById(R.id.txt_weightorvolume);
		txtConsignor = (TextView) findViewById(R.id.txt_consignor);
		txtConsignorPhone = (TextView) findViewById(R.id.txt_consignor_phone);
		txtDeliveryDate = (TextView) findViewById(R.id.txt_delivery_date);
		txtConsignee = (TextView) findViewById(R.id.txt_consignee);
		txtConsigneePhone = (TextView) findViewById(R.id.txt_consignee_phone);
		txtReceivingAddress = (TextView) findViewById(R.id.txt_receiving_address);
		txtReceivingDate = (TextView) findViewById(R.id.txt_receiving_date);
		txtShippingQuote = (TextView) findViewById(R.id.txt_shipping_quote);
		txtVehicleType = (TextView) findViewById(R.id.txt_need_vehicle_type);
		txtVehicleLength = (TextView) findViewById(R.id.txt_vehicle_length_requirement);
		txtVehicleWidth = (TextView) findViewById(R.id.txt_vehicle_width_requirement);
		txtVehicleHeight = (TextView) findViewById(R.id.txt_vehicle_height_requirement);
		txtNote = (TextView) findViewById(R.id.txt_note);
		txtValueService = (TextView) findViewById(R.id.txt_value_service);
		txtRemarks = (TextView) findViewById(R.id.txt_remarks);
		txtLicenseNumber = (TextView) findViewById(R.id.txt_License_number);
		txtOwnersPhone = (TextView) findViewById(R.id.txt_owners_phone);
		txtOrderType = (TextView) findViewById(R.id.txt_order_type);
		txtOrderState = (TextView) findViewById(R.id.txt_order_state);
		txtSingleTime = (TextView) findViewById(R.id.txt_single_time);
		txtPickupTime = (TextView) findViewById(R.id.txt_pickup_time);
		txtReceiveTime = (TextView) findViewById(R.id.txt_receive_time);
		linearOrderButton = (LinearLayout) findViewById(R.id.linear_order_button);
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnRight = (Button) findViewById(R.id.btn_right);
		singleBtn = (Button) findViewById(R.id.order_detail_single_btn);
		btnBack.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		singleBtn.setOnClickListener(this);

		txtTitle.setText("订单详情");
		btnLeft.setText("拒绝");
		btnRight.setText("确认");
		singleBtn.setText("取消订单");
		// 查询结果到达前不显示倒计时和按钮
		txtCountdown.setVisibility(View.GONE);
		linearOrderButton.setVisibility(View.GONE);
		singleBtn.setVisibility(View.GONE);

		// 消息详情页只传 orderId 和 queryType, 所以按 queryType 区分 (orderType "1"-"4" 与之一一对应)
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		queryType = intent.getStringExtra("queryType");

		phone = UserInfor.getPhone(this);
		// A non-empty cookie held by WriteCookie is used first; otherwise the one stored through
		// DBUtils is used.
		if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(this);
		}
		// Every request on this screen uses the same header arguments except for the label texts.
		RequestHeaderDto headDto = UserInfor.setHeader(this, "1111", "订单详情", phone, 213213L, "订单详情", "1111111");

		if ("intentOrder4Shipper".equals(queryType)) {
			// 待我确认的意向订单 cbr/sqbrd
			ShipperIntentOrderDetailRequest dto = new ShipperIntentOrderDetailRequest();
			DetailRequestBodyDto bodyDto = new DetailRequestBodyDto();
			// rpoId is a long, so an orderId that is null or not a number makes parseLong throw
			// here.
			bodyDto.setRpoId(Long.parseLong(orderId));
			bodyDto.setUserCode(phone);
			dto.setHeadDto(headDto);
			dto.setBodyDto(bodyDto);
			ServiceManager.getInstance().shipperIntentOrderDetail(cookies, dto, this, null);
		} else if ("intentOrder4Carrier".equals(queryType)) {
			// 待车主确认的意向订单 seekvehicle/willorderdetail
			CarrierIntentOrderDetailRequest dto = new CarrierIntentOrderDetailRequest();
			DetailRequestBodyDto bodyDto = new DetailRequestBodyDto();
			bodyDto.setOrderId(orderId);
			bodyDto.setUserCode(phone);
			dto.setHeadDto(headDto);
			dto.setBodyDto(bodyDto);
			ServiceManager.getInstance().QueryCarrierOrderDetail(cookies, dto, this, null);
		} else {
			// 当前订单 / 历史订单 orderlist/sod
			CommonOrderDetailRequest dto = new CommonOrderDetailRequest();
			// DetailParamBodyDto is an inner class, so it has to be created through the request
			// instance dto.
			CommonOrderDetailRequest.DetailParamBodyDto bodyDto = dto.new DetailParamBodyDto();
			bodyDto.setOrderId(orderId);
			bodyDto.setUserCode(phone);
			dto.setHeadDto(headDto);
			dto.setBodyDto(bodyDto);
			ServiceManager.getInstance().queryCommonOrderDetai(cookies, this, dto);
		}
	}

	/**
	 * 意向订单详情带有通用订单详情的全部字段, 另加意向单状态
	 */
	public void copyValuesFromIntentOrderToCommonOrder(IntentOrderDetail dto) {
		// IntentOrderDetail can be assigned to CommonOrderDetail, so the object itself is shared
		// rather than copied field by field. rpoState is kept apart because only the shipper
		// intent branch reads it.
		commonOrderDetail = dto;
		rpoState = dto.getRpoState();
	}

	public void setAllValuesForTextViews() {
		// Returns early until a detail object is stored, which leaves every field as the layout
		// set it.
		if (commonOrderDetail == null) {
			return;
		}
		CommonOrderDetail d = commonOrderDetail;
		setValue(txtOrderNumber, d.getOrderId(), "");
		// Weight is shown when present; otherwise the volume is shown in cubic metres, and if that
		// is empty too, setValue clears the field.
		if (d.getRucTotalWeight() != null && !"".equals(d.getRucTotalWeight())) {
			setValue(txtWeightOrVolume, d.getRucTotalWeight(), " 公斤");
		} else {
			setValue(txtWeightOrVolume, d.getRucTotalCubage(), " 立方米");
		}
		setValue(txtConsignor, d.getRucShipperConsigner(), "");
		setValue(txtConsignorPhone, d.getConsignerPhone(), "");
		setValue(txtDeliveryDate, d.getRucDgsDatetime(), "");
		setValue(txtConsignee, d.getRucConsignee(), "");
		setValue(txtConsigneePhone, d.getConsigneePhone(), "");
		setValue(txtReceivingAddress, d.getRucConsigneeArea(), "");
		setValue(txtReceivingDate, d.getRucTdDatetime(), "");
		setValue(txtShippingQuote, d.getRucForecastPrice(), " 元");
		setValue(txtVehicleType, d.getTruckTpe(), "");
		setValue(txtVehicleLength, d.getTruckLen(), " 米(m)");
		setValue(txtVehicleWidth, d.getTruckWidth(), " 米(m)");
		setValue(txtVehicleHeight, d.getTruckHigh(), " 米(m)");
		setValue(txtNote, d.getRuosNotice(), "");
		setValue(txtValueService, d.getRuosService(), "");
		setValue(txtRemarks, d.getRucRemark(), "");
		setValue(txtLicenseNumber, d.getRdiToolCard(), "");
		setValue(txtOwnersPhone, d.getMpiCellPhoneNumber(), "");
		// 订单类型: AppConstants.ORDER_TYPE_COMMON 普通订单 / ORDER_TYPE_AUCTION 竞拍订单
		if (String.valueOf(AppConstants.ORDER_TYPE_COMMON).equals(d.getOrderType())) {
			txtOrderType.setText("普通订单");
		} else if (String.valueOf(AppConstants.ORDER_TYPE_AUCTION).equals(d.getOrderType())) {
			txtOrderType.setText("竞拍订单");
		} else {
			setValue(txtOrderType, d.getOrderType(), "");
		}
		setValue(txtSingleTime, d.getRpdtOrderDatetime(), "");
		setValue(txtPickupTime, d.getPickupTime(), "");
		setValue(txtReceiveTime, d.getOkTime(), "");

		if ("intentOrder4Shipper".equals(queryType)) {
			// Known answers map to the shared confirm and refuse texts. Only a null or pending
			// state shows the buttons and starts the countdown.
			if ("已接单".equals(rpoState)) {
				txtOrderState.setText(AppConstants.ORDER_CONFIRM);
			} else if ("已拒绝".equals(rpoState)) {
				txtOrderState.setText(AppConstants.ORDER_REFUSE);
			} else if (rpoState == null || "待确认".equals(rpoState)) {
				// 尚未答复: 显示确认/拒绝按钮和剩余确认时间
				txtOrderState.setText("待确认");
				linearOrderButton.setVisibility(View.VISIBLE);
				startCountdown(d.getSurplusMs());
			} else {
				// 已取消, 已超时: 无需答复
				txtOrderState.setText(rpoState);
			}
		} else {
			// Intent orders that wait for the carrier show the countdown but no buttons, because
			// vehicleCheChan hides linearOrderButton.
			if ("intentOrder4Carrier".equals(queryType)) {
				startCountdown(d.getSurplusMs());
			}
			// Current, history and carrier intent orders all take their state text and cancel
			// button from rdiOrderState.
			vehicleCheChan(d.getRdiOrderState());
		}
	}

	/**
	 * 显示订单状态, 当前订单在可取消的状态下显示取消按钮
	 */
	public void vehicleCheChan(String rdiOrderState) {
		String text;
		// Codes 0, 1, 4, 5, 6 and -1 map to fixed texts. For example, rdiOrderState "5" shows 等待派送
		// and, on a current order, also the cancel button.
		if ("0".equals(rdiOrderState)) {
			text = "待接单";
		} else if ("1".equals(rdiOrderState)) {
			text = "已接单";
		} else if ("4".equals(rdiOrderState)) {
			text = "已取消";
		} else if ("5".equals(rdiOrderState)) {
			text = "等待派送";
		} else if ("6".equals(rdiOrderState)) {
			text = "已转派送";
		} else if ("-1".equals(rdiOrderState)) {
			text = "已删除";
		} else {
			// 不在上面代码中的订单状态由服务器直接给出文字
			text = rdiOrderState == null ? "" : rdiOrderState;
		}
		txtOrderState.setText(text);
		// The confirm and refuse buttons never apply on this path, so they are hidden whatever the
		// state is.
		linearOrderButton.setVisibility(View.GONE);
		// Cancelling is offered only for current orders in state 0, 1 or 5; history orders and all
		// other states hide the button.
		if ("currentOrder".equals(queryType)
				&& ("0".equals(rdiOrderState) || "1".equals(rdiOrderState) || "5".equals(rdiOrderState))) {
			singleBtn.setVisibility(View.VISIBLE);
		} else {
			singleBtn.setVisibility(View.GONE);
		}
	}

	public void setRefuse() {
		// Stopping the countdown first keeps onFinish from later marking the answered request as
		// expired.
		stopCountdown();
		txtOrderState.setText(AppConstants.ORDER_REFUSE);
		linearOrderButton.setVisibility(View.GONE);
	}

	/**
	 * 确认成功: 更新状态并进入确认结果页 (其按钮关闭 ActivityDownUtil.activity 中的界面, 包括本界面)
	 */
	public void setAccept() {
		stopCountdown();
		txtOrderState.setText(AppConstants.ORDER_CONFIRM);
		linearOrderButton.setVisibility(View.GONE);
		startActivity(new Intent(this, ResultConfirmOrderActivity.class));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.btn_back == id) {
			finish();
		} else if (R.id.btn_left == id) {
			// 拒绝 cbr/brr
			ShipperRefuseOrderRequest dto = new ShipperRefuseOrderRequest();
			ShipperRefuseOrderRequest.RefuseOrderRequestBody bodyDto = dto.new RefuseOrderRequestBody();
			// orderId is parsed as a long rpoId, and the user phone is sent as pinText.
			bodyDto.setRpoId(Long.parseLong(orderId));
			bodyDto.setPinText(phone);
			dto.setHeadDto(UserInfor.setHeader(this, "1111", "拒绝订单", phone, 213213L, "拒绝订单", "1111111"));
			dto.setBodyDto(bodyDto);
			ServiceManager.getInstance().orderRefuse(cookies, dto, this);
		} else if (R.id.btn_right == id) {
			// 确认 cbr/brc
			ShipperConfirmOrderRequest dto = new ShipperConfirmOrderRequest();
			ShipperConfirmOrderRequest.ConfirmOrderRequestBody bodyDto = dto.new ConfirmOrderRequestBody();
			bodyDto.setRpoId(Long.parseLong(orderId));
			bodyDto.setPinText(phone);
			dto.setHeadDto(UserInfor.setHeader(this, "1111", "确认订单", phone, 213213L, "确认订单", "1111111"));
			dto.setBodyDto(bodyDto);
			ServiceManager.getInstance().orderConfirm(cookies, dto, this);
		} else if (R.id.order_detail_single_btn == id) {
			// The cancel request is sent only from the dialog's positive button; the negative
			// button just closes the dialog.
			new AlertDialog.Builder(this).setMessage("确定取消该订单吗?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							cancelOrder();
						}
					}).setNegativeButton("取消", null).show();
		}
	}

	/**
	 * 取消当前订单 orderlist/mos (订单状态取 AppConstants.ORDER_STATUS_*, 6 货主取消), 成功后 ServiceManager 返回 200 并关闭本界面
	 */
	private void cancelOrder() {
		OrderUpdateStatusRequestDto dto = new OrderUpdateStatusRequestDto();
		OrderUpdateStatusRequestDto.UpdateStatusParamBodyDto bodyDto = dto.new UpdateStatusParamBodyDto();
		bodyDto.setOrderId(orderId);
		// The status sent is always the goods owner cancel constant, converted to its string form.
		bodyDto.setOrderStatus(String.valueOf(AppConstants.ORDER_STATUS_GOODS_OWNER_CANCEL));
		bodyDto.setUserCode(phone);
		dto.setHeadDto(UserInfor.setHeader(this, "1111", "取消订单", phone, 213213L, "取消订单", "1111111"));
		dto.setBodyDto(bodyDto);
		ServiceManager.getInstance().updateOrderStatus(cookies, dto, this, null);
	}

	/**
	 * surplusMs: 剩余确认时间(毫秒), 没有或不大于0时不显示倒计时
	 */
	private void startCountdown(String surplusMs) {
		// Any running timer is cancelled first, so repeated calls never leave two timers writing
		// to txtCountdown.
		stopCountdown();
		long ms;
		try {
			// Long.parseLong throws NumberFormatException for null as well as for non-numeric
			// text, so both cases leave the countdown hidden.
			ms = Long.parseLong(surplusMs);
		} catch (NumberFormatException e) {
			return;
		}
		if (ms <= 0) {
			return;
		}
		txtCountdown.setVisibility(View.VISIBLE);
		// Ticks come once a second. For example, 3725000 ms gives s = 3725, which is shown as
		// 01:02:05.
		timer = new CountDownTimer(ms, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Hours are not wrapped, so a value above 99 hours still prints in full, with more
				// digits.
				long s = millisUntilFinished / 1000;
				txtCountdown.setText(String.format("剩余确认时间: %02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
			}

			@Override
			public void onFinish() {
				txtCountdown.setText("剩余确认时间: 已过期");
				// When the time runs out, the confirm and refuse buttons are hidden, so no answer
				// can be sent from this screen.
				linearOrderButton.setVisibility(View.GONE);
			}
		}.start();
	}

	private void stopCountdown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void setValue(TextView textView, String value, String unit) {
		// Null and empty values both clear the view, so a unit is never shown alone. Otherwise the
		// unit is appended: "12" with " 米(m)" gives "12 米(m)".
		if (value == null || "".equals(value)) {
			textView.setText("");
		} else {
			textView.setText(value + unit);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the timer before the views go away, so no further ticks update this destroyed
		// screen.
		stopCountdown();
		super.onDestroy();
	}
}
