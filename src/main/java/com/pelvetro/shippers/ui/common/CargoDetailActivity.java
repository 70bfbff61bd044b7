/*
 * Shows one published cargo listing and lets the user act on it. initView reads the launching
 * Intent's extras and uses them to set the title and to hide rows and buttons by action type,
 * cargo type and status. It then requests the cargo detail, and the reply fills every row through
 * setValuesForAllTextView. The loaded CargoInfo and the bidder-count text it writes then drive the
 * click handling: the bidder list, withdrawal after a confirmation dialog, reopening the publish
 * form to modify, the photo, and either a recommended-vehicle search or placing an order. Each
 * server call builds a header and body DTO, takes the session cookie from memory or the local
 * store, and handles the reply in a BaseCallback.
 */
package com.pelvetro.shippers.ui.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CancelCargoRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.CancelCargoResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoDetailResponseDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoInfo;
import com.pelvetro.shippers.dataapi.bean.cargo.PublistCargoOptionalService;
import com.pelvetro.shippers.dataapi.bean.vehicle.CreateOrderRequest;
import com.pelvetro.shippers.dataapi.bean.vehicle.CreateOrderResponse;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.goods.CargoAuctionListActivity;
import com.pelvetro.shippers.ui.goods.PublishGoodsActivity;
import com.pelvetro.shippers.ui.vehicle.QueryVehicleListActivity;
import com.pelvetro.shippers.ui.vehicle.ResultCreateOrderActivity;
import com.pelvetro.shippers.widget.dialog.PromptDialog;

import org.apache.http.Header;

/**
 * 货源详情
 */
public class CargoDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView name; // 货物名称
	private TextView type; // 货物类型
	private TextView weight_volume; // 重量/体积
	private TextView price; // 货物价格
	private TextView sender; // 发货人
	private TextView sender_mobile; // 发货人电话
	private TextView send_address; // 发货地址
	private TextView send_date; // 发货日期
	private TextView receiver; // 收货人
	private TextView receiver_mobile; // 收货人电话
	private TextView receiver_address; // 收货地址
	private TextView receive_date; // 收货日期
	private TextView vehicle_type; // 车辆类型
	private TextView vehicle_length; // 车辆长度
	private TextView vehicle_height; // 车辆高度
	private TextView vehicle_width; // 车辆宽度
	private TextView care_item; // 注意事项
	private TextView added_service; // 附加服务
	private TextView remarks; // 备注
	private TextView status;// 发布状态
	private TextView publish_time;// 发布时间
	private TextView auction_sum;// 竞价人数
	private TextView publish_date0;// 刷新时间
	private ImageButton auction_click;
	private TextView code;
	private TextView code0;
	private TextView txtTitle;// 标题

	private Button singleBtn; // 下单或查询推荐车源按钮
	private Button cancelGoodsBtn;//下架
	private Button mobifyGoodsBtn;//修改

	private String actionType; // 页面类型,published:发布的货物
	private String cargoType; // 货物类型：common:普通货源,auction:竞价货源
	private String cargoId; // 货物Id
	private String timer;// 竞价货源发布页面传递过来的时间
	private String cargoStatus;// 货物状态

	private String businessLine; // 货物、推荐车辆

	private String scheduleId; // 车辆推荐中的调度单号
	private String vehicleId; // 车辆推荐中的车辆ID

	private String imageUrl;//货物照片URL

	private AlertDialog alertDialog;
	private boolean overFlag;//判断是否是我的发布界面跳转过来的
	ImageView img_goods_picture;//货物照片

	RelativeLayout relativeLayout01;//发布中的发布时间布局和竞价人数布局，待发布状态不显示
	RelativeLayout relativeLayout02;//发布中的刷新时间布局，待发布状态不显示

	public static boolean state = false;// 默认普通发布货物跳转过来

	/**
	 * Id of the last clicked view; both onClick and the dialog listener overwrite this shared
	 * field.
	 */
	private int id; // 被点击控件的ID
	/**
	 * Null until the detail reply arrives; the recommend and modify click paths check it before
	 * use.
	 */
	CargoInfo cargoInfo; // 货物信息

	@Override
	protected void initView() {

		// Adds the page to both ActivityDownUtil lists; the withdrawal reply relies on that util's
		// closeAllActivity to close pages.
		ActivityDownUtil.getInstance().activity.add(this);
		ActivityDownUtil.getInstance().biddingActivity.add(this);
		setContentView(R.layout.activity_goods_detail);
		ActivityBack.getInstance(this);
		View incl = findViewById(R.id.layout_title_cargo_details);
		txtTitle = (TextView) incl.findViewById(R.id.txt_title_state);

		singleBtn = (Button) findViewById(R.id.goods_detail_single_btn);
		singleBtn.setOnClickListener(this);

		cancelGoodsBtn = (Button) findViewById(R.id.cancel_goods_btn);
		cancelGoodsBtn.setOnClickListener(this);

		mobifyGoodsBtn = (Button) findViewById(R.id.mobify_goods_btn);
		mobifyGoodsBtn.setOnClickListener(this);

		img_goods_picture = (ImageView) findViewById(R.id.img_goods_picture);
		img_goods_picture.setOnClickListener(this);

		// A missing string extra comes back as null; every check below puts the literal first, so
		// null just falls into the else branch.
		Intent intent = getIntent();

		// 页面操作类型 发布的货物
		cargoType = intent.getStringExtra("cargoType");
		actionType = intent.getStringExtra("actionType");
		cargoId = intent.getStringExtra("cargoId");
		businessLine = intent.getStringExtra("businessLine");
		timer = intent.getStringExtra("timer");
		cargoStatus = intent.getStringExtra("cargoStatus");

		vehicleId = intent.getStringExtra("vehicleId");
		scheduleId = intent.getStringExtra("scheduleId");

		//判断我的发布详情页面是哪一个跳转过来的
		overFlag=intent.getBooleanExtra("overflag", true);

		// With actionType "published" the page keeps the bottom bar but hides the publish-time and
		// refresh-time rows and the single button. Any other value, including none, hides
		// relativeLayout0, relativeLayout21, the bidder-count row and the bottom bar, and keeps
		// the single button.
		if ("published".equals(actionType)) {
			// 发布的货物
			if ("common".equals(cargoType)) {
				txtTitle.setText("普通货源发布详情");
			} else {
				txtTitle.setText("竞价货源发布详情");
			}

			// These two fields are only looked up on this branch, so they stay null for any other
			// action type.
			relativeLayout01 = (RelativeLayout) findViewById(R.id.relativeLayout01);
			relativeLayout02 = (RelativeLayout) findViewById(R.id.relativeLayout02);
			//待发布、已发布不显示
			relativeLayout01.setVisibility(View.GONE);
			relativeLayout02.setVisibility(View.GONE);
			singleBtn.setVisibility(View.GONE);
			// 竞价货源不显示价格布局
			if("auction".equals(cargoType)){
				RelativeLayout relativeLayout_price = (RelativeLayout) findViewById(R.id.relativeLayout_price);
				relativeLayout_price.setVisibility(View.GONE);
			}


			// 普通货源 竞价人数布局隐藏
			if("common".equals(cargoType)){
				RelativeLayout relativeLayout_auction_sum = (RelativeLayout) findViewById(R.id.relativeLayout_auction_sum);
				relativeLayout_auction_sum.setVisibility(View.GONE);
			}

		} else {
			// 不是发布的货物
			txtTitle.setText("发布详情");

			RelativeLayout relativeLayout0 = (RelativeLayout) findViewById(R.id.relativeLayout0);
			relativeLayout0.setVisibility(View.GONE);

			RelativeLayout relativeLayout21 = (RelativeLayout) findViewById(R.id.relativeLayout21);
			relativeLayout21.setVisibility(View.GONE);

			RelativeLayout relativeLayout_auction_sum = (RelativeLayout) findViewById(R.id.relativeLayout_auction_sum);
			relativeLayout_auction_sum.setVisibility(View.GONE);

			RelativeLayout relativeLayout_bottom = (RelativeLayout) findViewById(R.id.relativeLayout_bottom);
			relativeLayout_bottom.setVisibility(View.GONE);

			// Only "searchVehicle" labels the button as ordering. onClick instead tests for
			// "recommendVehicle", so a null businessLine shows the search label but clicking it
			// places an order.
			if ("searchVehicle".equals(businessLine)) {
				singleBtn.setText("下单");
			} else {
				singleBtn.setText("查询推荐车源");
			}
		}

		// Status "shelf" hides both withdraw and modify; a null status keeps them.
		if(cargoStatus!=null && cargoStatus.equals("shelf") ){
			cancelGoodsBtn.setVisibility(View.GONE);
			mobifyGoodsBtn.setVisibility(View.GONE);
		}


		// 获取cookie
		if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
			// The in-memory cookie wins, and the stored one is used only when it is null or empty.
			// The withdraw and order methods repeat this choice in their own locals.
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(this);
		}

		// 初始化控件
		initAllTextViews();

		// 查询货物详情
		queryCargoDetail();

	}

	/**
	 * 查询货物详情
	 */
	private void queryCargoDetail() {

		// 请求对象包装类
		CargoDetailRequestDto requestBodyDto = cargoDetailRequestDto();

		// 请求回调函数
		BaseCallback<CargoDetailResponseDto> callBack = new BaseCallback<CargoDetailResponseDto>(
				CargoDetailResponseDto.class) {
			// Stores the reply body and fills the rows. From then on the recommend and modify
			// clicks can proceed, and the bidder-count button gets its listener.
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					CargoDetailResponseDto retDto) {
				// 货物信息
				cargoInfo = retDto.getRetBodyDto();
				setValuesForAllTextView();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				// On failure cargoInfo stays null, so the recommend and modify clicks do nothing
				// and the bidder button keeps no listener.
				MyToast.shortToast(context, msg);
			}
		};

		// 接口调用
		ApiProvider.cargoDetail(cookies, requestBodyDto, callBack);// 调用接口
	}

	/**
	 * 请求对象
	 */
	private CargoDetailRequestDto cargoDetailRequestDto() {

		// cargoId must be a decimal long string, since Long.parseLong throws NumberFormatException
		// on null or other text, and that would abort initView.
		CargoDetailRequestDto dto = new CargoDetailRequestDto();

		// 头部信息
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "订单详情",
				UserInfor.getPhone(this), 213213L, "订单详情", "1111111");

		// 货物id
		CargoDetailRequestDto.CargoDetailBodyDto bodyDto = dto.new CargoDetailBodyDto();
		bodyDto.setRciId(Long.parseLong(cargoId));// 货物ID

		// "common" is sent as type "1"; any other value, including null, is sent as "2".
		if ("common".equals(cargoType)) {
			bodyDto.setCargoType("1");
		} else {
			bodyDto.setCargoType("2");
		}

		dto.setHeadDto(headDto);
		dto.setBodyDto(bodyDto);

		return dto;

	}

	/**
	 * 初始化所用控件
	 */
	private void initAllTextViews() {
		// 货物编号
		code0 = (TextView) findViewById(R.id.txt_goods_code0);
		code = (TextView) findViewById(R.id.txt_goods_code);

		// 更新时间
		publish_date0 = (TextView) findViewById(R.id.txt_goods_publish_date0);

		// 货物名称
		name = (TextView) findViewById(R.id.txt_goods_name);
		// 货物类型
		type = (TextView) findViewById(R.id.txt_goods_type);
		// 重量/体积
		weight_volume = (TextView) findViewById(R.id.txt_goods_weight_volume);
		// 货物价格
		price = (TextView) findViewById(R.id.txt_goods_price);
		// 发货人
		sender = (TextView) findViewById(R.id.txt_goods_sender);
		// 发货人电话
		sender_mobile = (TextView) findViewById(R.id.txt_goods_sender_mobile);
		// 发货地址
		send_address = (TextView) findViewById(R.id.txt_goods_send_address);
		// 发货时间
		send_date = (TextView) findViewById(R.id.txt_goods_send_date);

		// 收货人
		receiver = (TextView) findViewById(R.id.txt_goods_receiver);
		// 收货人电话
		receiver_mobile = (TextView) findViewById(R.id.txt_goods_receiver_mobile);
		// 收货地址
		receiver_address = (TextView) findViewById(R.id.txt_goods_receiver_address);
		// 收货日期
		receive_date = (TextView) findViewById(R.id.txt_goods_receive_date);

		// 车辆类型
		vehicle_type = (TextView) findViewById(R.id.txt_goods_vehicle_type);
		// 车辆长度
		vehicle_length = (TextView) findViewById(R.id.txt_goods_vehicle_length);
		// 车辆高度
		vehicle_height = (TextView) findViewById(R.id.txt_goods_vehicle_height);
		// 车辆宽度
		vehicle_width = (TextView) findViewById(R.id.txt_goods_vehicle_width);

		// 注意事项
		care_item = (TextView) findViewById(R.id.txt_goods_care_item);
		// 附加服务
		added_service = (TextView) findViewById(R.id.txt_goods_added_service);
		// 备注
		remarks = (TextView) findViewById(R.id.txt_goods_remarks);
		// 状态
		status = (TextView) findViewById(R.id.txt_goods_status);
		//发布时间
		publish_time = (TextView) findViewById(R.id.txt_goods_publish_time);
		//竞价人数
		auction_sum = (TextView) findViewById(R.id.txt_goods_auction_sum);
		// This button gets no listener here; setValuesForAllTextView attaches one, so it stays
		// inert until the detail has loaded.
		auction_click = (ImageButton) findViewById(R.id.btn_goods_auction_click);
	}

	/**
	 * 为所给的TextView设置值
	 */
	public void setValuesForAllTextView() {
		// 新添货物编号
		code0.setText("信息编号:" + cargoInfo.getRciId());
		// code shows the bare id, while code0 above shows the same id behind a label.
		code.setText(cargoInfo.getRciId() + "");
		// 更新时间
		if (cargoInfo.getPublishDate() != null
				&& cargoInfo.getPublishDate().length() > 19) {
			// Only a date longer than 19 characters is cut to its first 19; a 23-character value
			// keeps 19, and one of 19 or fewer leaves this row untouched.
			publish_date0.setText(cargoInfo.getPublishDate().substring(0, 19)
					+ "");
		}


		// 货物名称
		name.setText(cargoInfo.getGoodsName() + "");
		// 货物类型
		type.setText(cargoInfo.getTypeName() + "");
		// 重量/体积
		weight_volume.setText(cargoInfo.getTotalWeight() + "" + "  吨");
		// The weight in tons is written first, then replaced by the volume in cubic meters when
		// liftOption is 2 or the weight is null or the text "null". For example, liftOption 1 with
		// weight 5 keeps "5  吨".
		if(cargoInfo.getLiftOption()==2 || cargoInfo.getTotalWeight()==null || "null".equals(cargoInfo.getTotalWeight())){
			weight_volume.setText(cargoInfo.getTotalCubic() + "" +"  立方米");
		}

		//货物价格
		price.setText(cargoInfo.getTransferPrice() + "  元");
		// 发货人
		sender.setText(cargoInfo.getShipperName() + "");
		// 发货人电话
		sender_mobile.setText(cargoInfo.getShipTelPhone());

		//照片
		imageUrl=cargoInfo.getCargoImageFilePath();
		// A path longer than 10 characters counts as present; the photo click uses the same test.
		// Only a fixed drawable is set as background here.
		if(imageUrl!=null && imageUrl.length()>10){
			img_goods_picture.setBackgroundResource(R.drawable.abc_goods);
		}

		// 发货地址
		send_address.setText(cargoInfo.getShipProvince()
				+ cargoInfo.getShipCity()
				+ cargoInfo.getShipArea()
				+ cargoInfo.getDetailAddr());
		// 发货日期
		send_date.setText(cargoInfo.getDgsDateTime().substring(0, 10));

		// 收货人
		receiver.setText(cargoInfo.getConsignee() + "");
		// 收货人电话
		receiver_mobile.setText(cargoInfo.getConsTelPhone() + "");
		// 收货地址
		receiver_address.setText(cargoInfo.getConsProvince()
				+ cargoInfo.getConsCity()
				+ cargoInfo.getConsArea()
				+ cargoInfo.getConsAddress());
		// 收货日期
		receive_date.setText(cargoInfo.getRecvDate().substring(0, 10));

        //车辆类型
		if (cargoInfo.getTruckType() == null|| "null".equals(cargoInfo.getTruckType())
				||"".equals(cargoInfo.getTruckType())) {
			// Null, "null" or empty hides the whole row through the view's parent, which must be a
			// RelativeLayout or the cast throws ClassCastException.
			RelativeLayout parent = (RelativeLayout) vehicle_type.getParent();
			parent.setVisibility(View.GONE);
		}else{
			vehicle_type.setText(cargoInfo.getTruckType() + "");
		}
		// 车辆长度
		if (cargoInfo.getTruckLen() == null || "null".equals(cargoInfo.getTruckLen())||cargoInfo.getTruckLen()==0) {
			// Null or zero hides the row; the zero test runs only after the null test has failed.
			// A length of 9.6 shows "9.6 米(m)".
			RelativeLayout parent = (RelativeLayout) vehicle_length.getParent();
			parent.setVisibility(View.GONE);
		}else{
			vehicle_length.setText(cargoInfo.getTruckLen() + " 米(m)");
		}

		// 车辆高度
		if (cargoInfo.getTruckHigh() == null|| "null".equals(cargoInfo.getTruckHigh())||cargoInfo.getTruckHigh()==0) {
			RelativeLayout parent = (RelativeLayout) vehicle_height.getParent();
			parent.setVisibility(View.GONE);
		}else{
			vehicle_height.setText(cargoInfo.getTruckHigh() + " 米(m)");
		}
		// 车辆宽度
		if (cargoInfo.getTruckWidth() == null|| "null".equals(cargoInfo.getTruckWidth())||cargoInfo.getTruckWidth()==0) {
			RelativeLayout parent = (RelativeLayout) vehicle_width.getParent();
			parent.setVisibility(View.GONE);
		}else{
			vehicle_width.setText(cargoInfo.getTruckWidth() + " 米(m)");
		}

		//********************************************************************
		// 注意事项
		// 防碰撞(0：否、1：是)
		// 防倾覆(0：否、1：是)
		// 可拆分(0：否、1：是)
		// 可倒置(0：否、1：是)
		// 可堆叠(0：否、1：是)
		// 易碎(0：否、1：是)

		PublistCargoOptionalService optionalService = cargoInfo.getPublistCargoOptionalService();
		// optionalService must be non-null. All flags are read up front, and packService is used
		// later by the added-service block.
		int noticeAnticollision = optionalService.getNoticeAnticollision();
		int noticeAntitilt = optionalService.getNoticeAntitilt();
		int noticeBreakable = optionalService.getNoticeBreakable();
		int noticeDonotstack = optionalService.getNoticeDonotstack();
		int noticeReversed = optionalService.getNoticeReversed();
		int noticeSplit = optionalService.getNoticeSplit();
		int packService = optionalService.getPackService();

		// Each set notice flag appends its label and a comma, and the last character is dropped
		// below. Breakable plus split gives "易碎,不能拆分," and then "易碎,不能拆分".
		String careItemText = "";

		// 易碎
		if (noticeBreakable == 1) {
			careItemText += "易碎,";
		}
		// 防碰撞
		if (noticeAnticollision == 1) {
			// This label has a space before its comma, so when it comes last it shows as "防撞 ".
			careItemText += "防撞 ,";
		}
		// 防倾斜
		if (noticeAntitilt == 1) {
			careItemText += "防倾斜,";
		}

		// 不能拆分
		if (noticeSplit == 1) {
			careItemText += "不能拆分,";
		}

		// 不能倒置
		if (noticeReversed == 1) {
			careItemText += "不能倒置,";
		}

		// 不能堆叠
		if (noticeDonotstack == 1) {
			careItemText += "不能堆叠,";
		}

		// Every label is at least two characters plus a comma, so a length over 1 means at least
		// one flag was set. Empty text hides the row.
		if (careItemText.length() > 1) {
			care_item.setText(careItemText.substring(0,
					(careItemText.length() - 1)));
		}else{
			RelativeLayout parent = (RelativeLayout) care_item.getParent();
			parent.setVisibility(View.GONE);
		}
		//********************************************************************
		// 附加服务(0：否、1：是)
		// 上门取货
		// 送货上门
		// 包装
		int receiveService = optionalService.getReceiveService();
		// Only receive and delivery are read here; pack was read with the notice flags.
		int deliveryService =optionalService.getDeliveryService();

		String addedServiceText = "";
		if (receiveService == 1) {
			addedServiceText += "上门取货,";
		}
		if (deliveryService == 1) {
			addedServiceText += "送货上门,";
		}
		if (packService == 1) {
			addedServiceText += "提供包装,";
		}

		// This text is always replaced right after: either trimmed of its comma or left in a
		// hidden row.
		added_service.setText(addedServiceText);


		// The same trailing-comma trim applies. Receive plus pack gives "上门取货,提供包装".
		if (addedServiceText.length() > 1) {
			added_service.setText(addedServiceText.substring(0,
					(addedServiceText.length() - 1)));
		}else{
			RelativeLayout parent = (RelativeLayout) added_service.getParent();
			parent.setVisibility(View.GONE);
		}
		//********************************************************************

		// 备注
		if (cargoInfo.getNoteArea()==null || "null".equals(cargoInfo.getNoteArea())) {
			// Null or "null" hides the remarks row; an empty string keeps the row with no text.
			RelativeLayout parent = (RelativeLayout) remarks.getParent();
			parent.setVisibility(View.GONE);
		}else{
			remarks.setText(cargoInfo.getNoteArea() + "");
		}

		// 状态
		status.setText(cargoInfo.getPublishStatus() + "");

		// 发布时间，去掉毫秒部分
		String publish = cargoInfo.getPublishDate();
		// The timer extra takes priority over publishDate, and only the text before the first dot
		// is shown. For example "10:15:30.0" becomes "10:15:30", and text without a dot is shown
		// whole. If both are null the row is left untouched.
		if(timer!=null){
			String[] publishTime=timer.split("\\.");
			publish_time.setText(publishTime[0]);
		}else if(publish != null){
			String[] elements=publish.split("\\.");
			publish_time.setText(elements[0]);
		}

		// onClick reads this text back: exactly "0人" allows withdrawal and blocks the bidder list,
		// and any other count does the reverse.
		auction_sum.setText(cargoInfo.getPersonSum() + "人");
		auction_click.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Stored in the shared field that the dialog listener also overwrites.
		id = v.getId();
		if (R.id.goods_detail_single_btn == id) {
			// 推荐车源
			if ("recommendVehicle".equals(businessLine)) {
				if (cargoInfo == null) {// 货物详情尚未返回
					return;
				}
				Intent intent = new Intent(this,
						QueryVehicleListActivity.class);
				intent.putExtra("businessLine", businessLine);
				intent.putExtra("cargoId", cargoId);
				intent.putExtra("cargoType", cargoType);
				intent.putExtra("shipCity", cargoInfo.getShipCity());
				intent.putExtra("shipAddress", cargoInfo.getShipArea());
				intent.putExtra("actionType", actionType);
				this.startActivity(intent);

			} else {
				// 寻找车源:创建订单
				createIntentOrderForSearchVehicle();
			}
		}else if (R.id.btn_goods_auction_click==id) {
			// 竞价人数列表
			if (!auction_sum.getText().toString().trim().equals("0人")) {
				// Any count text other than "0人" opens the bidder list for this cargo id.
				Intent intent = new Intent(this, CargoAuctionListActivity.class);
				intent.putExtra("cargoId", cargoId);
				startActivity(intent);

			}else{
				Toast.makeText(context, R.string.cargo_detail, Toast.LENGTH_LONG).show();
			}

		}else if(R.id.cancel_goods_btn==id){
			//下架
			if (auction_sum.getText().toString().trim().equals("0人")) {
				// Withdrawal is offered only with zero bidders. The dialog is kept in alertDialog
				// so the listener below can dismiss it.
				alertDialog = PromptDialog.getInstance().getAlertDialog(CargoDetailActivity.this, itemsOnClick_cancelCargoInfo, R.string.text_prompt,
						R.string.text_cancel_hint);
			}else{
				Toast.makeText(context, R.string.close_cargo, Toast.LENGTH_SHORT).show();
			}

		}else if(R.id.mobify_goods_btn==id && cargoInfo != null){
			//修改 (only once the detail has come)
			Intent intent = new Intent(this, PublishGoodsActivity.class);
			// businessType 1 reopens the form as common and anything else as auction. The whole
			// CargoInfo travels serialized in the bundle with actionType "modify".
			int businessType=cargoInfo.getBusinessType();
			if(businessType==1){
				//普通货源
				intent.putExtra("cargoType", "common");

			}else{
				intent.putExtra("cargoType", "auction");
			}
			intent.putExtra("timer", timer);
			intent.putExtra("actionType", "modify");
			Bundle bundle = new Bundle();
			bundle.putSerializable("cargoInfo", cargoInfo);//传递货物信息
			intent.putExtras(bundle);
			startActivity(intent);

		}else if(R.id.img_goods_picture==id){
			//照片
			if(imageUrl!=null && imageUrl.length()>10){
				// Opens only when the path passes the same over-10-character test that set the
				// thumbnail.
				Intent intent = new Intent(context, GoodsPictureActivity.class);
				intent.putExtra("imageUrl", imageUrl);
				Log.e("TAG", "imageUrl = "+imageUrl);
				startActivity(intent);
			}else{
				MyToast.longToast(context,"此货物暂无图片可预览");
			}


		}
	}

	/**
	 * Button handler for the withdrawal dialog; alertDialog must already be set by the withdraw
	 * click before any button here fires.
	 */
	private View.OnClickListener itemsOnClick_cancelCargoInfo = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			id = v.getId();
			if (R.id.btn_cancel == id) {// 取消按钮
				alertDialog.dismiss();
			} else if (R.id.btn_certain == id) {// 确定按钮
				// 做删除处理; the page closes once the reply has come, so a result set there reaches
				// the caller.
				doCancelCargoInfo();

				// The request is asynchronous, so the dialog closes right after it is sent; the
				// reply later finishes the page on its own.
				alertDialog.dismiss();
			}

		}

	};


	/**
	 * Filled in initView and read by queryCargoDetail; the withdraw and order methods declare
	 * locals of the same name instead.
	 */
	String cookies=null;
	/**
	 * 下架请求  我的发布
	 */
	private void doCancelCargoInfo(){

		// The body carries the user's phone as user code and the parsed cargoId, under the same
		// parse rule as the detail request.
		CancelCargoRequest dto = new CancelCargoRequest();

		// 请求头
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111",
				"撤销发布详情", UserInfor.getPhone(this), 213213L, "撤销发布详情",
				"1111111");

		// 请求体
		RequestBodyDto bodyDto = new RequestBodyDto();
		bodyDto.setUserCode(UserInfor.getPhone(this));
		// 货物ID
		bodyDto.setRciId(Long.parseLong(cargoId));

		dto.setBodyDto(bodyDto);
		dto.setHeadDto(headDto);

		// 请求回调函数
		BaseCallback<CancelCargoResponse> callBack = new BaseCallback<CancelCargoResponse>(
				CancelCargoResponse.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					CancelCargoResponse retDto) {
				// Only the state code "200" counts as success; any other code shows the server's
				// message.
				if ("200".equals(retDto.getStateCode())) {

					// When opened with overflag false, the page returns a result whose action is
					// "common" or "cargo", chosen by cargo type. Otherwise, the default, it closes
					// the registered pages.
					if(overFlag==false){
						Intent intentBroadCast = new Intent();
						if("common".equals(cargoType)){
							intentBroadCast.setAction("common");
						}else{
							intentBroadCast.setAction("cargo");
						}

						// The result is set before the finish below, so the caller receives code
						// 200 with this intent.
						CargoDetailActivity.this.setResult(200, intentBroadCast);
					}else{
						//关闭所有页面
						ActivityDownUtil.getInstance().closeAllActivity();
					}

					MyToast.longToast(context, "撤销货源发布详情成功!");
				} else {
					MyToast.longToast(context, "撤销货源发布详情失败,原因是"
							+ retDto.getStateMessage());
				}
				// Every reply, successful or not, closes the page.
				CargoDetailActivity.this.finish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				MyToast.longToast(context, "撤销货源发布详情失败, 建议重新登录再次操作.");
				// A transport failure also closes the page, after the toast.
				CargoDetailActivity.this.finish();
			}

		};

		// This local shadows the cookies field but is chosen by the same rule.
		String cookies;
		if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(this);
		}

		ApiProvider.cancelCargoInfo(cookies, dto, callBack);

	}

	/**
	 * 我的普通发布详情界面 人找车源
	 * 创建订单
	 */
	private void createIntentOrderForSearchVehicle() {
		// 请求对象
		CreateOrderRequest dto = new CreateOrderRequest();

		// 请求头
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "货源详情",
				UserInfor.getPhone(this), 213213L, "货源详情", "1111111");

		// The pin is the user's phone, and cargoId is sent as the raw string without parsing.
		// scheduleId and vehicleId come from the extras and are null if the launcher left them
		// out.
		CreateOrderRequest.CreateOrderBodyDto bodyDto = dto.new CreateOrderBodyDto();
		// 货主个人账号
		bodyDto.setPin(UserInfor.getPhone(this));
		// 货物信息编号
		bodyDto.setRciId(cargoId);

		// 运输调度编号
		bodyDto.setRdiId(scheduleId);
		// 车辆信息编号
		bodyDto.setDtiId(vehicleId);

		dto.setBodyDto(bodyDto);
		dto.setHeadDto(headDto);

		// 请求回调函数
		BaseCallback<CreateOrderResponse> callBack = new BaseCallback<CreateOrderResponse>(
				CreateOrderResponse.class) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					CreateOrderResponse retDto) {
				// Only "200" opens the result page and closes this one. Other codes and transport
				// failures keep the page open so the click can be repeated.
				if ("200".equals(retDto.getStateCode())) {

					// 跳转下单结果页
					Intent intent = new Intent(CargoDetailActivity.this,
							ResultCreateOrderActivity.class);
					intent.putExtra("businessLine", "searchVehicle");
					CargoDetailActivity.this.startActivity(intent);
					CargoDetailActivity.this.finish();
				} else {
					MyToast.longToast(context, "寻找车源下单失败,原因是"
							+ retDto.getStateMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				MyToast.longToast(context, "寻找车源下单失败, 建议重新登录再次操作.");
			}

		};

		String cookies;
		if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(this);
		}

		// Sends the order request with the cookie chosen above; the callback handles the reply.
		ApiProvider.createIntentOrderForSearchVehicle(cookies, dto, callBack);
	}

}
