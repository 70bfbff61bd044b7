/*
 * Shows a list of vehicles offered for hire and lets the user open one, sort, screen, reset or
 * refresh the list. Every query goes through seekVehicleList, which fills the shared bodyDto with
 * the user's phone, the page, an optional sort and a vehicle type, then posts it with a cookie to
 * ApiProvider.seekVehicleList. On a 200 state code the callback refills list, the same instance
 * the adapter holds, and notifies the adapter. Screening returns a fresh body through
 * onActivityResult with request code 101, while the reset link clears fields on the current body;
 * both then run the query again.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.SeekVehicleListRequest;
import com.pelvetro.shippers.dataapi.bean.vehicle.SeekVehicleListResponse;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehicleInfo;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.AppString;
import com.pelvetro.shippers.global.BaseFragmentActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.DateUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.NetWorkUtil;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.common.OrderByItemFragment;
import com.pelvetro.shippers.ui.common.ScreeningActivity;
import com.pelvetro.shippers.widget.dialog.LoadingDialog;
import com.pelvetro.shippers.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Acts as its own click listener for the sort bar and title button and as the XListView pull
 * listener, so each user action lands in onClick, onRefresh or onLoadMore.
 */
public class SearchVehicleActivity extends BaseFragmentActivity implements View.OnClickListener ,XListView.IXListViewListener {

	private TextView txtTitle;
	private LinearLayout linear;
	private XListView listview_vehicle;
	/**
	 * Backing rows for the adapter; it is cleared and refilled in place and never reassigned after
	 * initView, because the adapter was built with this instance.
	 */
	private List<VehicleInfo> list;
	private RelativeLayout relativeAll;
	private RelativeLayout relativeBars;
	private RelativeLayout relativeDefaultSort;
	private RelativeLayout relativeScreen;
	private LinearLayout linearTitleState;
	private String businessLine;
	private AlertDialog alertDialog;
	private VehicleListViewAdapter adapter;
	private RelativeLayout relative_search_vehicle;
	private RelativeLayout relative_vehicle_clude;
	private boolean flag=false;
	private int flagType=1;//标记在滑动查询中是否有内容，默认为有(1)，如果为0说明没有内容。
	private int id;
	/** fragment管理器，支持v4包方式被调用 */
	protected FragmentManager manager = getSupportFragmentManager();
	private String conFromCity;
	/**
	 * Query body kept across calls, so sort, vehicle type and city filters persist between
	 * refreshes; the screening result replaces it whole.
	 */
	private RequestBodyDto bodyDto=new RequestBodyDto();
	/**
	 * True after the reset link is used; it makes the next query send an empty dtsId instead of a
	 * vehicle type id.
	 */
	private boolean txtAllFlag=false;
	private TextView txt_refresh_all;
	private TextView morenTxt;
	/**
	 * 排序参数，为空时不传
	 */
	private String orderby;

	
	/**页码*/
	private int pagerNumber=1;
	private ArrayList<VehicleInfo> loadList=new ArrayList<VehicleInfo>();

	
	@Override
	protected void initView() {
		ActivityDownUtil activityDownUtil=ActivityDownUtil.getInstance();
		// Adds this activity to the list kept by the ActivityDownUtil singleton.
		activityDownUtil.activity.add(this);
		setContentView(R.layout.activity_search_vehicle);
		ActivityBack.getInstance(this);
		txtTitle = (TextView) findViewById(R.id.layout_title_search_vehicle).findViewById(R.id.txt_title_state);
		linear = (LinearLayout) findViewById(R.id.layout_title_search_vehicle).findViewById(R.id.linear_title_state);
		relative_vehicle_clude = (RelativeLayout) findViewById(R.id.relative_vehicle_clude);
		relative_search_vehicle = (RelativeLayout) findViewById(R.id.relative_search_vehicle);
		txtTitle.setText("寻找车源");
		businessLine = getIntent().getStringExtra("businessLine");
		listview_vehicle = (XListView) findViewById(R.id.listview_vehicleForSearch);
		listview_vehicle.setPullRefreshEnable(true); //是否具有下拉刷新
		listview_vehicle.setPullLoadEnable(true); //是否具有上拉刷新
		listview_vehicle.setXListViewListener(this); //XListView的监听设置
  		// The loading dialog fetched here is dismissed only by a query response with state 200.
  		alertDialog = LoadingDialog.getInstance().getAlertDialog(this);
		list = new ArrayList<VehicleInfo>();
		// The adapter shares list, so the callback can refill it and call notifyDataSetChanged
		// without rebinding.
		adapter = new VehicleListViewAdapter(context, list,businessLine,0L,UserInfor.getPhone(this),AppConstants.one);
		listview_vehicle.setAdapter(adapter);
		// The first query runs with orderby still null and no vehicle type on bodyDto, so it goes
		// out with no sort and no dtsId.
		seekVehicleList();
		listview_vehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(!list.isEmpty()){
					Intent intent = new Intent(SearchVehicleActivity.this,VehicleDetailActivity.class);
					Bundle bundle = new Bundle();
					// Positions are shifted by one against list, e.g. position 3 opens
					// list.get(2); position 0 is clamped to the first item instead of reaching
					// index -1.
					position=position==0?0:position-1;
					VehicleInfo vehicleInfo = list.get(position);
					bundle.putSerializable("vehicleInfo", vehicleInfo);
					intent.putExtras(bundle);
					intent.putExtra("businessLine", businessLine);
					intent.putExtra("actionType", "createOrder");
					startActivity(intent);
				}

			}
		});


	// 排序条
		relativeBars = (RelativeLayout) findViewById(R.id.relative_vehicle_search_bars);
		// The sort bar is inflated on its own and added into relativeBars, so its views are looked
		// up on view rather than on the activity.
		View view = LayoutInflater.from(context).inflate(R.layout.linear_sort, null, false);
		relativeDefaultSort = (RelativeLayout) view.findViewById(R.id.relative_default_sort);
		relativeScreen = (RelativeLayout) view.findViewById(R.id.relative_screen);
		txt_refresh_all = (TextView) view.findViewById(R.id.txt_all);
		morenTxt=(TextView) view.findViewById(R.id.textviewmoren);
		txt_refresh_all.setOnClickListener(this);
		relativeDefaultSort.setOnClickListener(this);
		relativeScreen.setOnClickListener(this);
		relativeBars.addView(view);
		linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
		ImageView imgHome = new ImageView(context);
		imgHome.setImageResource(R.drawable.drawable_btn_map);
		// Replaces the title's right area with a map icon; clicking linear_title_state opens the
		// map search in onClick.
		linearTitleState.removeAllViews();
		linearTitleState.addView(imgHome);
		linearTitleState.setOnClickListener(this);
	}

	/**
	 * Builds and sends one list query from bodyDto and the current sort; the result arrives later
	 * in the callback, which replaces the whole list rather than appending to it.
	 */
	public void seekVehicleList(){
		SeekVehicleListRequest dto = new SeekVehicleListRequest();
		// 设置RequestHeaderDto中的值
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "寻找车源列表", UserInfor.getPhone(this), 213213L, "寻找车源列表", "1111111");
		// 设置RequestBodyDto中的值
		bodyDto.setPin(UserInfor.getPhone(this));
		// With orderby null the body keeps whatever sort it already had, which for a fresh body
		// means no sort is set.
		if(orderby!=null){
		bodyDto.setOrderby(orderby);
		}
		// The page is written to both page fields; pagerNumber stays 1 in this code, so each query
		// asks for the first 20 entries.
		bodyDto.setPageNO(pagerNumber);
		bodyDto.setPageNumber(pagerNumber);
		bodyDto.setPageSize(20);
		// 设置车辆类型id
		String [] vehicleTypeNames={"不限","普通货车","单桥车","双桥车","后八轮车","三桥车","四桥车","前四后八", "前四后十", "平板车", "厢车", "厢式尾板车", "高栏车", "中拦车", "低栏车", "仓栏车", "半挂车", "全挂车", "加长挂车", "冷藏车", "保温车", "集装箱", "罐体专用车", "自卸车", "危险品车", "框架板车", "高低高板车", "高拉板车", "超低板车", "笼子车", "叶片车", "开顶厢车", "封闭车", "工程车", "城市配送车", "吊车", "铲车"};
		int vehicleTypeId=0;
		// The vehicle type comes from the screening result; if it is null, empty or the text
		// "null", dtsId is left as it was.
		String vetype = bodyDto.getVehicleType();
		if( vetype != null && !"null".equals(vetype) && !"".equals(vetype)){
			// The id is the index in vehicleTypeNames, so the order of this array is the id sent to the
			// server. For example "单桥车" sends dtsId "2" and "不限" at index 0 sends "100". A name
			// not in the array leaves the id at 0, which is also sent as "100".
			for(int i=0; i<vehicleTypeNames.length; i++){
				if(vetype.equals(vehicleTypeNames[i])){
					vehicleTypeId=i;
				}
			}
			// Once the reset link has set txtAllFlag, the reset query sends an empty dtsId. A new
			// screening result sets the flag back to false.
			if(!txtAllFlag){
				if("不限".equals(vetype)||vehicleTypeId==0){
					bodyDto.setDtsId("100");//不限制默认传100
				}else{
					bodyDto.setDtsId(vehicleTypeId+"");//传具体值
				}
			}else{
				bodyDto.setDtsId("");//重置状态后传空
			}
		}
		dto.setBodyDto(bodyDto);
		dto.setHeadDto(headDto);
		BaseCallback<SeekVehicleListResponse> callBack = new BaseCallback<SeekVehicleListResponse>(SeekVehicleListResponse.class) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  SeekVehicleListResponse retDto) {
				String stateCode = retDto.getStateCode();
				if("200".equals(stateCode)){
					// Clearing happens only on state 200, so a failed query keeps the previous
					// rows on screen.
					list.clear();
					alertDialog.dismiss();
					if(retDto.getRetBodyDto() != null){
						list.addAll(retDto.getRetBodyDto());
						adapter.notifyDataSetChanged();
						// flagType records whether the last response had a body; a null body
						// leaves list empty and triggers the toast below.
						flagType=1;
					}else{
						flagType=0;
					}
					// An empty list, whether from a null body or an empty one, shows the
					// no-more-resources toast.
					if(list.size()==0){
						MyToast.longToast(context, "没有更多资源！");
					}
				}else{
					MyToast.longToast(context, "寻找车源列表查询失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				MyToast.longToast(context, "寻找车源列表查询失败");
			}
		};
		String cookies;
		// The in-memory cookie from WriteCookie is preferred; a null or empty one falls back to
		// the cookie stored through DBUtils.
		if(WriteCookie.getHttpCookie() == null || "".equals(WriteCookie.getHttpCookie())){
			cookies = DBUtils.getCookie(this);
		}else{
			cookies = WriteCookie.getHttpCookie();
		}
		ApiProvider.seekVehicleList(cookies, dto, callBack);
	}
    /**
     * 改变订单排序参数(默认排序，发车时间最早，报价最低，报价最高)
     * 
     * @param str
     */
    public void changTxt(String str){
    	morenTxt.setText(str);
    	// Maps the label to the server sort key, e.g. 报价最低 gives priceLow; any other label still
    	// shows as the new text but keeps the previous orderby.
    	if("默认排序".equals(str)){
    		orderby="default";
    	}else if("发车时间最早".equals(str)){
    		orderby="leaveEarly";
    	}else if("报价最低".equals(str)){
    		orderby="priceLow";
    	}else if("报价最高".equals(str)){
    		orderby="priceHigh";
    	}
        seekVehicleList();
    }


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// 101 matches the request code used when onClick opens ScreeningActivity.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			// The whole body is replaced, so filters previously stored in bodyDto are dropped;
			// seekVehicleList writes orderby into the new body again if it is set.
			bodyDto=(RequestBodyDto)data.getSerializableExtra("bodyDto");
			conFromCity=bodyDto.getConFromCity();
			txtAllFlag=false;
			alertDialog = LoadingDialog.getInstance().getAlertDialog(this);
			seekVehicleList();
		}

	}

	@Override
	public void onClick(View v) {
		id = v.getId();
		if (R.id.relative_screen == id) {
			// Hides the sort picker, if it was opened, before going to screening.
			if (orderByItemFragment != null) {
				orderByItemFragment.hidenFragmentView();
			}
			Intent intent=new Intent(context,ScreeningActivity.class);
			// Screening always starts from an empty body, not from the current filters.
			RequestBodyDto newBodyDto=new RequestBodyDto();
			intent.putExtra("bodyDto", newBodyDto);
			startActivityForResult(intent, 101);

		}
		else if (R.id.relative_default_sort == id) {
			switchOrderByItemFragment();
		}
		else if (v.getId() == R.id.linear_title_state) {
			Intent intent = new Intent(this,MapSearchVehicleActivity.class);
			// Passes the departure city from the last screening, or none after a reset.
			if (conFromCity != null) {
				intent.putExtra("confromcity", conFromCity);
			}
			intent.putExtra("fromSource", "SearchVehicleActivity");
			startActivity(intent);
		
			// 重置状态
		}else if(v.getId()==R.id.txt_all){
			// Reset clears cities, date and weight on the current body and sets txtAllFlag but
			// keeps vehicleType, so if a type was set seekVehicleList still enters its type branch
			// and sends an empty dtsId.
			morenTxt.setText("默认排序");
			orderby="default";
			conFromCity=null;
			bodyDto.setConFromCity(null);
			bodyDto.setConToCity("");
			bodyDto.setDatetime("");
			bodyDto.setMaxWeight("");
			bodyDto.setMinWeight("");
			txtAllFlag=true;
			seekVehicleList();
		}
	}

	//缺省fragment
	OrderByItemFragment orderByItemFragment;

	private void switchOrderByItemFragment() {
		// Reuses a fragment tagged fragment_tripcity if the manager has one, otherwise creates a
		// new one; the replace below assigns no tag.
		orderByItemFragment = (OrderByItemFragment) manager.findFragmentByTag("fragment_tripcity");
		if (orderByItemFragment == null) {
			orderByItemFragment = new OrderByItemFragment();
		}
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.relative_order_by_item, orderByItemFragment);
		transaction.commit();
		flag = true;
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// The refresh time is stamped before the network check, so it updates even when offline.
		listview_vehicle.setRefreshTime(DateUtil.dateFormat());
		if(!NetWorkUtil.isNetworkConnected(context)){
			MyToast.shortToast(getApplicationContext(),AppString.getInstance().NETWORKSTATE);
		}else{
			seekVehicleList();
			// onLoad runs right after the request is sent, not when the response arrives, so the
			// pull indicators stop before the new rows appear.
			this.onLoad();
		}
	}
    /**
     * 上拉刷新
     */
	@Override
	public void onLoadMore() {
		if(!NetWorkUtil.isNetworkConnected(context)){
			MyToast.shortToast(getApplicationContext(),AppString.getInstance().NETWORKSTATE);
		}else{
			// Load more runs the same first-page query as refresh, and the callback replaces the
			// rows rather than appending to them.
			seekVehicleList();
			this.onLoad();
		}
	}

	/**
	 * 结束刷新与加载状态
	 */
	private void onLoad() {
		listview_vehicle.stopRefresh();
		listview_vehicle.stopLoadMore();
		// Overwrites the time set in onRefresh with a fixed "just now" label.
		listview_vehicle.setRefreshTime("刚刚");
	}
	
}
