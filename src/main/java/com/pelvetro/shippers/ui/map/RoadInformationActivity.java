/*
 * Shows a traffic map at zoom 18 that follows the user's position, with a title-bar label that
 * starts turn-by-turn navigation. The location listener moves the location dot on every fix and,
 * on the first one, pans the map there and stores its coordinates and street. The navigation
 * engine starts during setup using the external storage root, or null when storage is not mounted.
 * Its init listener sets a flag that the title-bar click checks, so taps do nothing until
 * initialisation succeeds.
 */
package com.pelvetro.shippers.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppString;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.MapReleaseUtil;
import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;

public class RoadInformationActivity extends BaseActivity {
	private LocationClient mLocClient;
	private MyLocationListenner myListener;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Only the first fix pans the map and stores the coordinates and street.
	 */
	boolean isSearchLoc = true;

	private TextView txtTitle;
	private LocationClientOption option;
	private String stNode;
	private double latitude;
	private double longitude;
	private static final String APP_FOLDER_NAME = "BNSDK";
	private String mSDCardPath = null;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_road_information);
		ActivityBack.getInstance(this);
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		mMapView = (MapView) findViewById(R.id.mapView);

		txtTitle.setText("路况信息");
		mBaiduMap = mMapView.getMap();

		mMapView.showZoomControls(false);
		mBaiduMap.setTrafficEnabled(true);// 开启交通图
		mBaiduMap.setMyLocationEnabled(true);
		// 设置缩放级别
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18.0f).build()));

		mLocClient = new LocationClient(getApplicationContext());
		myListener = new MyLocationListenner();
		mLocClient.registerLocationListener(myListener);
		option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		mLocClient.setLocOption(option);
		mLocClient.start();

		LinearLayout linear_title_state = (LinearLayout) findViewById(R.id.linear_title_state);
		TextView tv = new TextView(context);
		tv.setText(AppString.getInstance().valueVehicle);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		linear_title_state.addView(tv);

		// Engine init and key verification report back asynchronously; the key result is shown as
		// a long toast with the failure message appended.
		BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener, new LBSAuthManagerListener() {
			@Override
			public void onAuthResult(int status, String msg) {
				String str = null;
				// A status of 0 counts as success; any other value is a failure.
				if (0 == status) {
					str = "key校验成功!";
				} else {
					str = "key校验失败, " + msg;
				}
				Toast.makeText(RoadInformationActivity.this, str, Toast.LENGTH_LONG).show();
			}
		});

		linear_title_state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 导航引擎初始化成功后才能发起导航
				if (mIsEngineInitSuccess) {
					// Navigation starts only after engineInitSuccess has set the flag; a failed or
					// still-running init leaves taps without effect.
					launchNavigator2();
				}
			}
		});
	}

	private String getSdcardDir() {
		// When storage is not in the mounted state the engine receives null as its directory.
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	// 实现定位回调
	public class MyLocationListenner implements BDLocationListener {
		public void onReceivePoi(BDLocation location) {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;

			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// Every fix updates the location layer; the direction is fixed at 100 rather than
			// taken from the fix.
			mBaiduMap.setMyLocationData(locData);// 图层绑定定位点

			if (isSearchLoc) {
				// Cleared before panning so later fixes only update the location layer.
				isSearchLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				stNode = location.getStreet();
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(ll);
				// 移动到某经纬度
				mBaiduMap.animateMapStatus(mapStatusUpdate);
			}
		}
	}

	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		public void engineInitSuccess() {
			// Only a successful init sets the flag; start and failure leave it unchanged.
			mIsEngineInitSuccess = true;
		}

		public void engineInitStart() {
		}

		public void engineInitFail() {
		}
	};

	/**
	 * Starts false and is set only by the engine init callback, which runs after construction.
	 */
	private boolean mIsEngineInitSuccess = false;

	private void launchNavigator2() {
		// Start and end points are fixed BD09 longitude/latitude coordinates, not the user's fix;
		// latitude and longitude from the location callback are not used here.
		BNaviPoint startPoint = new BNaviPoint(116.307854, 40.055878, "百度大厦", BNaviPoint.CoordinateType.BD09LL);
		BNaviPoint endPoint = new BNaviPoint(116.403875, 39.915168, "北京天安门", BNaviPoint.CoordinateType.BD09LL);
		// When the engine is ready to navigate it calls back with a configuration bundle, which is
		// forwarded whole to BNavigatorActivity.
		BaiduNaviManager.getInstance().launchNavigator(this, startPoint, endPoint, 2, // 算路方式
				true, // 真实导航
				1, // 在离线策略
				new BaiduNaviManager.OnStartNavigationListener() { // 跳转监听
					@Override
					public void onJumpToNavigator(Bundle configParams) {
						Intent intent = new Intent(RoadInformationActivity.this, BNavigatorActivity.class);
						intent.putExtras(configParams);
						startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates and releases the map view when the screen is destroyed.
		MapReleaseUtil.release(mLocClient, myListener, mMapView);
	}
}
