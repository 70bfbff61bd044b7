/*
 * Shows a cargo's details with a single action button whose role depends on the actionType extra.
 * With "seekVehicle", the text views are filled from a CargoInfoDto passed in the intent. The
 * button then places an order for that cargo against the vehicle and schedule ids also passed in.
 * With any other value, only the title is set and the button opens QueryVehicleListActivity. The
 * order request goes through ApiProvider, and a "200" reply moves on to ResultCreateOrderActivity.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.CargoInfoDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.CreateOrderRequest;
import com.pelvetro.shippers.dataapi.bean.vehicle.CreateOrderResponse;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.IntentUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import org.apache.http.Header;

/**
 * 货单详情
 */
public class GoodsDetailForVehicleActivity extends BaseActivity implements View.OnClickListener {

	private TextView txtTitle;// 标题
	private TextView txtCompanyOwner;  // 约定图标
	private TextView txtPersonOwner; // 预约图标
	private Button btn_queryRecommendedVehicle;//查询推荐车源
	private int id;
	
	// 各个属性
	private TextView publishedDate; // 发布日期
	private TextView goodsName; // 货单名称
	private TextView goodsType; // 货物类型 
	private TextView goodsSize; // 货物大小
	private TextView transferFee; // 运费
	private TextView startLocation; // 起始地
	private TextView endLocation; // 终点
	private TextView startDate; // 提货日期
	private TextView endDate; // 到货日期
	private TextView needCarType; // 需求车型
	private TextView needCarLength; // 需求车长
	private TextView needCarHeight; // 需求车高
	private TextView needCarWidth; // 需求车宽
	private TextView careItems; // 注意事项
	private TextView addedService; // 增值服务
	private TextView remarks; // 备注
	/**
	 * Assigned only in the "seekVehicle" path. createTempOrder is reached only in that path too,
	 * so it never reads this field before assignment.
	 */
	private CargoInfoDto cargoInfo; // 货源
	
	private String vehicleId;
	private String actionType;
	private String scheduleId;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_goods_detail_for_vehicle);
		ActivityBack.getInstance(this);
		ActivityDownUtil.getInstance();
		ActivityDownUtil.activity.add(this);
		txtTitle = (TextView)findViewById(R.id.layout_title_goods_detail_for_vehicle).findViewById(R.id.txt_title_state);
		btn_queryRecommendedVehicle = (Button)findViewById(R.id.btn_query_recommended_vehicle);
		btn_queryRecommendedVehicle.setOnClickListener(this);
		
		// 根据传来的actionType的不同，分别对应不同的布局
		Intent intent = getIntent();
		vehicleId = intent.getStringExtra("vehicleId"); // “寻找车源”时的车源ID
		actionType = intent.getStringExtra("actionType"); // 动作
		scheduleId = intent.getStringExtra("scheduleId"); // “寻找车源”时的调度ID
		
		if ("seekVehicle".equals(actionType)) {
			txtTitle.setText("发布详情"); // 寻找车源的货源详情
			 // The extra must be present and must be a CargoInfoDto, because
			 // setValueForAllTextView dereferences it without a null check.
			 cargoInfo = (CargoInfoDto)intent.getSerializableExtra("cargoInfoDto"); // 得到当前传来的货源信息
			 btn_queryRecommendedVehicle.setText("下单"); // 将“推荐车源”按钮改为“下单”
			 // Order matters: the views must be found before setValueForAllTextView writes to
			 // them, or its setText calls would hit null fields.
			 initAllTextView(); // 初始化界面上各个属性的组件
			 setValueForAllTextView(); // 根据传入的货源信息设置各个组件显示的内容
		} else {
			txtTitle.setText("货单详情");
		}
		
	}

	// 初始化界面上各个属性的组件
	private void initAllTextView() {
		publishedDate = (TextView)findViewById(R.id.goods_detail_publishedDate);
	    goodsName = (TextView)findViewById(R.id.goods_detail_goodsName);
	    goodsType = (TextView)findViewById(R.id.goods_detail_goodsType);
	    goodsSize = (TextView)findViewById(R.id.goods_detail_goodsSize);
	    transferFee = (TextView)findViewById(R.id.goods_detail_transferFee);
	    startLocation = (TextView)findViewById(R.id.goods_detail_startLocation);
	    endLocation = (TextView)findViewById(R.id.goods_detail_endLocation);
	    startDate = (TextView)findViewById(R.id.goods_detail_startDate);
	    endDate = (TextView)findViewById(R.id.goods_detail_endDate);
	    needCarType = (TextView)findViewById(R.id.goods_detail_needCarType);
	    needCarLength = (TextView)findViewById(R.id.goods_detail_needCarLength);
	    needCarHeight = (TextView)findViewById(R.id.goods_detail_needCarHeight);
	    needCarWidth = (TextView)findViewById(R.id.goods_detail_needCarWidth);
	    careItems = (TextView)findViewById(R.id.goods_detail_careItems);
	    addedService = (TextView)findViewById(R.id.goods_detail_addedService);
	    remarks = (TextView)findViewById(R.id.goods_detail_remarks);
	}
	
	// 根据传入的货源信息设置各个组件显示的内容
	private void setValueForAllTextView() {
		if(cargoInfo.getRucIssueDatetime()!=null){
			// Keeps the first 15 characters of the issue time, so that string must be at least 15
			// characters long.
			publishedDate.setText((cargoInfo.getRucIssueDatetime().substring(0, 15))); // 发布日期
		}else{
			publishedDate.setText("暂无");
		}
		goodsName.setText(cargoInfo.getRucName()); // 货单名称
		goodsType.setText(cargoInfo.getRuciType()); // 货物类型 
		// Weight wins when present. Example: weight 5 shows "5吨"; weight null with cubage 12 shows
		// "12立方米".
		if(cargoInfo.getRucTotalWeight()!=null){
			goodsSize.setText((cargoInfo.getRucTotalWeight()) + "吨"); // 货物大小
		}else{
			goodsSize.setText((cargoInfo.getRucTotalCubage()) + "立方米"); // 货物大小
		}
		
		transferFee.setText(cargoInfo.getRucForecastPrice() + "元"); // 运费
		// Start and end are built by joining the area and the detailed address with no separator.
		startLocation.setText(cargoInfo.getRucShipperArea() + cargoInfo.getRucShipperAddress()); // 起始地
		endLocation.setText(cargoInfo.getRucConsigneeArea() + cargoInfo.getRucConsigneeAddress()); // 终点
		// Both dates keep only their first 10 characters and are read without a null check, so the
		// DTO must supply both with at least 10 characters each.
		startDate.setText((cargoInfo.getRucDgsDatetime().substring(0, 10))); // 提货日期
		endDate.setText((cargoInfo.getRucTdDatetime().substring(0, 10))); // 到货日期
		needCarType.setText(cargoInfo.getRucNeedTruckType()); // 需求车型
		needCarLength.setText(cargoInfo.getRucNeedVehicleLength() + "米"); // 需求车长
		needCarHeight.setText(cargoInfo.getRucNeedVehicleHeight() + "米"); // 需求车高
		// Width is always shown blank; no DTO field is read for it.
		needCarWidth.setText(""); // 需求车宽
		careItems.setText(cargoInfo.getRuosNotice()); // 注意事项
		addedService.setText(cargoInfo.getRuosService());  // 增值服务
		remarks.setText(cargoInfo.getRucRemark()); // 备注
	}
	

	/**
	 * 布局中控件的点击监听事件，实现界面之间的跳转
	 */
	@Override
	public void onClick(View v) {
		// The clicked view's id is stored in the field before it is compared. Only the action
		// button is handled.
		id = v.getId();
		if(R.id.btn_query_recommended_vehicle == id){// “推荐车源”按钮的点击事件
			// 找车下单
			if ("seekVehicle".equals(actionType)) {
				createTempOrder();
			} else { // 推荐车源
				IntentUtil.gotoActivity(this,QueryVehicleListActivity.class);				
			}

		}
	}

	// 找车下单（生成临时订单）
	private void createTempOrder() {
		/**创建请求对象*/
		CreateOrderRequest dto = new CreateOrderRequest();
		/**公共Head*/
		RequestHeaderDto headDto = UserInfor.setHeader(context,"1111","货源详情",UserInfor.getPhone(this),213213L,"货源详情","1111111");
		/**Body*/
		CreateOrderRequest.CreateOrderBodyDto bodyDto = dto.new CreateOrderBodyDto();
		// The body ties together the user phone as pin, the cargo id, the schedule id as rdiId and
		// the vehicle id as dtiId. The last two come straight from the intent extras.
		bodyDto.setPin(UserInfor.getPhone(this));
		bodyDto.setRciId(cargoInfo.getRucId());
		bodyDto.setRdiId(scheduleId);
		bodyDto.setDtiId(vehicleId);
		
		dto.setBodyDto(bodyDto);
		dto.setHeadDto(headDto);
		
		/**
		 * 创建回调
		 * 这个泛型为返回数据的Dto
		 */
		BaseCallback<CreateOrderResponse> callBack = new BaseCallback<CreateOrderResponse>(CreateOrderResponse.class) {
		    @Override
		    public void onSuccess(int statusCode, Header[] headers, CreateOrderResponse retDto) {
		        // Moves on to the result screen only on state code "200"; otherwise the reason is shown.
		        if ("200".equals(retDto.getStateCode())) {
		        	IntentUtil.gotoActivity(GoodsDetailForVehicleActivity.this, ResultCreateOrderActivity.class);
		        } else {
		        	MyToast.longToast(context, "寻找车源下单失败,原因是" + retDto.getStateMessage());
		        }
		    }

		    @Override
		    public void onFailure(int statusCode, Header[] headers, String msg) {
		    	// A transport failure only shows a toast; the screen stays open, so the button can
		    	// be pressed again.
		    	MyToast.longToast(context, "寻找车源下单失败, 建议重新登录再次操作.");
		    }
		};
		/**
		 * 接下来就是使用api进行提交
		 */
		String cookies = "";
	    // Same cookie choice as the list screen: the in-memory WriteCookie value if non-empty,
	    // otherwise the DBUtils copy.
	    if(WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
	        cookies = WriteCookie.getHttpCookie();
	    }else{
	        cookies = DBUtils.getCookie(this);
	    }	
		ApiProvider.createIntentOrderForSearchVehicle(cookies, dto, callBack);
	}
   
	
}
