/*
 * Shows a map and a list of places matching the keyword passed in the "title" extra, searched
 * inside a small rectangle around the user's first location fix and again around the map centre
 * each time the map stops moving. The location listener stores the coordinates, city and street,
 * and on the first fix it starts a search and pans the map there. Search results redraw the
 * markers and rebuild the list adapter, passing it the stored city, street, chosen place name and
 * coordinates. Tapping a marker requests that place's details, which fill the address panel and
 * set the place name used by later adapters.
 */
package com.pelvetro.shippers.ui.map;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.MapData;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.mapsearch.adapter.MapSearchAdapter;
import com.pelvetro.shippers.tools.MapReleaseUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.widget.dialog.LoadingDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiBoundSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchListActivity extends BaseActivity {
	private LocationClient mLocClient;
	private MyLocationListenner myListener;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * True until the first location fix arrives; only that fix starts a keyword search and
	 * recentres the map, while later fixes just move the location dot.
	 */
	boolean isSearchLoc = true;

	private TextView txtTitle;
	private LinearLayout linear_title_state;
	private ListView listview_search_list;
	private LocationClientOption option;
	private AlertDialog alertDialog;
	private ArrayList<OverlayOptions> arrayList;
	private PoiSearch poiSearch;
	Marker cenetrMarker = null;
	private RelativeLayout relativeAddress;
	private LinearLayout linearSearch;
	private TextView txtName;
	private TextView txtAddress;
	private TextView txtRoute;
	private ImageView imgTreasure;
	/**
	 * Read from the "position" extra, defaulting to -1 when absent, and forwarded unchanged when
	 * the title bar opens PoiSearchActivity.
	 */
	private int position;
	private boolean isClick;
	/**
	 * Street of the first location fix; handed to every adapter built from search results.
	 */
	private String stNode;
	/**
	 * Name of the last place whose details loaded after a marker tap; null until then, and only
	 * adapters built afterwards receive it.
	 */
	private String enNode;
	private int index1;
	/**
	 * Stay 0.0 until a location fix arrives; each fix overwrites them, and each adapter gets the
	 * values current when its results come in.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	private GeoCoder mSearch;
	private String city;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_poi_search_list);
		ActivityBack.getInstance(this);
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		mMapView = (MapView) findViewById(R.id.mapView);
		listview_search_list = (ListView) findViewById(R.id.listview_search_list);
		linear_title_state = (LinearLayout) findViewById(R.id.linear_title_state);
		linearSearch = (LinearLayout) findViewById(R.id.linear_search_list);
		relativeAddress = (RelativeLayout) findViewById(R.id.relative_address);
		txtName = (TextView) findViewById(R.id.txt_name);
		txtAddress = (TextView) findViewById(R.id.txt_address);

		ImageView iv_map = new ImageView(this);
		iv_map.setBackgroundResource(R.drawable.ic_map);
		linear_title_state.addView(iv_map);
		txtTitle.setText(getIntent().getStringExtra("title"));
		// Kept in a field so the title-bar click listener can forward it.
		position = getIntent().getIntExtra("position", -1);

		linear_title_state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						PoiSearchListActivity.this.context,
						PoiSearchActivity.class);
				intent.putExtra("title",
						PoiSearchListActivity.this.getIntent().getStringExtra(
								"title"));
				intent.putExtra("position", position);
				PoiSearchListActivity.this.startActivity(intent);
			}
		});

		// Everything below configures this map object, so it must be fetched before the listeners
		// and map status are set.
		mBaiduMap = mMapView.getMap();

		// 地图点击事件
		BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
			}

			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}
		};
		mBaiduMap.setOnMapClickListener(mapClickListener);
		// 不显示缩放控件
		mMapView.showZoomControls(false);
		mBaiduMap.setMyLocationEnabled(true);
		// 设置缩放级别
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(12.0f).build()));

		mLocClient = new LocationClient(getApplicationContext());
		myListener = new MyLocationListenner();
		mLocClient.registerLocationListener(myListener);
		option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		mLocClient.setLocOption(option);
		// Fixes arrive asynchronously through MyLocationListenner; the first one triggers the
		// initial search.
		mLocClient.start();

		mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
		poiSearch = PoiSearch.newInstance();
		alertDialog = LoadingDialog.getInstance().getAlertDialog(this);
		// Both the first-fix search and every drag search report to poiSearchListener, so this
		// listener serves both kinds of request.
		poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
	}

	// 监听地图拖拽
	BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {

		}

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {

		}

		// 限制范围poi检索
		// 执行地图拖拽后的poi附近查询
		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {

			// A new drag search shows the result list again and hides any open address panel from
			// an earlier marker tap.
			if (linearSearch.getVisibility() == View.GONE) {
				linearSearch.setVisibility(View.VISIBLE);
			}
			if (relativeAddress.getVisibility() == View.VISIBLE) {
				relativeAddress.setVisibility(View.GONE);
			}
			// 获取中心点
			LatLng target = mapStatus.target;
			PoiBoundSearchOption boundSearchOption = new PoiBoundSearchOption();
			// The search box spans 0.01 degrees of latitude and 0.012 of longitude on each side of
			// the centre, e.g. centre (30.00, 120.00) gives corners (29.99, 119.988) and (30.01,
			// 120.012).
			LatLng southwest = new LatLng(target.latitude - 0.01, target.longitude - 0.012);
			LatLng northeast = new LatLng(target.latitude + 0.01, target.longitude + 0.012);
			LatLngBounds bounds = new LatLngBounds.Builder().include(southwest)
					.include(northeast).build();
			boundSearchOption.bound(bounds);
			// 矩形区域限制
			boundSearchOption.keyword(getIntent().getStringExtra("title"));
			poiSearch.searchInBound(boundSearchOption);

		}
	};

	// 实现定位回调
	public class MyLocationListenner implements BDLocationListener {
		public void onReceivePoi(BDLocation location) {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// Location is already known to be non-null here, so every fix that passes the guard
			// updates the stored coordinates.
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}

			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);// 图层绑定定位点

			// Besides searching, the pan below ends in a map status change, which starts a second
			// search around the new centre.
			if (isSearchLoc) {
				Log.e("TAG", "location.getLatitude()====="
						+ location.getLatitude()
						+ "location.getLongitude()===="
						+ location.getLongitude() + "location.getStreet()=="
						+ location.getStreet());
				// Saved city and street are not refreshed by later fixes, because this branch runs
				// once.
				city = location.getCity();
				stNode = location.getStreet();
				isSearchLoc = false;

				PoiBoundSearchOption boundSearchOption = new PoiBoundSearchOption();
				LatLng southwest = new LatLng(location.getLatitude() - 0.01,
						location.getLongitude() - 0.012);
				LatLng northeast = new LatLng(location.getLatitude() + 0.01,
						location.getLongitude() + 0.012);
				LatLngBounds bounds = new LatLngBounds.Builder()
						.include(southwest).include(northeast).build();
				boundSearchOption.bound(bounds);
				// 矩形区域限制
				boundSearchOption.keyword(getIntent().getStringExtra("title"));
				poiSearch.searchInBound(boundSearchOption);
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(ll);
				// 移动到某经纬度
				mBaiduMap.animateMapStatus(mapStatusUpdate);

			}

		}

	}

	OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {

		@Override
		public void onGetPoiResult(PoiResult poiResult) {
			// 获取POI检索结果
			if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
				// Old markers are cleared only when the search succeeded; on an error the previous
				// markers stay on the map.
				mBaiduMap.clear();
				MyPoiOverlay poiOverlay = new MyPoiOverlay(mBaiduMap);
				// Routing marker taps to the overlay makes it call onPoiClick with the tapped
				// marker's index in this result.
				mBaiduMap.setOnMarkerClickListener(poiOverlay);
				poiOverlay.setData(poiResult);// 设置POI数据
				poiOverlay.addToMap();
				poiOverlay.zoomToSpan();
			}

			List<MapData> mapData_list = new ArrayList<MapData>();
			// The list is rebuilt even after an error; with no places it stays empty and the
			// adapter shows nothing.
			if (poiResult != null && poiResult.getAllPoi() != null) {
				for (PoiInfo info : poiResult.getAllPoi()) {
					MapData data = new MapData();
					data.setAddress(info.address);
					data.setName(info.name);
					data.setTelphone(info.phoneNum);
					data.setLocation(info.location.toString());
					mapData_list.add(data);
				}

			}

			// The loading dialog is dismissed on every result, successful or not.
			alertDialog.dismiss();
			MapSearchAdapter adapter = new MapSearchAdapter(
					PoiSearchListActivity.this, mapData_list, city,
					stNode, enNode, latitude, longitude);
			listview_search_list.setAdapter(adapter);

		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
			// 获取Place详情页检索结果
			if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(PoiSearchListActivity.this, "抱歉，未找到结果",
						Toast.LENGTH_SHORT).show();
				// A failed detail lookup shows the not-found message and leaves the address panel
				// as it was.
				MyToast.shortToast(PoiSearchListActivity.context, "抱歉，未找到结果");
			} else {
				if (relativeAddress.getVisibility() == View.GONE) {
					relativeAddress.setVisibility(View.VISIBLE);
				}
				// Stored so the destination name reaches adapters created by later search results.
				enNode = poiDetailResult.getName();

				txtName.setText(poiDetailResult.getName());
				txtAddress.setText(poiDetailResult.getAddress());

				Log.e("TAG", "result.getName()=====" + poiDetailResult.getName());
			}
		}
	};

	// 覆盖物添加
	private class MyPoiOverlay extends PoiOverlay {

		public MyPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			Log.e("TAG", "index====" + index);
			// The index counts within the overlay's own result list, which is the result set last
			// passed to setData.
			PoiInfo poiInfo = getPoiResult().getAllPoi().get(index);
			poiSearch.searchPoiDetail((new PoiDetailSearchOption())
					.poiUid(poiInfo.uid));
			// Returning true marks the tap as handled.
			return true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates and the map view are released before the search object is destroyed.
		MapReleaseUtil.release(mLocClient, myListener, mMapView);
		poiSearch.destroy();
	}
}
