/*
 * Shows a Baidu map for finding vehicle sources: a location fix centres the map and runs a vehicle
 * list query, and the returned vehicles are drawn as markers whose info windows open the vehicle
 * detail screen. initView wires up the location client, the geocoder, suggestion search and the
 * map listeners. The geocoder centres on the passed-in or saved city at start, and later on the
 * area picked in SearchAreaActivity. Shared flags carry state between the callbacks: isSearchLoc
 * lets one location fix through at a time, isSearch makes that fix pan to a picked area, and
 * status decides when the city filter is sent. Moving the map reverse-geocodes its centre into the
 * address label, which stays hidden while a pin animation plays.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.SeekVehicleListRequest;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehicleInfo;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.MapReleaseUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.common.SearchAreaActivity;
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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the map click listener, so a tap on empty map closes any open vehicle bubble.
 */
public class MapSearchVehicleActivity extends BaseActivity implements
		View.OnClickListener, BaiduMap.OnMapClickListener {
	/**
	 * Initial zoom applied in initView; the locate button and an area pick switch to 16 instead.
	 */
	float zoomLevel = (float) 10.5;
	MapView mMapView = null;
	BaiduMap mBaiduMap = null;
	private MapStatus mapStatus;
	Marker cenetrMarker = null;
	/**
	 * Gate for onReceiveLocation: true lets the next fix through, and that fix sets it false, so
	 * the repeating scan does not re-centre the map or re-query every second. The locate button
	 * and a geocode answer for a picked area set it true again.
	 */
	boolean isSearchLoc = true;
	private double latitude;
	private double longitude;
	GeoCoder mSearch = null;
	private LatLng currentPosition;
	public MyLocationListener myListener = new MyLocationListener();
	Button locationBtn;
	TextView txtLocation;
	String localCity;
	String selectedCity;
	private String confromcity;
	String fromSource;
	private LinearLayout ll_search;
	TextView txtTitle;
	BitmapDescriptor gcoding_bitmap;
	private ImageView imgLocation;
	private ImageView imgIncrease;
	private ImageView imgEduction;
	private ImageView imgView;
	private Animation transtoAnim1, transtoAnim2, transtoAnim3, transtoAnim4,
			transtoAnim5, transtoAnim6;
	/**
	 * Holds 0 at start and -1 after the locate button is pressed; the next fix that passes the
	 * gate then sets it to -2.
	 */
	private int firstLocation;
	private SuggestionSearch mSuggestionSearch;
	private AutoCompleteTextView autoCompleteTextView;
	/**
	 * Coordinates of the area picked in SearchAreaActivity, stored by the geocode answer and
	 * panned to by the next location fix.
	 */
	private double searchLatitude;
	private double searchLongitude;
	/**
	 * True from an area pick until the location fix that pans to it; it also selects the search
	 * branch in onGetGeoCodeResult.
	 */
	private boolean isSearch;

	@Override
	protected void initView() {
		ActivityDownUtil.getInstance().activity.add(this);

		// The city saved under location_city_name, or 北京市 when none is stored, is the fallback
		// city for the startup geocode.
		localCity = BaseApplication.sp.getString("location_city_name", "北京市");
		selectedCity = localCity;

		Intent intentFrom = getIntent();
		fromSource = intentFrom.getStringExtra("fromSource");
		confromcity = intentFrom.getStringExtra("confromcity");
		mLocationClient = new LocationClient(getApplicationContext());
		// 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		// Runs after the client exists, because initLocation calls setLocOption on it; fixes then
		// arrive through myListener.
		initLocation();
		mLocationClient.start();

		setContentView(R.layout.activity_map_vehichel);
		ActivityBack.getInstance(MapSearchVehicleActivity.this);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ll_search.setVisibility(View.VISIBLE);
		View layoutTitle = findViewById(R.id.layout_title_map_vehicle);
		txtTitle = (TextView) layoutTitle.findViewById(R.id.txt_title_state);
		txtTitle.setText("寻找车源");
		locationBtn = (Button) findViewById(R.id.shipper_location_btn);
		txtLocation = (TextView) findViewById(R.id.txt_location);
		imgLocation = (ImageView) findViewById(R.id.image_location);
		imgIncrease = (ImageView) findViewById(R.id.img_increase);
		imgEduction = (ImageView) findViewById(R.id.img_eduction);
		imgView = (ImageView) findViewById(R.id.img_map_search_vehicle);
		autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);

		autoCompleteTextView.setOnClickListener(this);
		imgLocation.setOnClickListener(this);
		imgIncrease.setOnClickListener(this);
		imgEduction.setOnClickListener(this);
		locationBtn.setOnClickListener(this);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build()));
		gcoding_bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.marker_current);

		mMapView.showZoomControls(false);

		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(geoCoderListener);
		mSuggestionSearch = SuggestionSearch.newInstance();
		mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
		mBaiduMap.setOnMarkerClickListener(markerClickListener);
		mSuggestionSearch.setOnGetSuggestionResultListener(listener);
		mBaiduMap.setOnMapClickListener(this);
		// With a confromcity extra, BaseApplication.location is looked up inside that city;
		// otherwise the selected city itself is looked up. The answer reaches geoCoderListener
		// while isSearch is still false.
		if (confromcity != null) {
			mSearch.geocode(new GeoCodeOption().city(confromcity).address(BaseApplication.location));
		} else if (selectedCity != null) {
			mSearch.geocode(new GeoCodeOption().city(selectedCity).address(selectedCity));
		}
		
		// A non-empty cookie from WriteCookie is used first; otherwise the one stored through
		// DBUtils is used. The cookie is sent with each vehicle query.
		if (WriteCookie.getHttpCookie()!=null&&!"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		}else {
			cookies = DBUtils.getCookie(MapSearchVehicleActivity.this);
		}
		linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
		ImageView imgHome=new ImageView(context);
		imgHome.setImageResource(R.drawable.drawable_btn_table);
		// The title's children are replaced by a single home image; a tap on the title is handled
		// in onClick.
		linearTitleState.removeAllViews();
		linearTitleState.addView(imgHome);
		linearTitleState.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shipper_location_btn:
			Intent it = new Intent(this, PublishGoodsActivity.class);
			it.putExtra("cargoType", "common");
			it.putExtra("actionType", "publish");
			startActivity(it);
			break;
		case R.id.linear_title_state:
			// 从寻找车源页面进入时关闭本页面
			if ("SearchVehicleActivity".equals(fromSource)) {
				finish();
			}
			break;
		case R.id.image_location:
			mBaiduMap.setMapStatus(MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder().zoom(16f).build()));
			// Reopens the location gate; firstLocation -1 marks the next fix as coming from this
			// button.
			isSearchLoc = true;
			firstLocation = -1;
			mLocationClient.setLocOption(option);
			mLocationClient.start();
			break;
		case R.id.img_increase:
			mapStatus = mBaiduMap.getMapStatus();
			// Zoom moves one level from the current status, e.g. 10.5 becomes 11.5.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom + 1));
			break;
		case R.id.img_eduction:
			mapStatus = mBaiduMap.getMapStatus();
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom - 1));
			break;
		case R.id.autoCompleteTextView:
			Intent intent = new Intent(MapSearchVehicleActivity.this, SearchAreaActivity.class);
			// The picked area comes back through onActivityResult.
			startActivityForResult(intent, AppConstants.one);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts on result code 200 with data, whatever the request code; the regional extra serves
		// as both city and address.
		if (resultCode==200&&data!=null) {
			isSearch=true;
			mBaiduMap.setMapStatus(MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder().zoom(16f).build()));
			// A new GeoCoder is made for each pick, the one before it destroyed, and the listener
			// is attached after geocode() is called.
			mSearch.destroy();
			mSearch = GeoCoder.newInstance();
			mSearch.geocode(new GeoCodeOption().city(
					data.getStringExtra("regional")).address(
					data.getStringExtra("regional")));
			mSearch.setOnGetGeoCodeResultListener(geoCoderListener);
		}
	}

	/**
	 * Handles forward geocode answers from initView and onActivityResult, and reverse geocode
	 * answers for the map centre.
	 */
	OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				MyToast.longToast(MapSearchVehicleActivity.context, "百度地图地理编码解析出错!");
			} else {
				// Clearing the map removes all overlays, including the vehicle markers added by
				// addMapOverlayFromList.
				mBaiduMap.clear();
				if (result.getLocation() != null
						&& !"".equals(result.getLocation())) {
					// For an area pick the map is not moved here: the coordinates are stored, the
					// gate is reopened and the client restarted, and the next fix in
					// onReceiveLocation pans to them and runs the vehicle query.
					if (isSearch) {
						isSearchLoc=true;
						mBaiduMap
						.setMyLocationConfigeration(new MyLocationConfiguration(
								MyLocationConfiguration.LocationMode.NORMAL, true, gcoding_bitmap));
						searchLatitude=result.getLocation().latitude;
						searchLongitude=result.getLocation().longitude;
						mLocationClient.setLocOption(option);
						mLocationClient.start();
					}else{
						if (confromcity!=null) {
							MapStatusUpdate u = MapStatusUpdateFactory
									.newLatLng(result.getLocation());
							mBaiduMap.animateMapStatus(u);
							// Incrementing status here means any vehicle query made after this
							// answer sends an empty confromcity.
							status++;
						} else {
							// Without confromcity the map pans to the last device position rather
							// than to the geocoded city.
							MapStatusUpdate u = MapStatusUpdateFactory
									.newLatLng(currentPosition);
							mBaiduMap.animateMapStatus(u);
						}
					}
				}
			}
		}

		@Override
		public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
			// An answer without POIs leaves the label unchanged; otherwise the label shows the
			// address followed by the business circle, and each POI address is logged.
			if (result.getPoiList() == null || result.getPoiList().isEmpty()) {

			} else {

				if (result.getPoiList() != null
						&& !result.getPoiList().isEmpty()) {

					txtLocation.setText(result.getAddress()
									+ result.getBusinessCircle());
				}
				for (int i = 0; i < result.getPoiList().size(); i++) {
					Log.e("TAG",
							"result===="
									+ result.getPoiList().get(i).address);

				}
			}
		}
	};
	String cookies = null;
	private int status = 1;
	LinearLayout linearTitleState;
	List<HashMap<String, String>> strList = new ArrayList<HashMap<String, String>>();

	private LocationClient mLocationClient;
	private LocationClientOption option;

	/**
	 * 定位请求回调函数
	 * 
	 */
	public class MyLocationListener implements BDLocationListener {
		/**
		 * Built only when an area pick is pending.
		 */
		private LatLng searchArea;
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null || !isSearchLoc)
				return;
			txtLocation.setText(location.getAddrStr());
			// Closing the gate here means only this fix re-centres the map and queries.
			isSearchLoc = false;
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			currentPosition = new LatLng(latitude, longitude);
			MapStatusUpdate u = MapStatusUpdateFactory
					.newLatLng(currentPosition);
			mBaiduMap.animateMapStatus(u);
			// Pans to the same currentPosition again and moves firstLocation to -2; while
			// firstLocation is -1, the isSearch branch is skipped for that fix.
			if (firstLocation==-1) {
				 u = MapStatusUpdateFactory
						.newLatLng(currentPosition);
				mBaiduMap.animateMapStatus(u);
				firstLocation=-2;
			}else if (isSearch) {
				 // The pan to the picked area is issued after the pan to the device position;
				 // isSearch is then cleared so later fixes do not return there.
				 searchArea = new LatLng(searchLatitude, searchLongitude);
				 u = MapStatusUpdateFactory
				.newLatLng(searchArea);
			mBaiduMap.animateMapStatus(u);
			isSearch=false;
			}
			// Every fix that passes the gate runs exactly one query.
			queryVehicleListBySelectedCity();
		}

	}

	/**
	 * Handed to ServiceManager by queryVehicleListBySelectedCity, and read by
	 * addMapOverlayFromList and by onMarkerClick through marker indexes.
	 */
	private List<VehicleInfo> list = new ArrayList<VehicleInfo>();

	/**
	 * 定位后查询地图上的车源列表
	 */
	private void queryVehicleListBySelectedCity() {
		// Builds a request for the first page of 20 vehicles, with the user's phone as pin, and
		// passes it to ServiceManager together with the cookie and the shared list.
		SeekVehicleListRequest dto = new SeekVehicleListRequest();
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111",
				"寻找车源列表",UserInfor. getPhone(this), 213213L, "寻找车源列表",
				"1111111");

		RequestBodyDto bodyDto = new RequestBodyDto();
		bodyDto.setPin(UserInfor.getPhone(this));
		 // confromcity is sent only while status is 1, and status then becomes 2. A geocode answer
		 // for confromcity also increments status, so whichever comes first uses up the filter: if
		 // the geocode answers before the first fix, the first query already sends an empty city.
		 if (confromcity!=null&&status==1) {
			bodyDto.setConFromCity(confromcity);
			status++;
		}else{
			bodyDto.setConFromCity("");
		}
		bodyDto.setPageNO(1);
		bodyDto.setPageNumber(1);
		bodyDto.setPageSize(20);

		dto.setBodyDto(bodyDto);
		dto.setHeadDto(headDto);
		ServiceManager.getInstance().queryMapVehicle(cookies, dto,
				MapSearchVehicleActivity.this, list);
	}

	private void initLocation() {
		// Kept in a field because the locate button and the area-pick path reapply it before
		// restarting the client.
		option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
		// Because of this span the client reports repeatedly; isSearchLoc decides which fixes are
		// used.
		int span = 1000;
		option.setScanSpan(span);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setOpenGps(true);// 可选，默认false,设置是否使用gps
		option.setAddrType("all");// 可选，默认无地址信息，设置返回的定位结果包含地址信息
		option.setNeedDeviceDirect(true);// 可选，默认false，设置返回的定位结果包含手机机头的方向
		mLocationClient.setLocOption(option);
	}

	/**
	 * 
	 * 更新地图查询列表车源
	 * 
	 */
	public void addMapOverlayFromList() {
		try {
			// A null or empty list draws nothing; one icon descriptor is shared by all markers.
			if (list != null && list.size() > 0) {
				// 构建Marker图标
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.marker_vehicle);

				for (int i = 0; i < list.size(); i++) {
					VehicleInfo vehicle = list.get(i);
					double longitude = vehicle.getLongitude();
					double latitude = vehicle.getLatitude();
					// 设置所在经纬度
					LatLng llA = new LatLng(latitude, longitude);
					// 在地图上添加Marker，并显示
					// 传入一个index 标示这是此列表中的哪一个
					OverlayOptions options = new MarkerOptions().title(i + "")
							.position(llA).icon(bitmap).zIndex(9)
							.draggable(true);

					// The marker title carries the list index as text, e.g. the fourth vehicle
					// gets "3". onMarkerClick parses it back to find the same VehicleInfo, so the
					// list must stay unchanged while these markers are shown.
					mBaiduMap.addOverlay(options);
				}
			}
		} catch (Exception e) {

			// An exception while adding markers is shown as a long toast with its message and
			// printed; markers added before it stay on the map.
			MyToast.longToast(MapSearchVehicleActivity.context, "显示地图添加物时报错, "
					+ e.getLocalizedMessage());

			e.printStackTrace();
		}
	}

	/**
	 * 地图属性状态变更的监听器
	 */
	BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {

		}

		// When the map stops moving, the address label is hidden, filled when the map SDK's
		// reverse geocode of the new center answers (onGetReverseGeoCodeResult), and shown again
		// when the six-step animation ends.
		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			txtLocation.setVisibility(View.GONE);
			/**
			 * 更新动态 位置
			 */

			// The lookup answers later, so the UI thread does not wait on the network.
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
			// Any open vehicle bubble is closed once the map settles.
			mBaiduMap.hideInfoWindow();// 隐藏气泡
			transLateAnim();
		}

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {
		}
	};

	/**
	 * Plays six animations on the pin image one after another, each started from the previous
	 * one's end callback. The fifth and sixth reuse the location3 and location4 resources, so the
	 * order is 1, 2, 3, 4, 3, 4. Fresh instances are loaded on every call, and only the end of the
	 * sixth shows the address label again.
	 */
	private void transLateAnim() {
		transtoAnim1 = AnimationUtils.loadAnimation(this, R.anim.location1);
		transtoAnim2 = AnimationUtils.loadAnimation(this, R.anim.location2);
		transtoAnim3 = AnimationUtils.loadAnimation(this, R.anim.location3);
		transtoAnim4 = AnimationUtils.loadAnimation(this, R.anim.location4);
		transtoAnim5 = AnimationUtils.loadAnimation(this, R.anim.location3);
		transtoAnim6 = AnimationUtils.loadAnimation(this, R.anim.location4);
		// The first animation starts before its listener is set; the listener is in place before
		// the animation ends on a later frame.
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
				txtLocation.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 地图Marker覆盖物点击事件监听函数
	 */
	BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(final Marker marker) {
			if (marker == cenetrMarker)
				return false;
			TextView txt_vehicle_to;
			TextView txt_vehicle_from;
			TextView txt_vehicle_desc;
			View convertView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.actvity_vehicle_info_for_map, null,
							false);

			LatLng posLat = marker.getPosition();
			String titletext = marker.getTitle();
			int i = 0;
			// A marker without a title maps to index 0; a title that is not an integer makes
			// parseInt throw NumberFormatException.
			if (titletext != null) {
				i = Integer.parseInt(titletext);
			}
			final VehicleInfo vehicleInfo = list.get(i);
			txt_vehicle_from = (TextView) convertView
					.findViewById(R.id.txt_vehicle_from);
			txt_vehicle_to = (TextView) convertView
					.findViewById(R.id.txt_vehicle_to);
			txt_vehicle_desc = (TextView) convertView
					.findViewById(R.id.txt_vehicle_desc);

			// A province that, with 市 added, equals the city shows the city alone, e.g. province
			// 北京 with city 北京市 shows 北京市. Otherwise province and city are joined, e.g. 河北 and 石家庄市
			// give 河北石家庄市.
			String consigneeProvinceAsCity =  vehicleInfo.getRdiConsigneeProvince()+"市";
			String consigneeCity = vehicleInfo.getRdiConsigneeCity();
			String shipperProvinceAsCity = vehicleInfo.getRdiShipperProvince()+"市";
			String shipperCity = vehicleInfo.getRdiShipperCity();
			if(consigneeProvinceAsCity.equals(consigneeCity)){
				
				txt_vehicle_to.setText(vehicleInfo.getRdiConsigneeCity());
			}else{
				txt_vehicle_to.setText(vehicleInfo.getRdiConsigneeProvince()+vehicleInfo.getRdiConsigneeCity());
			}
			if(shipperProvinceAsCity.equals(shipperCity)){
				txt_vehicle_from.setText(shipperCity);
			}else{
				txt_vehicle_from.setText(vehicleInfo.getRdiShipperProvince()+vehicleInfo.getRdiShipperCity());
			}
		
			String weightCubage;
			// Examples: "12.5" shows 12.5吨, while "0", "abc" or null show the cubage, e.g. 30立方米.
			// The regex test runs before parseFloat, so parseFloat never sees non-numeric text.
			weightCubage=vehicleInfo.getRdsTotalWeight();
			// A missing, literal "null", non-numeric or zero weight falls back to volume in cubic
			// metres.
			if(weightCubage == null || "null".equals(weightCubage)||!weightCubage.matches("\\d+(\\.\\d+)?")||Float.parseFloat(weightCubage)==0){
				weightCubage=vehicleInfo.getRdsTotalCubage()+"立方米";
			}else{
				weightCubage=vehicleInfo.getRdsTotalWeight()+"吨";
			}
			
			txt_vehicle_desc.setText(vehicleInfo.getRdiToolType() + "  " + weightCubage);

			// A tap on the bubble closes it and opens VehicleDetailActivity with this vehicle
			// serialized under vehicleInfo, plus the searchVehicle and createOrder extras.
			InfoWindow.OnInfoWindowClickListener listeners = new InfoWindow.OnInfoWindowClickListener() {

				@Override
				public void onInfoWindowClick() {

					mBaiduMap.hideInfoWindow();
					Intent it=new Intent(MapSearchVehicleActivity.context,
							VehicleDetailActivity.class);
					Bundle bundle =new Bundle();
					bundle.putSerializable("vehicleInfo", vehicleInfo);
					it.putExtras(bundle);
					it.putExtra("businessLine", "searchVehicle");
					it.putExtra("actionType", "createOrder");
					startActivity(it);
				}
			};

			// The inflated layout becomes a bitmap, so the bubble is a static image placed 60
			// pixels off the marker position on the y axis.
			BitmapDescriptor bd = BitmapDescriptorFactory.fromView(convertView);
			InfoWindow mInfoWindow = new InfoWindow(bd, posLat, -60, listeners);
			mBaiduMap.showInfoWindow(mInfoWindow);
			return false;

		}
	};

	/**
	 * 对地图事件的消息响应
	 */
	@Override
	public void onMapClick(LatLng point) {
		mBaiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	/**
	 * Rebuilds strList from each suggestion answer: key goes to txt_ceshi and city plus district
	 * to txt_ceshi1, and a new adapter replaces the old one. A null answer or a null suggestion
	 * list leaves the current adapter in place.
	 */
	OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {

		@Override
		public void onGetSuggestionResult(SuggestionResult res) {
			if (res == null || res.getAllSuggestions() == null) {
				return;
			} else {
				strList.clear();
				for (int i = 0; i < res.getAllSuggestions().size(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("key", res.getAllSuggestions().get(i).key);
					map.put("city", res.getAllSuggestions().get(i).city
							+ res.getAllSuggestions().get(i).district);
					strList.add(map);

				}
				SuggestionAdapter sugAdapter = new SuggestionAdapter(
						MapSearchVehicleActivity.this, strList,
						R.layout.listitem_suggestion, new String[] {
								"key", "city" }, new int[] {
								R.id.txt_ceshi, R.id.txt_ceshi1 });
				autoCompleteTextView.setAdapter(sugAdapter);

			}
		}
	};

	/**
	 * 退出时停止定位，销毁地理编码、联想搜索和地图
	 */
	@Override
	protected void onDestroy() {
		// mSearch is the latest GeoCoder here, since onActivityResult replaces the instance on
		// each pick.
		super.onDestroy();
		MapReleaseUtil.release(mLocationClient, myListener, mMapView);
		mSearch.destroy();
		mSuggestionSearch.destroy();
	}

}
