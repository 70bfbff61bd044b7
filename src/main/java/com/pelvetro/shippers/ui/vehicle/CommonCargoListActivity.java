/*
 * Lists the user's published cargo in a pull-to-refresh XListView and, on a tap, opens
 * CargoDetailActivity to place an order against the chosen cargo. queryMyCargoList picks one of
 * two server calls by the businessLine extra. "recommendVehicle" uses the recommend-vehicle cargo
 * list; any other value uses the plain cargo list, whose rows are converted into CargoInfo. Both
 * calls page by 10 using the shared pageNumber field, which onRefresh resets to 1 and onLoadMore
 * advances. The activity and GoodsListViewAdapter share one list object, so the callbacks change
 * the rows by clearing or appending to that list and then notifying the adapter.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoInfo;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleCargoListRequest;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleCargoListResponse;
import com.pelvetro.shippers.dataapi.bean.vehicle.CargoInfoDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.CargoInfoRequestDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.CargoInfoResponseDto;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.common.CargoDetailActivity;
import com.pelvetro.shippers.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CommonCargoListActivity extends BaseActivity implements XListView.IXListViewListener{
	
	private XListView listview_goods;
	/**
	 * Backing rows for the adapter. This same instance is handed to GoodsListViewAdapter, so it
	 * must be changed in place and not reassigned, or the list view would stop reflecting it.
	 */
	private List<CargoInfo> list;
	private GoodsListViewAdapter adapter;

	// 标题布局相关字段
	private TextView txtTitle; 
	private LinearLayout linear;
	private RelativeLayout relative;
	private RelativeLayout relative_vehicle;
	/**
	 * Recomputed by each successful query callback, and the two branches derive it differently.
	 */
	private int flagType = 1; // 标识是否存在货源（1：存在）
	private String actionType;
	private String businessLine;
	private String vehicleId;
	private String scheduleId;
	private int pageNumber = 1; // 请求的页码：刷新为1，加载更多时加1
    
	@Override
	protected void initView() {
		ActivityDownUtil.getInstance();
		ActivityDownUtil.activity.add(this);
		setContentView(R.layout.activity_recommended_vehicle);
    	ActivityBack.getInstance(this);
		Intent intent = getIntent();
		
		txtTitle = (TextView)findViewById(R.id.layout_title_recommended_vehicle).findViewById(R.id.txt_title_state);
		linear = (LinearLayout)findViewById(R.id.layout_title_recommended_vehicle).findViewById(R.id.linear_title_state);
		relative = (RelativeLayout)findViewById(R.id.recommended_relative);
		relative_vehicle = (RelativeLayout)findViewById(R.id.relative_vehicle);
		
		actionType = intent.getStringExtra("actionType"); // 动作
		businessLine = intent.getStringExtra("businessLine"); // 业务
		// vehicleId and scheduleId are forwarded to the detail screen only when businessLine is
		// "searchVehicle"; in other cases they may be null.
		vehicleId = intent.getStringExtra("vehicleId");// “找车源”时的车源ID
		scheduleId = intent.getStringExtra("scheduleId");// “找车源”时的调度单ID
		
		txtTitle.setText("选择已发布的货源");
		
		listview_goods = (XListView)findViewById(R.id.listview_mygoods);
		listview_goods.setPullRefreshEnable(true);// 设置支持下拉刷新
		listview_goods.setPullLoadEnable(true);// 设置支持向上拉加载
		listview_goods.setXListViewListener(this);// 添加监听器
		
		// The list and adapter are created before the first query, so the callbacks always have a
		// non-null list to fill.
		list = new ArrayList<CargoInfo>();
		adapter = new GoodsListViewAdapter(context, list);
		listview_goods.setAdapter(adapter);// 设置adapter
		
		// 查询已发布货源列表
		queryMyCargoList();
		
        // 设置listview某项的单击事件
        listview_goods.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long index) {
				// Ignores taps that arrive before any rows have loaded.
				if (!list.isEmpty()) {
					Intent intent = new Intent(CommonCargoListActivity.this, CargoDetailActivity.class);// 跳转到货源详情页面
					// Example: position 3 reads list index 2, while position 0 is clamped to index
					// 0 rather than -1.
					CargoInfo cargoInfo = list.get(position == 0 ? 0 : position - 1);// 在外部布局时，position从1开始，故把position作为list下标时，list的下标要减1
					intent.putExtra("actionType", "createOrder");// 动作：下单
					intent.putExtra("cargoType", "common");
					intent.putExtra("businessLine", businessLine); // 业务：推荐车源或寻找车源
					// Concatenating with "" turns the id into a String extra, whatever type the
					// getter returns.
					intent.putExtra("cargoId", "" + cargoInfo.getRciId());// 货源id
					
					// 寻找车源业务，需要将车源id和调度单id传递过去
					if ("searchVehicle".equals(businessLine)) {
						intent.putExtra("vehicleId", vehicleId);
						intent.putExtra("scheduleId", scheduleId);
					}
					
					startActivity(intent);
				}
			}
       });
       
       // 没有货源时显示无货源布局
       if (flagType != 1) {
			// Replaces the list container with the "no cargo" layout. flagType is 1 here unless a
			// callback has already set it to 0.
			LayoutInflater inflaterHelper = getLayoutInflater();
			relative.setVisibility(View.GONE);
			relative_vehicle.addView(inflaterHelper.inflate(R.layout.without_common_cargo, null));
		}
	}

	// 查询我的货源列表
	private void queryMyCargoList() {
		// The cookie comes from the in-memory WriteCookie value when it is non-null and non-empty,
		// and otherwise from the copy stored through DBUtils.
		String cookies = "";
	    if(WriteCookie.getHttpCookie()!=null&&!"".equals(WriteCookie.getHttpCookie())){
	        cookies = WriteCookie.getHttpCookie();
	    }else{
	        cookies = DBUtils.getCookie(this);
	    }
	    
	    // 推荐车源的查询货源列表
	    if ("recommendVehicle".equals(businessLine)) {
		    // Recommend-vehicle path: the body carries the user's phone as userCode plus paging,
		    // and the response already holds CargoInfo rows.
		    RecommendVehicleCargoListRequest requestDto = new RecommendVehicleCargoListRequest();// 创建请求对象
		    // 公共Head
		    RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "查询货源", UserInfor.getPhone(this), 213213L, "查询货源", "1111111");
		 
		    RecommendVehicleCargoListRequest.CommonParamBodyDto bodyDto = requestDto.new CommonParamBodyDto();// 创建Body
		    bodyDto.setUserCode(UserInfor.getPhone(this));
		    bodyDto.setPageSize(10);
		    // Pages of 10: a refresh asks for page 1, each "load more" for the next page.
		    bodyDto.setPageNumber(pageNumber);
		    
		    requestDto.setHeadDto(headDto);
		    requestDto.setBodyDto(bodyDto);
		    
		    /*
		     * 创建回调
		     * 这个泛型为返回数据的Dto
		     */
		    BaseCallback<RecommendVehicleCargoListResponse> callBack = new BaseCallback<RecommendVehicleCargoListResponse>(RecommendVehicleCargoListResponse.class) {
		        @Override
		        public void onSuccess(int statusCode, Header[] headers, RecommendVehicleCargoListResponse retDto) {
		            // Only state code "200" counts as success. Any other code shows the server's
		            // stateMessage and leaves the list untouched.
		            String stateCode = retDto.getStateCode();
		            if("200".equals(stateCode)){
		            	if (pageNumber == 1) {
		            		list.clear(); // 清空list集合
		            	}
		            	// The list is cleared for page 1 before it is refilled, so a refresh replaces
		            	// the rows and a later page adds to them.
		            	list.addAll(retDto.getRetBodyDto().getRecommendCargoList()); // 将货源信息添加到货源列表集合里
		            	adapter.notifyDataSetChanged();
		            	// 判断是否存在货源信息
		            	if (list.size() != 0) { 
		            		flagType = 1;
		            	} else {
		            		flagType = 0;
		            	}
		            	
		            	// When the list is empty, the list container is hidden and the "no cargo"
		            	// layout is appended to relative_vehicle.
		            	if (list.size() == 0) {
		            		MyToast.longToast(context, "推荐车源的查询货源列表查询结果为0条数据,请稍后再试!");
		            		relative.setVisibility(View.GONE); // 没有货源时显示无货源布局
		            		relative_vehicle.addView(getLayoutInflater().inflate(R.layout.without_common_cargo, null));
		            	}
		            }else{
		                MyToast.longToast(context, "推荐车源的查询货源列表查询失败, 失败原因是" + retDto.getStateMessage());
		            }
		        }
		        @Override
		        public void onFailure(int statusCode, Header[] headers, String msg) {
		        	// A transport-level failure leaves the list and pageNumber unchanged; the
		        	// toast only suggests logging in again.
		        	MyToast.longToast(context, "推荐车源的查询货源列表查询失败, 建议重新登录再次操作.");
		        }
		    };

		    // 接下来就是使用api进行提交
		    ApiProvider.recommendVehicleCargolist(cookies,requestDto, callBack);		
	    } else {
	    	// 寻找车源的查询货源列表
	    	CargoInfoRequestDto dto = new CargoInfoRequestDto();
	 	    // 公共Head
	 	    RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "查询货源", UserInfor.getPhone(this), 213213L, "查询货源", "1111111");
	 	    
	 	    // Search-vehicle path: the generic RequestBodyDto carries the phone as pin with the
	 	    // same paging, and the reply is a list of CargoInfoDto.
	 	    RequestBodyDto bodyDto = new RequestBodyDto();
	 	    bodyDto.setPin(UserInfor.getPhone(this));
	 	    bodyDto.setPageSize(10);
	 	    bodyDto.setPageNumber(pageNumber);
	 	    
	 	    dto.setBodyDto(bodyDto);
	 	    dto.setHeadDto(headDto);
	 	    
	 	    /**
	 	     * 创建回调
	 	     * 这个泛型为返回数据的Dto
	 	     */
	 	    BaseCallback<CargoInfoResponseDto> callBack = new BaseCallback<CargoInfoResponseDto>(CargoInfoResponseDto.class) {
	 	        @Override
	 	        public void onSuccess(int statusCode, Header[] headers, CargoInfoResponseDto retDto) {
	 	            String stateCode = retDto.getStateCode();
	 	            if("200".equals(stateCode)){
	 	            	Log.e("TAG", "retDto.getRetBodyDto()=" + retDto.getRetBodyDto());
	 	            	if (pageNumber == 1) {
	 	            		list.clear(); // 清空list集合
	 	            	}
	 	            	// 将从服务端得到的CargoInfoDto转化到CargoInfo类，来完成业务逻辑
	 	            	if(!retDto.getRetBodyDto().isEmpty()){
	 	            		List<CargoInfo> dataList = new ArrayList<CargoInfo>();
	 	            		for(CargoInfoDto cargoDto:retDto.getRetBodyDto()){
	 	            			CargoInfo cargoInfo = new CargoInfo();
	 	            			cargoInfo.setRciId(cargoDto.getRucId());
	 	            			cargoInfo.setPublishDate(cargoDto.getRucIssueDatetime());
	 	            			cargoInfo.setGoodsName(cargoDto.getRucName());
	 	            			cargoInfo.setShipCity(cargoDto.getRucDepartPlace());
	 	            			cargoInfo.setConsCity(cargoDto.getRucDestination());
	 	            			dataList.add(cargoInfo);
	 	            		}
	 	            		list.addAll(dataList); // 将货源信息添加到货源列表集合里
	 	            		flagType = 1;
	 	            	} else {
	 	            		// Unlike the other branch, flagType here reflects only whether this
	 	            		// page returned rows. An empty page 2 sets it to 0 even when page 1
	 	            		// rows remain.
	 	            		flagType = 0;
	 	            	}
	 	            	adapter.notifyDataSetChanged();
	 	            	
	 	            	if (list.size() == 0) {
	 	            		MyToast.longToast(context, "寻找车源的查询货源列表查询结果为0条数据,请稍后再试!");
	 	            		relative.setVisibility(View.GONE); // 没有货源时显示无货源布局
	 	            		relative_vehicle.addView(getLayoutInflater().inflate(R.layout.without_common_cargo, null));
	 	            	}
	 	            }else{
	 	                MyToast.longToast(context, "寻找车源的查询货源列表查询失败, 失败原因是stateMessage=" + retDto.getStateMessage());
	 	            }
	 	        }
	 	        @Override
	 	        public void onFailure(int statusCode, Header[] headers, String msg) {
	 	        	MyToast.longToast(context, "寻找车源的查询货源列表查询失败, 建议重新登录再次操作.");
	 	        }
	 	    };
	 	   
	 	    /**
	 	     * 接下来就是使用api进行提交
	 	     */
	 	    ApiProvider.queryCargoList(cookies, dto, callBack);
	    }
	   
	}
	
	@Override
	public void onRefresh() {
		// Refresh restarts at page 1, so the callback clears the list before adding the new first
		// page.
		pageNumber = 1;
		queryMyCargoList();
		// The callback also notifies the adapter after it changes the list. This notify and onLoad
		// run as soon as queryMyCargoList returns.
		adapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// Load-more asks for the next page, and the callback appends because pageNumber is then
		// above 1. Example: after the first load, one pull-up requests page 2.
		pageNumber++;
		queryMyCargoList();
		adapter.notifyDataSetChanged();
		onLoad();
	}
	
	/**
	 * Ends both the pull-down and pull-up indicators, whichever gesture started, and stamps the
	 * refresh time label.
	 */
	private void onLoad() {
		listview_goods.stopRefresh();
		listview_goods.stopLoadMore();
		listview_goods.setRefreshTime("刚刚");
	}
}
