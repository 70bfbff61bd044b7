/*
 * Collects the first step of a cargo listing (type, name, weight or volume, price, sender and
 * receiver with addresses, phones and dates), checks it, and passes a PublishCargoParam to
 * PublishGoodsSecondStepActivity. initView binds the views, builds both popups and, in modify
 * mode, refills every field from a CargoInfo extra. Address and contact pickers report back
 * through onActivityResult, which stores "province,city,area" strings and detail addresses in
 * fields and starts geocoding the sender address; the geocode listener fills latitude and
 * longitude. The next-step button runs checkData, and only when it passes does
 * initFirstPartParamToPublishCargo split those stored strings into the parameter. Fields such as
 * selectedGoodsGroupName, index, clickDateType and id are shared between the click handlers and
 * the dialogs.
 */
package com.pelvetro.shippers.ui.goods;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoInfo;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.DateUtil;
import com.pelvetro.shippers.tools.DayAddZero;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.NumberCheckUtil;
import com.pelvetro.shippers.tools.Utils;
import com.pelvetro.shippers.utils.MaxByteLengthEditText;
import com.pelvetro.shippers.widget.popup.CargoTypePopupWindow;
import com.pelvetro.shippers.widget.popup.PopupWindowList;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.Calendar;
import java.util.Date;

/**
 * 货源发布界面
 */
public class PublishGoodsActivity extends BaseActivity implements View.OnClickListener {

	private MaxByteLengthEditText goodsName;
	private EditText transferPrice, senderPhone, receiverPhone;
	private TextView txtTitle;
	// 货物类型
	private TextView txt_goodsType;
	// 货物吨位、体积
	private TextView txt_goodsSizeWeight;
	// 发货地
	private TextView txt_fromArea;
	// 发货日期
	private TextView txt_sendDate;
	// 收货地
	private TextView txt_endArea;
	// 收货日期
	private TextView txt_endDate;
	/**
	 * Dropdown built from typeNameArray; its item clicks go to itemClickListener, which writes the
	 * chosen name into txt_goodsType.
	 */
	private PopupWindowList popupWindowList;
	/**
	 * The only dialog id onCreateDialog handles; one date picker serves both the send-date and
	 * receive-date fields.
	 */
	static final int DATE_DIALOG_ID1 = 1;
	/**
	 * mYear, mMonth and mDay start as today in initView, seed the picker when onCreateDialog
	 * builds it, and are overwritten by each pick before updateDisplay formats them.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private String cargoType;
	private String actionType;
	/**
	 * Holds "END_DATE" or "SEND_DATE", set just before showDialog so the shared picker's callback
	 * knows which field to write.
	 */
	private String clickDateType;
	private String mm;
	private ScrollView publishGoods_scrollView;
	private LinearLayout linear;
	private String[] typeNameArray;
	/**
	 * Either "重货" or "泡货"; it decides whether the number in txt_goodsSizeWeight is sent as total
	 * weight with lift option 1 or as total cubic with lift option 2.
	 */
	private String selectedGoodsGroupName;
	private int int_cargoType;
	/**
	 * Shared by both click handlers and overwritten by every click, so it only holds the most
	 * recent view id.
	 */
	private int id;

	private CargoInfo cargoInfo;

	private CargoTypePopupWindow typeWindow;
	/**
	 * index is 0 while the heavy tab is active and 1 while the light tab is; a tab press only
	 * restyles when switching from the other state, so tapping the active tab again changes
	 * nothing.
	 */
	private int colorTitle, colorWhite, colorBlack, index;
	private String dd;
	/**
	 * Handles the weight/volume popup: the two tabs switch the group name, hint and unit label,
	 * and the OK button closes the popup and writes the checked number plus unit into
	 * txt_goodsSizeWeight.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			id = v.getId();
			Editable selText = typeWindow.editPopupcselValue.getText();
			if (R.id.btn_popupcsel_heavy == id) {
				if (1 == index) {// 维护重货title状态
					typeWindow.btnPopupcselHeavy.setBackgroundResource(R.drawable.drawable_btn_participate_fillet);
					typeWindow.btnPopupcselLight.setBackgroundColor(colorWhite);
					typeWindow.btnPopupcselHeavy.setTextColor(colorWhite);
					typeWindow.btnPopupcselLight.setTextColor(colorBlack);
					selectedGoodsGroupName = "重货";
					index = 0;
					if (selText != null && !"".equals(selText)) {
						typeWindow.editPopupcselValue.setHint("请输入货物重量");
						typeWindow.txtPopupcselDan.setText("吨");
					}
				}
			} else if (R.id.btn_popupcsel_light == id) {// 维护轻货title状态
				if (0 == index) {
					typeWindow.btnPopupcselLight.setBackgroundResource(R.drawable.drawable_btn_participate_fillet);
					typeWindow.btnPopupcselHeavy.setBackgroundColor(colorWhite);
					typeWindow.btnPopupcselLight.setTextColor(colorWhite);
					typeWindow.btnPopupcselHeavy.setTextColor(colorBlack);
					index = 1;
					selectedGoodsGroupName = "泡货";
					if (selText != null && !"".equals(selText)) {
						typeWindow.editPopupcselValue.setHint("请输入货物体积");
						typeWindow.txtPopupcselDan.setText("立方米");
					}
				}
			} else if (R.id.btn_popupcsel_ok == id) {// 当点击完成按钮时，设置选择的重量
				// 如果window是显示状态，则关闭开启的popupWindow
				if (typeWindow.isShowing()) {
					typeWindow.dismiss();
				}
				String inputText = null;
				if (selText != null && !"".equals(selText)) {
					inputText = selText.toString().trim();
					// After trimming, empty input or the literal text "null" leaves the displayed
					// weight unchanged without a message.
					if (inputText != null && !"null".equals(inputText) && !"".equals(inputText)) {
						// 将输入的重量设置到运作区
						boolean result = NumberCheckUtil.checkCommonRule(selText.toString().trim(), 1);
						if (result) {
							// The two-space separator is what initFirstPartParamToPublishCargo
							// splits on; for example input 12.5 with unit 吨 shows "12.5  吨", and
							// splitting gives "12.5" as the first item.
							String valueText = inputText + "  " + typeWindow.txtPopupcselDan.getText().toString().trim();
							txt_goodsSizeWeight.setText(valueText);
						} else {
							MyToast.longToast(context, "重量/体积输入不正确, 最多保留两位小数.");
						}
					}
				}
			}
		}
	};
	/**
	 * 货物类型列表点击事件监听
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes typeNameArray directly because the popup was built from that same
			// array.
			txt_goodsType.setText(typeNameArray[position]);
			// 类型编号从1开始
			int_cargoType = position + 1;
			popupWindowList.dismiss();
		}
	};

	private MaxByteLengthEditText receiver;
	private MaxByteLengthEditText goodsSender;
	private ImageView img_send_contacts;
	private ImageView img_takes_contacts;

	// 启动发货activity来回去单个货源地址
	private String fromLocation;
	// 启动收货activity来回去单个货源地址
	private String endLocation;
	private String fromLocationText;
	private String endLocationText;

	/**
	 * Dispatches on resultCode: 200 fills the sender address, 300 the receiver address, and 400 a
	 * picked contact, where requestCode 400 targets the receiver and 500 the sender; a null Intent
	 * is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			//设置货源地址
			if(resultCode == 200){
				txt_fromArea.setText(data.getStringExtra("address"));
				// "area" is kept as a comma-separated province,city,area string;
				// initFirstPartParamToPublishCargo later reads its items 0 to 2, and geocoding
				// uses item 1 as the city.
				fromLocationText = data.getStringExtra("area");
				fromLocation = data.getStringExtra("deliveryAddress");
				// 百度地图转换
				mSearch = GeoCoder.newInstance();
				items = data.getStringExtra("area").split(",");
				mSearch.geocode(new GeoCodeOption().city(items[1]).address(data.getStringExtra("address")));
				mSearch.setOnGetGeoCodeResultListener(listener);
			}
			//设置收货地址
			else if(resultCode==300){
				txt_endArea.setText(data.getStringExtra("address"));
				endLocationText = data.getStringExtra("area");
				endLocation = data.getStringExtra("deliveryAddress");
			}
			//设置联系人电话
			else if (400 == resultCode &&data != null) {
				if(requestCode==400){
					if (data.getStringExtra("name") != null) {
						receiver.setText(data.getStringExtra("name"));
					}
					if (data.getStringExtra("phone") != null) {
						// Spaces are stripped from the picked number so it can pass Utils.isPhone
						// in checkDateWithBusinessRule, e.g. "138 1234 5678" becomes
						// "13812345678".
						receiverPhone.setText(data.getStringExtra("phone").replace(" ", ""));
					}
				}else if(requestCode ==500){
					if (data.getStringExtra("name") != null) {
						goodsSender.setText(data.getStringExtra("name"));
					}
					if (data.getStringExtra("phone") != null) {
						senderPhone.setText(data.getStringExtra("phone").replace(" ", ""));
					}
				}
			}
		}
	}

	private GeoCoder mSearch;
	private String[] items;
	private Double latitude;
	private Double longitude;
	/**
	 * A successful result stores the coordinates in the Double fields that
	 * initFirstPartParamToPublishCargo reads; they stay null until a geocode succeeds, and then
	 * the coordinates are left out of the parameter.
	 */
	OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
		// 获取地理编码结果
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
				if (result.getLocation() != null && !"".equals(result.getLocation())) {
					Log.e("TAG", "latitude===" + result.getLocation().latitude + "longitude===" + result.getLocation().longitude);
					latitude = result.getLocation().latitude;
					longitude = result.getLocation().longitude;
				}
			} else {
				// 获取地理编码结果,再次调用一次
				mSearch.geocode(new GeoCodeOption().city(items[1]).address(items[0] + items[1] + items[2]));
				mSearch.setOnGetGeoCodeResultListener(listener);
			}
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if (result != null) {
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {

				}
			}
		}
	};

	/**
	 * Order matters here: initAllEditTextVariable must run before the price focus listener is
	 * attached because it assigns transferPrice, and iniAllTextViewValue runs last because it
	 * writes into every bound view.
	 */
	@Override
	protected void initView() {
		ActivityDownUtil.getInstance();
		// Adds this activity to the static list held by ActivityDownUtil.
		ActivityDownUtil.activity.add(this);
		setContentView(R.layout.activity_publish_goods);
		ActivityBack.getInstance(this);
		//初始化
		index =0;
		selectedGoodsGroupName = "重货";
		txtTitle = (TextView) (findViewById(R.id.layout_title_publish_goods)).findViewById(R.id.txt_title_state);
		linear = (LinearLayout) findViewById(R.id.layout_title_publish_goods).findViewById(R.id.linear_title_state);

		Intent intent = getIntent();
		cargoType = intent.getStringExtra("cargoType");
		if ("common".equalsIgnoreCase(cargoType)) {
			txtTitle.setText("发布货源");
		} else {						
			// 发布竞价--隐藏一口价、运价
			txtTitle.setText("发布竞价");
			// In bidding mode the price row is hidden, and checkData skips the price check
			// whenever cargoType is not "common".
			RelativeLayout priceLayout = (RelativeLayout) findViewById(R.id.relativeLayout4);
			priceLayout.setVisibility(View.GONE);
		}

		actionType = intent.getStringExtra("actionType");

		//修改时从intent中获取CargoInfo
		if("modify".equals(actionType)){
			Bundle bundle = intent.getExtras();
			// cargoInfo is only set in modify mode; otherwise it stays null, so the prefill in
			// iniAllTextViewValue and in the weight popup never runs.
			cargoInfo = (CargoInfo)intent.getSerializableExtra("cargoInfo");
		}
		
		// 货源类型数组
		typeNameArray = new String[] { "普货", "煤炭", "矿产", "散装货", "贵重货物", "集装箱货物", "日用品", "冷藏类", "冷冻类", "食品", "农副产品", "鲜活水产", "牲畜", "大件", "建材", "五金",
				"设备", "化工原料及制品", "危险品" };

		// The order of typeNameArray defines the 1-based type numbers later sent as resId, so
		// reordering it changes the ids.
		popupWindowList = new PopupWindowList(context, typeNameArray, itemClickListener);
		typeWindow = new CargoTypePopupWindow(context, itemsOnClick);
		
		img_takes_contacts = (ImageView) findViewById(R.id.img_takes_contacts);
		img_send_contacts = (ImageView) findViewById(R.id.img_send_contacts);
		// 通讯录添加点击事件
		img_send_contacts.setOnClickListener(this);
		img_takes_contacts.setOnClickListener(this);
		// 货物类型
		txt_goodsType = (TextView) findViewById(R.id.publish_goodsType);
		txt_goodsType.setOnClickListener(this);

		// 下一步按钮
		Button btnGoodsNextstep = (Button) findViewById(R.id.btn_goods_nextstep);

		// 货物吨位、体积
		txt_goodsSizeWeight = (TextView) findViewById(R.id.publish_goodsSizeWeight);
		txt_goodsSizeWeight.setOnClickListener(this);

		// 发货地
		txt_fromArea = (TextView) findViewById(R.id.publish_fromArea_new);
		txt_fromArea.setOnClickListener(this);

		// 收货地
		txt_endArea = (TextView) findViewById(R.id.publish_endArea_new);
		txt_endArea.setOnClickListener(this);

		initAllEditTextVariable();

		// When the price field loses focus, its text is checked with Utils.isShippingCharge; a bad
		// value only triggers a toast and is left in place.
		transferPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!transferPrice.hasFocus()){
					if(transferPrice.getText().toString().trim() != null){
						String price = transferPrice.getText().toString().trim();
						if(!Utils.isShippingCharge(price)){
							MyToast.longToast(context, "运输报价输入范围不正确，请重新输入！");
						}
					}
				}
			}
		});
		
		btnGoodsNextstep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The second step is started only after every check in checkData passes; otherwise
				// the failing check has already shown its toast.
				boolean checkFlag = checkData();
				if (checkFlag) {
					// 启动发布货源第二步界面
					Intent intent = new Intent(PublishGoodsActivity.this, PublishGoodsSecondStepActivity.class);
					intent.putExtra("cargoType", cargoType);
					intent.putExtra("actionType", actionType);
					Bundle bundle = new Bundle();
					// The original record is forwarded only when editing, alongside the freshly
					// built parameter.
					if("modify".equals(actionType)){
						bundle.putSerializable("cargoInfo",cargoInfo);
					}
					PublishCargoParam cargoParam = new PublishCargoParam();
					initFirstPartParamToPublishCargo(cargoParam);
					bundle.putSerializable("cargoParam", cargoParam);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		// 通过对系统缓存的日期设置，这样就可以得到当前系统的日期数据
		final Calendar c = Calendar.getInstance();
		// Calendar months are 0-based, which matches what DatePickerDialog expects as its initial
		// month.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// 收货日期
		txt_endDate = (TextView) findViewById(R.id.publish_endDate);
		txt_endDate.setOnClickListener(this);
		// 发货日期
		txt_sendDate = (TextView) findViewById(R.id.publish_sendDate);
		txt_sendDate.setOnClickListener(this);

		// 背景颜色
		colorTitle = getResources().getColor(R.color.color_title);
		colorWhite = getResources().getColor(R.color.color_white);
		colorBlack = getResources().getColor(R.color.color_black);

		//如果是修改动作，那么回显
		iniAllTextViewValue();
	}

	/*
	 * 回显所有需要的值
	 */
	private void iniAllTextViewValue() {
		// Fills the form only when the record carries an id.
		if(cargoInfo != null && cargoInfo.getRciId() != null){
			//货物名称
			goodsName.setText(cargoInfo.getGoodsName());
			//货物类型
			txt_goodsType.setText(cargoInfo.getTypeName());
			//运输报价
			if(cargoInfo.getTransferPrice() != null){
				String price = String.valueOf(cargoInfo.getTransferPrice());
				String[] priceStr = price.split("\\.");
				// Hides a trailing ".0"; for example 1500.0 splits into "1500" and "0" and shows
				// "1500", while 1500.5 is shown as is.
				if(priceStr.length > 0 && priceStr[1].equals("0")){
					transferPrice.setText(priceStr[0].toString());
				}else{
					transferPrice.setText(price);
				}
			}
			//货物重量/体积
			Double totalWeight = cargoInfo.getTotalWeight();
			// A non-null weight wins and selects the heavy group; otherwise the volume is shown
			// with the light group.
			if(totalWeight != null){
				selectedGoodsGroupName = "重货";
				txt_goodsSizeWeight.setText(cargoInfo.getTotalWeight()+"  "+ "吨");
			}else{
				selectedGoodsGroupName = "泡货";
				txt_goodsSizeWeight.setText(cargoInfo.getTotalCubic()+"  "+ "立方米");
			}
			//发货人
			goodsSender.setText(cargoInfo.getShipperName());
			//发货地
			fromLocationText = cargoInfo.getShipProvince() +","+cargoInfo.getShipCity() +","+cargoInfo.getShipArea();
			// fromLocationText is rebuilt as "province,city,area" so the same comma split works as
			// for picker results, while the displayed text joins the parts and the detail address
			// with no separator.
			txt_fromArea.setText(cargoInfo.getShipProvince() + cargoInfo.getShipCity() + cargoInfo.getShipArea()+cargoInfo.getDetailAddr());
			//发货电话
			senderPhone.setText(cargoInfo.getShipTelPhone().toString().trim());
			fromLocation = cargoInfo.getDetailAddr();
			//发货时间
			txt_sendDate.setText(cargoInfo.getDgsDateTime().substring(0, 10));
			//收货人
			receiver.setText(cargoInfo.getConsignee());
			//收货电话
			receiverPhone.setText(cargoInfo.getConsTelPhone().toString().trim());
			endLocation = cargoInfo.getConsAddress();
			//收货时间
			txt_endDate.setText(cargoInfo.getRecvDate().substring(0, 10));
			endLocationText = cargoInfo.getConsProvince() +","+cargoInfo.getConsCity() +","+cargoInfo.getConsArea();
			txt_endArea.setText(cargoInfo.getConsProvince() + cargoInfo.getConsCity() + cargoInfo.getConsArea()+cargoInfo.getConsAddress());
		}
	}

	/*
	 * 第一步：初始化第一步的数据,
	 */
	private void initFirstPartParamToPublishCargo(PublishCargoParam cargoParam) {
		// Common listings get business type 1 and a parsed price, which checkData has already
		// required to be non-empty; every other type gets business type 2 and no price.
		if ("common".equals(cargoType)) {
			cargoParam.setBusinessType(1);
			cargoParam.setTransferPrice(Double.parseDouble(transferPrice.getText() + ""));
			cargoParam.setTransferPrice(Double.valueOf(transferPrice.getText() + ""));
		} else {
			// 竞价--隐藏一口价、运价
			cargoParam.setBusinessType(2);
		}
		// resId comes from looking up the displayed type name, so a name not found in
		// typeNameArray gives 0.
		cargoParam.setResId(getIndexOfTypeNameArray(txt_goodsType.getText() + ""));
		cargoParam.setGoodsName(goodsName.getText() + "");
		// Splitting on two spaces leaves the number at items[0], matching the "value  unit" text
		// built by the popup or the prefill.
		String[] items = (txt_goodsSizeWeight.getText() + "").split("  ");
		if ("重货".equals(selectedGoodsGroupName)) {
			cargoParam.setLiftOption(1);
			cargoParam.setTotalWeight(Double.parseDouble(items[0]));
		} else {
			cargoParam.setLiftOption(2);
			cargoParam.setTotalCubic(Double.parseDouble(items[0]));
		}

		cargoParam.setShipperName(goodsSender.getText().toString().trim());// 发货人
		// fromLocationText and endLocationText must already hold three comma-separated parts, set
		// either by the address picker or by the modify prefill.
		String[] fromItems = fromLocationText.split(",");
		cargoParam.setShipProvince(fromItems[0]);// 发货地省
		cargoParam.setShipCity(fromItems[1]);// 发货地市	
		cargoParam.setShipArea(fromItems[2]);// 发货地区
		cargoParam.setShipTelPhone(senderPhone.getText().toString().trim());// 发货人电话
		cargoParam.setDetailAddr(fromLocation);
		cargoParam.setDgsDateTime(txt_sendDate.getText() + "");// 发货时间

		cargoParam.setConsignee(receiver.getText().toString().trim());// 收货人
		cargoParam.setConsTelPhone(receiverPhone.getText().toString().trim());// 收货电话
		cargoParam.setConsAddress(endLocation);
		cargoParam.setRecvDate(txt_endDate.getText() + "");// 收货时间
		String[] endItems = endLocationText.split(",");
		cargoParam.setConsProvince(endItems[0]);// 收货地省
		cargoParam.setConsCity(endItems[1]);// 收货地市
		cargoParam.setConsArea(endItems[2]);// 收货地区

		// Coordinates are attached only after a geocode succeeded; on a failed or pending lookup
		// these setters are skipped.
		if (latitude != null) {
			cargoParam.setRciShipperLatitude(latitude);
		}
		if (longitude != null) {
			cargoParam.setRciShipperLongitude(longitude);
		}
	}

	/*
	 * 验证货源信息是否合理
	 */
	private boolean checkDateWithBusinessRule() {
		// Dates are fixed-width, zero-padded "yyyy-MM-dd" strings, so string comparison follows
		// calendar order; the first failed rule shows its toast and the method returns false.
		boolean checkResult = false;

		String sendDate = txt_sendDate.getText().toString();
		String endDate = txt_endDate.getText().toString();

		String today = DateUtil.date2String(new Date(), "yyyy-MM-dd");
		if (today.compareTo(sendDate) > 0) {
			MyToast.shortToast(context, "发货日期不能小于今天");
		} else if (today.compareTo(endDate) > 0) {
			MyToast.shortToast(context, "收货日期不能小于今天");
		} else if (sendDate.compareTo(endDate) > 0) {
			MyToast.shortToast(context, "收货日期不能小于发货日期");
		} else {
			// 校验发货人手机号正确性
			String mobile = senderPhone.getText().toString().trim();
			if (!Utils.isPhone(mobile)) {
				MyToast.shortToast(context, "请输入正确发货人的手机号！");
			} else if (!Utils.isPhone(receiverPhone.getText().toString().trim())) {
				MyToast.shortToast(context, "请输入正确收货人的手机号！");
			} else {
				checkResult = true;
			}
		}
		return checkResult;

	}

	/*
	 * 验证共同业务规则的数值是否正确, 最多保留两位小数
	 */
	private boolean checkCommonNumValue(String textValue, String hintText) {
		// A failed number check shows a toast prefixed with hintText, and the result is passed
		// back to the caller.
		boolean result = NumberCheckUtil.checkCommonRule(textValue, 1);
		if (!result) {
			MyToast.longToast(context, hintText + "输入范围不正确，请重新输入.");
		}
		return result;
	}

	/*
	 * 验证发布货源信息是否完整
	 */
	private boolean checkData() {
		// The && chain stops at the first empty field, so only that field's toast appears; when
		// cargoType is not "common" the price term is true without a check.
		boolean checkResult = false;

		if (checkSingleItem(txt_goodsType.getText() + "", "请选择一种货物类型!") && 
			checkSingleItem(goodsName.getText() + "", "请输入货物名称!") &&
			checkSingleItem(txt_goodsSizeWeight.getText() + "", "请输入货物重量货体积!") &&
			(!"common".equals(cargoType) ||
			checkSingleItem(transferPrice.getText() + "", "请输入运输报价!"))) {

			//普通货源运输报价输入合法性判断
			if("common".equalsIgnoreCase(cargoType)){
				String price = transferPrice.getText().toString().trim();
				if(!Utils.isShippingCharge(price)){
					MyToast.longToast(context, "运输报价输入范围不正确，请重新输入！");
					return checkResult;
				}
			}
			
			// 校验发货人名称
			if (Utils.checkName(goodsSender.getText() + "", "请正确输入发货人信息!",context)
					&& checkSingleItem(txt_fromArea.getText() + "", "请输入发货地址信息!")
					&& checkSingleItem(senderPhone.getText() + "", "请输入发货人手机号码!")
					&& checkSingleItem(txt_sendDate.getText() + "", "请输入发货日期!")
					&&
					// 校验收货人名称
					Utils.checkName(receiver.getText() + "", "请正确输入收货人信息!",context) && checkSingleItem(txt_endDate.getText() + "", "请选择收货日期!")
					&& checkSingleItem(receiverPhone.getText() + "", "请输入收货人的手机号码!") && checkSingleItem(txt_endArea.getText() + "", "请选择收货地址!")) {

				// The final answer rests on the date order and phone checks, which run only after
				// every field above is filled.
				checkResult = checkDateWithBusinessRule();
			}
		}
		return checkResult;

	}

	private boolean checkSingleItem(String value, String message) {
		boolean result;
		// null, empty and whitespace-only values all count as missing.
		if (value == null || value.trim().length() <= 0) {
			MyToast.shortToast(context, message);
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	private int getIndexOfTypeNameArray(String typeName) {
		// Returns the 1-based position of the name, e.g. "煤炭" gives 2, or 0 when no entry matches.
		int returnIndex = 0;
		for (int i = 0; i < typeNameArray.length; i++) {
			if (typeName.equals(typeNameArray[i])) {
				returnIndex = i + 1;
				break;
			}
		}
		return returnIndex;
	}

	/*
	 * 初始化所有的texteditView变量
	 */
	private void initAllEditTextVariable() {
		goodsName = (MaxByteLengthEditText) findViewById(R.id.publish_goodsName);
		transferPrice = (EditText) findViewById(R.id.publish_transferPrice);
		goodsSender = (MaxByteLengthEditText) findViewById(R.id.publish_goodsSender);
		senderPhone = (EditText) findViewById(R.id.publish_senderPhone);
		receiver = (MaxByteLengthEditText) findViewById(R.id.publish_receiver);
		receiverPhone = (EditText) findViewById(R.id.publish_receiverPhone);
		//限定货品名称，其他名称字符个数限定20
		goodsName.setMaxByteLength(20);
		goodsSender.setMaxByteLength(20);
		receiver.setMaxByteLength(20);
	}

	@Override
	public void onClick(View v) {
		id = v.getId();

		// 货物类型选择处理
		if (id == R.id.publish_goodsType) {
			popupWindowList.showAtLocation(v, 0, 0);
		}
		// 货物数量
		else if (id == R.id.publish_goodsSizeWeight) {
			// In modify mode the popup is refilled from the original record each time it opens,
			// choosing volume when it is positive and weight otherwise, which replaces any tab
			// chosen earlier.
			if (cargoInfo != null){
				//如果所要回显的体积不为空
				if(cargoInfo.getTotalCubic() != null && cargoInfo.getTotalCubic() > 0){
					typeWindow.editPopupcselValue.setText(cargoInfo.getTotalCubic()+ "");
					typeWindow.btnPopupcselLight.setBackgroundResource(R.drawable.drawable_btn_participate_fillet);
					typeWindow.btnPopupcselHeavy.setBackgroundColor(colorWhite);
					typeWindow.btnPopupcselLight.setTextColor(colorWhite);
					typeWindow.btnPopupcselHeavy.setTextColor(colorBlack);
					index = 1;
					selectedGoodsGroupName = "泡货";
					typeWindow.txtPopupcselDan.setText("立方米");
				}
				//如果所要回显的重量不为空
				else{
					typeWindow.editPopupcselValue.setText(cargoInfo.getTotalWeight()+ "");
					typeWindow.btnPopupcselHeavy.setBackgroundResource(R.drawable.drawable_btn_participate_fillet);
					typeWindow.btnPopupcselLight.setBackgroundColor(colorWhite);
					typeWindow.btnPopupcselHeavy.setTextColor(colorWhite);
					typeWindow.btnPopupcselLight.setTextColor(colorBlack);
					index = 0;
					selectedGoodsGroupName = "重货";
					typeWindow.txtPopupcselDan.setText("吨");
				}
				
			}
			// Shown with gravity 0 and zero offsets relative to the clicked view.
			typeWindow.showAtLocation(v, 0, 0);

		} else if (id == R.id.publish_fromArea_new) {
			//调转至发货地设置界面
			Intent intent = new Intent(context, AddressActivity.class);
			intent.putExtra("title","发货地址");
			// Both address screens use the same request code, so onActivityResult tells them apart
			// only by result code 200 or 300.
			startActivityForResult(intent, AppConstants.one.intValue());
		} else if (id == R.id.publish_endArea_new) {
			//调转至收货地址设置界面
			Intent intent = new Intent(context, AddressActivity.class);
			intent.putExtra("title","收货地址");
			startActivityForResult(intent, AppConstants.one.intValue());
		} else if (id == R.id.publish_endDate) {
			clickDateType = "END_DATE";
			showDialog(DATE_DIALOG_ID1);
		} else if (id == R.id.publish_sendDate) {
			clickDateType = "SEND_DATE";
			showDialog(DATE_DIALOG_ID1);
		} else if (R.id.img_takes_contacts == id) {
			Intent intent_contact = new Intent(this, MailListActivity.class);
			// Request code 400 routes the picked contact into the receiver fields and 500 into the
			// sender fields, once the result code is 400.
			startActivityForResult(intent_contact, 400);
		}else if(R.id.img_send_contacts==id){
			Intent intent = new Intent(this, MailListActivity.class);
			startActivityForResult(intent, 500);
		}
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			mm = DayAddZero.MonthAdd(mMonth);
			dd = DayAddZero.DayAdd(mDay);
			// Any value other than "END_DATE" writes the send date.
			if ("END_DATE".equals(clickDateType)) {
				updateDisplay(txt_endDate);
			} else {
				updateDisplay(txt_sendDate);
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// Returns null for any id other than DATE_DIALOG_ID1.
		DatePickerDialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID1:
			dialog = new DatePickerDialog(this, mDateSetListener1, mYear, mMonth, mDay);
			break;
		}
		return dialog;
	}

	private void updateDisplay(TextView signTime) {
		// mm and dd are recomputed from the current fields so the text is built as year-month-day
		// with DayAddZero's formatting.
		mm = DayAddZero.MonthAdd(mMonth);
		dd = DayAddZero.DayAdd(mDay);
		signTime.setText(new StringBuilder().append(mYear).append("-").append(mm).append("-").append(dd));
	}
}
