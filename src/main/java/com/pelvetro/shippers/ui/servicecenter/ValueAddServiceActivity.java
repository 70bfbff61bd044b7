/*
 * Map screen that centres on the device's position, marks it and shows nearby gas stations.
 * initView starts a LocationClient whose MyLocationListener moves the camera to each fix, adds the
 * vehicle marker and runs a nearby POI search for "加油站". poiListener then clears the map, draws
 * the results with a PoiOverlay and zooms to fit them. Three buttons open PoiSearchListActivity
 * with their keyword as the title. onDestroy destroys the POI search and hands the location
 * client, listener and map view to MapReleaseUtil.
 */
package com.pelvetro.shippers.ui.servicecenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.MapReleaseUtil;
import com.pelvetro.shippers.ui.map.PoiSearchListActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.List;

/**
 * 增值服务主页百宝箱
 * 
 *
 */

public class ValueAddServiceActivity extends BaseActivity {
	private TextView txtTitle;
	private LocationClient locationClient = null;
	/**
	 * Both start at 0.0 and keep their previous values whenever a fix reports Double.MIN_VALUE as
	 * its longitude.
	 */
	private double latitude, longitude;
	private float zoomLevel = 10.5f;
	private LatLng currentPosition;
	private BaiduMap mBaiduMap;
	private MapView mMapView;
	private PoiSearch mPoiSearch;
	private MyLocationListener myLocationListener;

	@Override
	protected void initView() {
		ActivityDownUtil.getInstance();
		ActivityDownUtil.activity.add(this);
		setContentView(R.layout.activity_value_add_service);
		ActivityBack.getInstance(this);// 添加返回按钮
		txtTitle = (TextView) findViewById(R.id.layout_title_map_service)
				.findViewById(R.id.txt_title_state);
		txtTitle.setText("百宝箱");

		mMapView = (MapView) findViewById(R.id.mapView);
		mBaiduMap=mMapView.getMap();
		
		// 设置定位参数
		locationClient = new LocationClient(this); // 声明LocationClient类
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// "bd09ll" asks for Baidu's own latitude/longitude system, the one BaiduMap draws in, so
		// fixes need no conversion before being placed on the map.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(2);
		locationClient.setLocOption(option);

		myLocationListener = new MyLocationListener();
		// The listener is registered before start() so the first fix is delivered to it.
		locationClient.registerLocationListener(myLocationListener); // 注册监听函数
		locationClient.start(); // 调用此方法开始定位
		
		 // 初始化POI检索实例
	    mPoiSearch = PoiSearch.newInstance();
	    // 注册poiListener监听器
	    mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
		
		// 加油站、停车场、服务区：按关键字查看附近地点
		int[] poiIds = { R.id.poi_gas_station, R.id.poi_paking_lot, R.id.poi_service_area };
		// Keywords pair with poiIds by index, so both arrays must keep the same length and order.
		final String[] keywords = { "加油站", "停车场", "服务区" };
		for (int i = 0; i < poiIds.length; i++) {
			// A final local copy lets each anonymous listener capture its own keyword rather than
			// the loop index.
			final String keyword = keywords[i];
			findViewById(poiIds[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(ValueAddServiceActivity.this, PoiSearchListActivity.class)
							.putExtra("title", keyword));
				}
			});
		}
	}
	
	/**
	 * POI检索的监听类
	 */
	OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
		
		@Override
		public void onGetPoiResult(PoiResult poiResult) {
             // A null result or RESULT_NOT_FOUND shows a toast and stops; any other non-NO_ERROR
             // code falls through and does nothing.
             if (poiResult == null
                     || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                 Toast.makeText(ValueAddServiceActivity.this, "未找到结果", Toast.LENGTH_LONG)
                         .show();
                 return;
             }
             if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                 // clear() also removes the vehicle marker that addMarkerOptions just drew, so
                 // after a successful search only the POI overlay remains.
                 mBaiduMap.clear();
                 List<PoiInfo>  list = poiResult.getAllPoi();
                 // The first POI's uid is sent for a detail search, but onGetPoiDetailResult has
                 // an empty body, so that reply changes nothing.
                 String uid = list.get(0).uid;
                 mPoiSearch.searchPoiDetail((new PoiDetailSearchOption())
                         .poiUid(uid));
                 PoiOverlay overlay = new PoiOverlay(mBaiduMap);
                 overlay.setData(poiResult);
                 // Each new overlay replaces the previous marker-click listener, so taps on POI
                 // markers go to the latest results.
                 mBaiduMap.setOnMarkerClickListener(overlay);
                 overlay.addToMap();
                 overlay.zoomToSpan();
                 int totalPage = poiResult.getTotalPageNum();
                 Toast.makeText(
                         ValueAddServiceActivity.this,
                         "总共查到" + poiResult.getTotalPoiNum() + "个兴趣点, 分为"
                                 + totalPage + "页", Toast.LENGTH_SHORT).show();
                 
			}
             
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {
			
		}
	};
	
	
	
	/**
	 * Runs for every location fix, and each run animates the map, adds another marker and starts
	 * another nearby search.
	 */
	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			if (location.getLongitude() != Double.MIN_VALUE) {
				longitude = location.getLongitude();
				latitude = location.getLatitude();
			}
			// 设置经纬度
			currentPosition = new LatLng(latitude, longitude);
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(currentPosition, 17);
			mBaiduMap.animateMapStatus(mMapStatusUpdate);// 更新地图状态

			addMarkerOptions(currentPosition);

		}

	}

	/**
	 * 添加气球及坐标点，在指定的地方 通过 searchNearby 检索poi点
	 * 
	 * @param currentPosition
	 */
	private void addMarkerOptions(LatLng currentPosition) {
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions markerOptions = new MarkerOptions();
		// The search always uses "加油站" and page 0 at this position, whichever button was pressed;
		// its results arrive in poiListener.onGetPoiResult.
		markerOptions.position(currentPosition);
		markerOptions
		.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_vehicle));
		// 在地图上添加Marker，并显示
		mBaiduMap.addOverlay(markerOptions);

		// 发起poi检索
		mPoiSearch.searchNearby((new PoiNearbySearchOption())
				.location(currentPosition).keyword("加油站").pageNum(0));
		
	}
	
	
	
	
	@Override  
    protected void onDestroy() {  
        super.onDestroy();
        // 关闭POI检索实例
        mPoiSearch.destroy(); 
        // Location updates and the map view are released only after the POI search is destroyed,
        // at the end of the activity.
        MapReleaseUtil.release(locationClient, myLocationListener, mMapView);
    }
}
