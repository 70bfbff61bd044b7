/*
 * Shows recommended vehicles as markers on a map and lets the user open a vehicle's details from
 * them. initView reads the intent extras, picks the city, starts location updates, sets up the map
 * and forward-geocodes the shipping address. The geocode callback centres the map and calls
 * queryVehicleListBySelectedCity, whose success callback refills `list` and calls
 * addMapOverlayFromList. Each marker's title holds its list index, which the marker click listener
 * uses to find the VehicleInfo for the info window; clicking that window opens
 * VehicleDetailActivity. Camera moves reverse-geocode the map centre into the address label, and
 * `firstLocation` decides whether a location fix may recentre the map.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleListRequest;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleListResponse;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehicleInfo;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.MapReleaseUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.goods.PublishGoodsActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * 推荐车源地图
 */
public class MapRecommendVehicleActivity extends BaseActivity implements View.OnClickListener {

    Button locationBtn;
    TextView txtTitle;
    /**
     * Starting zoom applied once in initView; the zoom buttons step from the map's current zoom,
     * not from this field.
     */
    float zoomLevel = 10.5f;
    MapView mMapView = null;
    BaiduMap mBaiduMap = null;
    /**
     * Compared by reference in the marker click listener, which shows no info window for this
     * marker.
     */
    Marker cenetrMarker = null;
    private TextView txtLocation;
    private ImageView imgLocation;
    private ImageView imgIncrease;
    private ImageView imgEduction;
    private ImageView imgView;
    boolean isSearchLoc = false;
    String actionType;// 标识当前是从哪个页面进行跳转
    /**
     * Starts at 0, so location fixes are ignored until the locate button sets -1.
     */
    private int firstLocation;// -1 表示待将地图移动到当前位置，-2 表示已移动
    private double longitude;
    private double latitude;
    private MapStatus mapStatus;
    private LocationClientOption option;//用于设置发起定位请求的方式、时间间隔、地址信息等定位参数
    private LocationClient mLocationClient;
    private LatLng currentPosition;
    private boolean isSearch;

    String localCity;
    String shipCity;
    String selectedCity;
    String shipAddress;
    GeoCoder mSearch = null;
    private InfoWindow mInfoWindow;//弹出覆盖框 专用于百度地图
    /**
     * Registered with mLocationClient in initView and handed back to MapReleaseUtil in onDestroy.
     */
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * A marker's title is its position in this list, so the list and the markers must come from
     * the same query for lookups to match.
     */
    private List<VehicleInfo> list = new ArrayList<VehicleInfo>();//存储推荐车源列表 的信息
    List<HashMap<String, String>> strList = new ArrayList<HashMap<String, String>>();
    BitmapDescriptor gcoding_bitmap;//当前位置的 图片大头针
    LinearLayout linearTitleState;
    String businessLine;//业务线
    String cargoId;
    String cargoType;//货源分类标识
/**
 * 地理编码器回调接口
 */
 OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
	     // On a missing or failed result only a toast is shown and no vehicle query is sent, so
	     // the map stays without markers.
	     public void onGetGeoCodeResult(GeoCodeResult result) {
	         if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {  
	         	MyToast.longToast(context, "百度地图地理编码解析出错!");
	             return;
	         }
	         // Removes every overlay first, because addMapOverlayFromList only adds markers and
	         // never clears old ones.
	         mBaiduMap.clear();
	             txtLocation.setText(result.getAddress());
	             LatLng centerPoint = result.getLocation();
	         mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(centerPoint));
	         queryVehicleListBySelectedCity();//查询推荐车源
	        
	     }

		// Called after each reverseGeoCode from onMapStatusChangeFinish; an error result is
		// ignored and the label keeps its previous address.
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			 if (result != null) {
		         if (result.error != SearchResult.ERRORNO.NO_ERROR) {
		        	 
		         } else {
		           txtLocation.setText(result.getAddress());// 显示地图中心点的地址
		         }
		     }			
		}
};




@Override
protected void initView() {
    ActivityDownUtil.getInstance();
    // Adds this activity to the static activity list held by ActivityDownUtil.
    ActivityDownUtil.activity.add(this);
	
    Intent intent = getIntent();
    businessLine = intent.getStringExtra("businessLine");
    shipCity=intent.getStringExtra("shipCity");
    shipAddress=intent.getStringExtra("shipAddress");
    // cargoId must be decimal integer text, because queryVehicleListBySelectedCity parses it with
    // Integer.parseInt.
    cargoId = intent.getStringExtra("cargoId");
    cargoType = intent.getStringExtra("cargoType");
    actionType = intent.getStringExtra("actionType");
    
    Log.e("TAG", "shipCity = " +shipCity);
    // The stored city name, defaulting to Beijing, is replaced by shipCity only when shipCity has
    // at least two characters; a one-character or empty shipCity keeps the stored city.
    localCity = BaseApplication.sp.getString("location_city_name", "北京市");
    if (shipCity != null && shipCity.length()>1) {
    	localCity = shipCity;
    	
	}
    // The client is started here with a 1000 ms scan span, but MyLocationListener moves nothing
    // until firstLocation is -1.
    mLocationClient = new LocationClient(getApplicationContext());
    mLocationClient.registerLocationListener(myListener);
    initLocation();//初始化地图定位信息
    mLocationClient.start();
    setContentView(R.layout.activity_map_vehichel);
    ActivityBack.getInstance(this);
    txtTitle = (TextView) findViewById(R.id.layout_title_map_vehicle).findViewById(R.id.txt_title_state);
     String title = "推荐车源";
    txtTitle.setText(title);
    locationBtn=(Button)findViewById(R.id.shipper_location_btn);
    locationBtn.setOnClickListener(this);
    
    // 地图初始化
    mMapView = (MapView) findViewById(R.id.bmapView);
    locationBtn = (Button) findViewById(R.id.shipper_location_btn);
    txtLocation = (TextView) findViewById(R.id.txt_location);
    imgLocation = (ImageView) findViewById(R.id.image_location);
    imgIncrease = (ImageView) findViewById(R.id.img_increase);
    imgEduction = (ImageView) findViewById(R.id.img_eduction);
    imgLocation.setOnClickListener(this);
    imgIncrease.setOnClickListener(this);
    imgEduction.setOnClickListener(this);
    locationBtn.setOnClickListener(this);
    
    imgView = (ImageView) findViewById(R.id.img_map_search_vehicle); 
    mMapView.showZoomControls(false);// 隐藏地图放大缩小控件
    mBaiduMap = mMapView.getMap();// 获取mapView控件实例
    // Sets only the zoom; the centre comes from the geocode result or from a location fix.
    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build()));
    //控制地图Ui控件开关
    UiSettings mUiSettings = mBaiduMap.getUiSettings();
    mUiSettings.setRotateGesturesEnabled(false);//设置地图旋转是否可用
    mUiSettings.setOverlookingGesturesEnabled(false);//设置地图俯角是否可用
    mUiSettings.setCompassEnabled(false);//是否显示旋转罗盘
    gcoding_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_current);
    mBaiduMap.setOnMarkerClickListener(markerClickListener);//给Marker添加点击事件，弹出车源信息覆盖框
    mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);//地图加载地理可视化位置变化监听,地图选择地址
    // The listener is attached before geocode is called so that the result of this first request
    // reaches onGetGeoCodeResult.
    mSearch=GeoCoder.newInstance();
    mSearch.setOnGetGeoCodeResultListener(geoCoderListener);
    // The city plus the shipping address is the query whose result centres the map and triggers
    // the first vehicle query.
    mSearch.geocode(new GeoCodeOption().city(localCity).address(shipAddress));
    Log.e("TAG", "localCity ="+localCity);
    Log.e("TAG", "shipAddress ="+shipAddress);
    
    // 标题栏返回按钮监听
    linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
    // Replaces the title bar's contents with one image; a tap anywhere on the bar reaches onClick
    // and finishes the activity.
    ImageView imgHome = new ImageView(context);
    imgHome.setImageResource(R.drawable.drawable_btn_table);
    linearTitleState.removeAllViews();
    linearTitleState.addView(imgHome);
    linearTitleState.setOnClickListener(this);
    
    // A tap on empty map closes any open vehicle info window; POI taps return false.
    mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

        @Override
        public boolean onMapPoiClick(MapPoi mappoi) {

            return false;
        }

        @Override
        public void onMapClick(LatLng latlng) {
            mBaiduMap.hideInfoWindow();
        }

    });

}

@Override
public void onClick(View v) {
	// Dispatches on the clicked view's id across the publish button, title bar, locate button and
	// the two zoom buttons.
	int id = v.getId();
	if (id == R.id.shipper_location_btn) {
		// Opens publishing with fixed extras rather than the ones this activity received.
		Intent intent = new Intent(this, PublishGoodsActivity.class);
		intent.putExtra("cargoType", "common");// 需要对接 指定是标准货源还是非标准货源
		intent.putExtra("actionType", "publish");
		startActivity(intent);
	} else if (v.getId() == R.id.linear_title_state) {
		finish();
		// 定位当前位置
	} else if (R.id.image_location == id) {
		// Zooms to 17, sets firstLocation to -1 so the next fix recentres the map once, then
		// reapplies the stored option and starts the client again.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17f).build()));
		isSearchLoc = true;
		firstLocation = -1;
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		// 放大地图
	} else if (R.id.img_increase == id) {
		mapStatus = mBaiduMap.getMapStatus();
		// Zooms in one level from the current zoom, e.g. 10.5 becomes 11.5.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom + 1));
		// 缩小地图
	} else if (R.id.img_eduction == id) {
		mapStatus = mBaiduMap.getMapStatus();
		// Zooms out one level from the current zoom, e.g. 10.5 becomes 9.5.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom - 1));
	}
}

/*
 * 点击车源标记时弹出车源信息覆盖框，点击覆盖框跳转车辆详情
 */
BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
	public boolean onMarkerClick(Marker marker) {
		if (marker != cenetrMarker) {
			// 创建InfoWindow展示的view
			View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.actvity_vehicle_info_for_map,
			        null, false);
			Log.e("TAG", "......popView = " + popView);

			LatLng latLng = marker.getPosition();
			// The title is the decimal index string written in addMapOverlayFromList; a null title
			// falls back to index 0.
			String titletext = marker.getTitle();
			int index = 0;
			if (titletext != null) {
				index = Integer.parseInt(titletext);
			}
			// Captured as final so the info window's click listener can pass this same vehicle to
			// the details screen.
			final VehicleInfo vehicleInfo = list.get(index);

			TextView vehicle_from = (TextView) popView.findViewById(R.id.txt_vehicle_from);// 装货地
			TextView vehicle_to = (TextView) popView.findViewById(R.id.txt_vehicle_to);// 卸货地
			TextView vehicle_desc = (TextView) popView.findViewById(R.id.txt_vehicle_desc);// 车型及重量/体积

			// Each place line is city followed by area, with no separator between them.
			vehicle_to.setText(vehicleInfo.getRdiConsigneeCity() + vehicleInfo.getRdiConsigneeArea());
			vehicle_from.setText(vehicleInfo.getRdiShipperCity() + vehicleInfo.getRdiShipperArea());
			String weightCubage = vehicleInfo.getRdsTotalWeight();
			// The weight is used only when it is a non-zero number; a null value, the literal text
			// "null", other text that is not a number or 0 switches to volume, e.g. "0" with cubage
			// 12 shows "12立方米".
			if (weightCubage == null || "null".equals(weightCubage) || !weightCubage.matches("\\d+(\\.\\d+)?") || Float.parseFloat(weightCubage) == 0) {
				weightCubage = vehicleInfo.getRdsTotalCubage() + "立方米";
			} else {
				weightCubage = vehicleInfo.getRdsTotalWeight() + "吨";
			}
			// Tool type, two spaces, then either the weight with a ton unit or the volume with a
			// cubic-metre unit.
			vehicle_desc.setText(vehicleInfo.getRdiToolType() + "  " + weightCubage);

			// 创建InfoWindow的点击事件监听者
			InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
				// Forwards the serialized vehicle together with the businessLine, cargoId,
				// cargoType and actionType this activity was started with.
				public void onInfoWindowClick() {
					mBaiduMap.hideInfoWindow();
					// 跳转车辆详情
					Intent intent = new Intent(context, VehicleDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("vehicleInfo", vehicleInfo);
					intent.putExtras(bundle);
					intent.putExtra("businessLine", businessLine);// 业务线
					intent.putExtra("cargoId", cargoId);// 列表配载ID
					intent.putExtra("cargoType", cargoType);// 货源分类标识
					intent.putExtra("actionType", actionType);

					startActivity(intent);
				}
			};
			// 将点击事件显示的自定义View转化为Bitmap对象，作为覆盖物
			BitmapDescriptor bitmapDesc = BitmapDescriptorFactory.fromView(popView);
			// -60 is the vertical offset handed to InfoWindow for placing the window relative to
			// the marker position.
			mInfoWindow = new InfoWindow(bitmapDesc, latLng, -60, listener);
			mBaiduMap.showInfoWindow(mInfoWindow);
		}
		return false;
	}
};

/**
 * 地图加载地理可视化位置变化监听
 */
BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
	// Reloaded on every camera stop, so each stop gets a fresh chain of animations.
	private Animation transtoAnim1, transtoAnim2, transtoAnim3;
	private Animation transtoAnim4, transtoAnim5, transtoAnim6;

	@Override
	public void onMapStatusChange(MapStatus status) {
		// Any move of the camera closes an open vehicle info window.
		mBaiduMap.hideInfoWindow();
	}

	/**
	 * 地图状态变更结束时调用，显示地图中心点的地址并播放定位动画
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// The address label stays hidden until the last animation ends, even if the
		// reverse-geocode answer arrives earlier.
		txtLocation.setVisibility(View.GONE);
		// The map centre is reverse-geocoded by the map SDK's search, which answers later in
		// onGetReverseGeoCodeResult, so the UI thread does not wait on the network.
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));

		mBaiduMap.hideInfoWindow();//隐藏覆盖框，防止其一直显示在地图上

		// The fifth and sixth animations reuse the third and fourth resources, so the marker plays
		// location1, 2, 3, 4, 3 and 4 in turn.
		transtoAnim1 = AnimationUtils.loadAnimation(MapRecommendVehicleActivity.this, R.anim.location1);
		transtoAnim2 = AnimationUtils.loadAnimation(MapRecommendVehicleActivity.this, R.anim.location2);
		transtoAnim3 = AnimationUtils.loadAnimation(MapRecommendVehicleActivity.this, R.anim.location3);
		transtoAnim4 = AnimationUtils.loadAnimation(MapRecommendVehicleActivity.this, R.anim.location4);
		transtoAnim5 = AnimationUtils.loadAnimation(MapRecommendVehicleActivity.this, R.anim.location3);
		transtoAnim6 = AnimationUtils.loadAnimation(MapRecommendVehicleActivity.this, R.anim.location4);
		// Each animation's end listener starts the next one on the same image, so the six play one
		// after another.
		imgView.startAnimation(transtoAnim1);
		transtoAnim1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				imgView.startAnimation(transtoAnim2);

			}
		});
		transtoAnim2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgView.startAnimation(transtoAnim3);

			}
		});
		transtoAnim3.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgView.startAnimation(transtoAnim4);
			}
		});
		transtoAnim4.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgView.startAnimation(transtoAnim5);
			}
		});

		transtoAnim5.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgView.startAnimation(transtoAnim6);
			}
		});
		transtoAnim6.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The end of the chain makes the label visible again, showing whatever address was
				// set meanwhile.
				txtLocation.setVisibility(View.VISIBLE);
			}
		});

	}

	/**
	 * 地图状态变更开始时调用。 
	 */
	@Override
	public void onMapStatusChangeStart(MapStatus status) {
		// The info window is also hidden when a camera change starts.
		mBaiduMap.hideInfoWindow();
	}

};
/** 发送查询推荐车源的请求  */
private void queryVehicleListBySelectedCity() {
    // The cookie kept in memory is used when it is set and not empty; otherwise the one saved
    // through DBUtils is used.
    String cookies = "";
    if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
        cookies = WriteCookie.getHttpCookie();
    } else {
        cookies = DBUtils.getCookie(this);
    }
    //拼接请求报文头和报文体
    RecommendVehicleListRequest requestDto = new RecommendVehicleListRequest();
    // The header is built with fixed codes, fixed description text and the user's phone number.
    RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "查询车源列表", UserInfor.getPhone(this), 213213L, "查询车源列表", "1111111");
    RecommendVehicleListRequest.CommonParamBodyDto bodyDto = requestDto.new CommonParamBodyDto();
    bodyDto.setUserCode(UserInfor.getPhone(this));
    // Only the first page, of size 10, is requested.
    bodyDto.setPageSize(10);
    bodyDto.setPageNumber(1);
    // Throws NumberFormatException when cargoId is not integer text.
    bodyDto.setRciId(Integer.parseInt(cargoId));
    requestDto.setHeadDto(headDto);
    requestDto.setBodyDto(bodyDto);

    BaseCallback<RecommendVehicleListResponse> callBack = new BaseCallback<RecommendVehicleListResponse>(RecommendVehicleListResponse.class) {

        @Override
        public void onSuccess(int statusCode, Header[] headers, RecommendVehicleListResponse dto) {
            // Only the state code "200" replaces the list; any other code keeps the old list and
            // shows the server's message.
            String stateCode=dto.getStateCode();
           if("200".equals(stateCode)){
                // The list is cleared before refilling so that indices restart at 0 and match the
                // new marker titles.
                list.clear();
                list.addAll(dto.getRetBodyDto().getRecommendVehicleList());
                // Adds markers on top of the map as it stands; the clearing happens in the geocode
                // callback before this query.
                addMapOverlayFromList();
            }else {
            	MyToast.longToast(context, "推荐车源列表查询失败, 失败原因是"+dto.getStateMessage());
			}
        };

        @Override
        public void onFailure(int statusCode, Header[] headers, String msg) {
        	// A failure at the transport level shows a fixed hint, and the list and markers stay
        	// unchanged.
        	MyToast.longToast(context, "推荐车源列表查询失败, 建议重新登录再次操作.");
        }
    };
    ApiProvider.recommendVehicleList(cookies, requestDto, callBack);
}
/*** 初始化地图定位信息 */
private void initLocation() {
    // Kept in a field so the locate button can reapply the same option before restarting the
    // client.
    option = new LocationClientOption();
    // High-accuracy mode lets the client combine GPS with network positioning.
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
    option.setScanSpan(1000);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
    option.setOpenGps(true);
    option.setAddrType("all");// 可选，设置是否需要地址信息，默认不需要
    option.setNeedDeviceDirect(true);// 可选，设置是否需要设备方向结果
    mLocationClient.setLocOption(option);
}

public class MyLocationListener implements BDLocationListener {// 定位监听
    @Override
    public void onReceiveLocation(BDLocation location) { 
        // Acts only while firstLocation is -1; fixes that arrive afterwards, every 1000 ms, fall
        // through.
        if (firstLocation == -1) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            currentPosition = new LatLng(latitude, longitude);// 构造中心点
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(currentPosition);// 设置中心点
            // Animates to the fix rather than jumping; the zoom set by the locate button stays.
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            // Switching to -2 makes later fixes leave the map alone until the locate button is
            // pressed again.
            firstLocation = -2;// 点击定位后仅移动一次地图中心
        }
    }
}

/*** 循环遍历推荐车源列表 ，添加车源在百度地图上的覆盖物标记Marker */
private void addMapOverlayFromList() { 
    // Any exception while adding markers ends the loop, and the markers already added stay on the
    // map.
    try {
        if (list != null && list.size() > 0) {
            // One icon descriptor is shared by all vehicle markers.
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.marker_vehicle);
            for (int index = 0; index < list.size(); index++) {
                // 定义Maker坐标点
                VehicleInfo vehicle = list.get(index);
                // These locals hide the fields of the same name, so the user's stored position is
                // left untouched.
                double longitude = vehicle.getLongitude();
                double latitude = vehicle.getLatitude();
                // The title is set to the loop index as text, e.g. "0" for the first vehicle,
                // which the marker click listener parses back.
                LatLng latLng = new LatLng(latitude, longitude);
                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions ooA = new MarkerOptions().title(index + "").position(latLng).icon(bd).zIndex(9)
                        .draggable(true);

                // A z-index of 9 is set on every vehicle marker.
                mBaiduMap.addOverlay(ooA);// 在地图上添加Marker，并显示
            }
        }
    } catch (Exception e) {
        MyToast.longToast(context, "显示地图添加物时报错, e" + e.getLocalizedMessage());
        e.printStackTrace();
    }
}

/*** 退出时停止定位，销毁地理编码和地图 */
@Override
protected void onDestroy() {
    super.onDestroy();
    // Releases the location client, its listener and the map view together.
    MapReleaseUtil.release(mLocationClient, myListener, mMapView);
    // Destroys the geocoder created in initView.
    mSearch.destroy();
}




}
