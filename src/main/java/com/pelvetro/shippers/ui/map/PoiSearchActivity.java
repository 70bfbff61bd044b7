/*
 * Shows a Baidu map centred on the device location and searches nearby places, using the "title"
 * string from the launching intent as the keyword. initView builds the views and map, configures
 * and starts the location client, and creates the place search and geocoder with their listeners.
 * Every fix updates the location dot; while isSearchLoc is true, the next fix also centres the
 * map, drops a marker and searches a box around the position, then clears the flag. Search results
 * become numbered markers through MyPoiOverlay. Tapping a marker highlights it and requests
 * details, which fill the address panel with name, address and distance from the latest fix.
 */
package com.pelvetro.shippers.ui.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.MapReleaseUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.utils.CalculationOfDistance;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiBoundSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchActivity extends BaseActivity implements OnClickListener {
	private List<PoiDetailResult> resultList;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private MapStatus mapStatus;
	private LocationClient mLocClient;
	private MyLocationListenner myListener;
	private LocationClientOption option;
	private ImageView imgIncrease, imgEduction, imageLocation;
	private TextView img_traffic;
	BitmapDescriptor gcoding_bitmap;
	/**
	 * When true, the next location fix runs the centre, mark and search step in
	 * MyLocationListenner. It starts true so the first fix does this; the locate button and a
	 * successful geocode with isSearch set it again.
	 */
	boolean isSearchLoc = true;
	Marker cenetrMarker = null;
	/**
	 * Latest fix, or a geocoded position, used by showInformation as the reference point for
	 * distance.
	 */
	private double Latitude = 0.0; // 坐标
	private double Longitude = 0.0; // 坐标
	private TextView txtName;
	private TextView txtAddress;
	private TextView tv_distance;
	private RelativeLayout relativeAddress;
	private LatLng currentPosition;
	private PoiSearch poiSearch;
	private PoiResult poiResult = null;
	private TextView txtTitle;
	private String city;
	private String stNode;
	private ArrayList<OverlayOptions> arrayList;
	/**
	 * Says whether the next tap on the traffic control turns the layer on; it starts true, so the
	 * first tap enables it.
	 */
	private boolean isTraffic = true;
	private String enNode;
	/**
	 * Only read and cleared in this class: when true, a successful geocode restarts location, and
	 * the next later fix pans once to searchLatitude/searchLongitude.
	 */
	private boolean isSearch;
	private double searchLatitude;
	private double searchLongitude;
	private int index1;
	private boolean isClick;
	Bitmap bitmap, bitmap_num;
	private LinearLayout linearTitleState;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_poi_search);
		ActivityBack.getInstance(this);
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
		txtName = (TextView) findViewById(R.id.txt_name);
		txtAddress = (TextView) findViewById(R.id.txt_address);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		img_traffic = (TextView) findViewById(R.id.img_traffic);

		relativeAddress = (RelativeLayout) findViewById(R.id.relative_address);
		imgIncrease = (ImageView) findViewById(R.id.img_increase);
		imgEduction = (ImageView) findViewById(R.id.img_eduction);
		imageLocation = (ImageView)findViewById(R.id.image_location);
		imageLocation.setOnClickListener(this);
		imgIncrease.setOnClickListener(this);
		imgEduction.setOnClickListener(this);
		img_traffic.setOnClickListener(this);
		mMapView = (MapView) findViewById(R.id.mapView);
		ImageView imgMap = new ImageView(context);
		imgMap.setBackgroundResource(R.drawable.ic_map_back);
		linearTitleState.addView(imgMap);


		// Copies are made with mutable set to true because a Canvas can only draw onto a mutable
		// bitmap.
		BitmapDrawable bd = (BitmapDrawable)getResources().getDrawable(R.drawable.icon_gcoding);
		bitmap =  bd.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		bitmap_num =  bd.getBitmap().copy(Bitmap.Config.ARGB_8888, true);

		linearTitleState.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		resultList = new ArrayList<PoiDetailResult>();

		// The same title extra is used again in MyLocationListenner as the search keyword.
		txtTitle.setText(getIntent().getStringExtra("title"));
		getIntent().getIntExtra("position", -1);

		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMapClickListener(new OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
			}

			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}

		});

		mMapView.showZoomControls(false);
		mBaiduMap.setMyLocationEnabled(true);

		// Starts at zoom 14; the locate button switches to 16.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(14).build()));
		gcoding_bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.marker_current);
		mLocClient = new LocationClient(getApplicationContext());
		myListener = new MyLocationListenner();
		mLocClient.registerLocationListener(myListener);

		// initLocation must run before start so the options apply. The option object is kept in a
		// field because onClick and the geocode listener reapply it.
		initLocation();
		mLocClient.start();
		// Both search listeners are attached here, before the first fix can issue a search.
		mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(geoCoderListener);
	}

	/**
	 * Configures the location client: high accuracy, bd09ll coordinates, updates every second.
	 */
	private void initLocation() {
		option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// A 1000 ms scan span makes fixes repeat about once a second, so onReceiveLocation runs
		// continually; only isSearchLoc keeps the search from repeating.
		option.setScanSpan(1000);
		option.setOpenGps(true);
		option.setAddrType("all");
		mLocClient.setLocOption(option);
	}

	/**
	 * Adds a marker with the given title at the given position.
	 */
	private void mark(double Latitude, double Longitude, String str) {
		LatLng point = new LatLng(Latitude, Longitude);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.marker_current);
		OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
		// The cast holds because the options passed in are MarkerOptions.
		Marker marker = (Marker) mBaiduMap.addOverlay(option);
		marker.setTitle(str);
		Bundle bundle = new Bundle();
		bundle.putSerializable("recore", "ddd");
		marker.setExtraInfo(bundle);
	}

	/**
	 * Parses the "latitude: x, longitude: y" text of a LatLng and shows the distance, name and address.
	 */
	private void showInformation(String Location, String name, String address) {
		// Relies on LatLng.toString giving "latitude: x, longitude: y". For "latitude: 31.2,
		// longitude: 121.5", the part before the comma becomes "latitude:31.2" once spaces are
		// removed, and the text after the colon gives 31.2. Text without a comma makes indexOf
		// return -1, and substring then throws.
		String latitudePart = Location.substring(0, Location.indexOf(","));
		String latitudeString = latitudePart.replace(" ", "");
		String latitudeValue = latitudeString.substring(latitudeString.indexOf(":") + 1,
				latitudeString.length());
		double latitude = Double.parseDouble(latitudeValue.trim());
		// The longitude part starts at the comma itself, ", longitude: 121.5". After spaces are
		// removed, the text after the first colon gives 121.5.
		String longitudePart = Location.substring(Location.indexOf(","), Location.length());
		String longitudeString = longitudePart.replace(" ", "");
		String longitudeValue = longitudeString.substring(longitudeString.indexOf(":") + 1,
				longitudeString.length());
		double longitude = Double.parseDouble(longitudeValue.trim());
		// Distance from the parsed point to the latest fix, printed with full Double.toString
		// precision plus a fixed unit suffix.
		tv_distance.setText(Double.toString(CalculationOfDistance.DistanceOfTwoPoints(latitude,
				longitude, Latitude, Longitude)) + "\u7c73");
		txtName.setText(name);
		txtAddress.setText(address);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.image_location == id) {
			// Re-arms isSearchLoc and restarts the client so the next fix recentres the map and
			// repeats the bound search.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder().zoom(16).build()));
			isSearchLoc = true;
			mLocClient.setLocOption(option);
			mLocClient.start();
		} else if (R.id.img_increase == id) {
			// Reads the current zoom on each tap, so the step is relative: a map at 14 goes to 15.
			mapStatus = mBaiduMap.getMapStatus();
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom + 1));

		} else if (R.id.img_eduction == id) {
			mapStatus = mBaiduMap.getMapStatus();
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom - 1));

		} else if (R.id.img_traffic == id) {
			if (isTraffic) {
				mBaiduMap.setTrafficEnabled(true);
			} else {
				mBaiduMap.setTrafficEnabled(false);
			}
			// Flips the flag so taps alternate between enabling and disabling traffic.
			isTraffic = !isTraffic ? true : false;
		}
	}

	/**
	 * Draws the number onto the red marker icon.
	 */
	private Bitmap setNumToIcon(int value) {
		BitmapDrawable bd = (BitmapDrawable)getResources().getDrawable(R.drawable.icon_gcoding_red);
		// Uses a fresh mutable copy per call, so each marker gets its own numbered image.
		Bitmap bitmap =  bd.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		int widthX = 0;
		int heightY = 0;
		// Single digits use text size 30, shifted 8 px left of centre and 6 px down. Two or more
		// digits use size 20, shifted 11 px left with no vertical shift. On a 40 px wide icon, a 3
		// is drawn at x = 20 - 8 = 12.
		if (value < 10) {
			p.setTextSize(30);
			widthX = 8;
			heightY = 6;
		} else {
			p.setTextSize(20);
			widthX = 11;
		}

		canvas.drawText(String.valueOf(value), bitmap.getWidth() / 2 - widthX,
				bitmap.getHeight() / 2 + heightY, p);
		return bitmap;
	}

	/**
	 * Draws the number onto the blue (selected) marker icon.
	 */
	private Bitmap setNewNumToIcon(int value) {
		// Same text layout as setNumToIcon with a different base icon; the offsets must stay in
		// step so labels sit alike in both states.
		BitmapDrawable bd = (BitmapDrawable)getResources().getDrawable(R.drawable.icon_gcoding_blue);
		Bitmap bitmap =  bd.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		int widthX = 0;
		int heightY = 0;
		if (value < 10) {
			p.setTextSize(30);
			widthX = 8;
			heightY = 6;
		} else {
			p.setTextSize(20);
			widthX = 11;
		}
		canvas.drawText(String.valueOf(value), bitmap.getWidth() / 2 - widthX,
				bitmap.getHeight() / 2 + heightY, p);
		return bitmap;
	}

	OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
		@Override
		public void onGetPoiResult(PoiResult result) {

			// On success, the result is kept, and a new overlay replaces any earlier marker-click
			// listener before its markers are drawn and the view zoomed to them.
			if (result.error == ERRORNO.NO_ERROR) {
				poiResult = result;
				MyPoiOverlay poiOverlay = new MyPoiOverlay(mBaiduMap);
				mBaiduMap.setOnMarkerClickListener(poiOverlay);
				poiOverlay.setData(result);
				poiOverlay.zoomToSpan();
			}
			// Runs regardless of the error check and fills the panel from result 0, matching the
			// blue highlight setData gives marker 1.
			if (result.getAllPoi() != null && !result.getAllPoi().isEmpty()) {
				if (relativeAddress.getVisibility() == View.GONE) {
					relativeAddress.setVisibility(View.VISIBLE);
				}
				showInformation(result.getAllPoi().get(0).location.toString(),
						result.getAllPoi().get(0).name,
						result.getAllPoi().get(0).address);
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {
			// Called with the details requested by MyPoiOverlay.onMarkerClick. A failure shows a
			// fixed message and leaves the panel unchanged.
			if (result.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(PoiSearchActivity.this, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c", Toast.LENGTH_SHORT)
						.show();
				MyToast.shortToast(context, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c");
			} else {
				if (relativeAddress.getVisibility() == View.GONE) {
					relativeAddress.setVisibility(View.VISIBLE);
				}
				String location = result.getLocation().toString();
				// enNode keeps the name of the last detail result; stNode keeps the street of the
				// searching fix.
				enNode = result.getName();
				showInformation(location, result.getName(), result.getAddress());
			}
		}

		// Holds its own poiResult, separate from the activity field, and uses the activity's marks
		// array. Marker i corresponds to getAllPoi().get(i) and shows label i + 1.
		class MyPoiOverlay extends OverlayManager {
			private PoiResult poiResult = null;

			public MyPoiOverlay(BaiduMap baiduMap) {
				super(baiduMap);
			}

			/**
			 * Adds numbered markers for all results; the first one is highlighted in blue.
			 */
			public void setData(PoiResult result) {
				this.poiResult = result;
				// The array is sized to the result count so marker indexes line up with result
				// indexes in onMarkerClick.
				marks = new Marker[result.getAllPoi().size()];
				for (int i = 0; i < result.getAllPoi().size(); i++) {
					if (i == 0) {
						OverlayOptions omarker = new MarkerOptions()
								.position(result.getAllPoi().get(0).location)
								.icon(BitmapDescriptorFactory
										.fromBitmap(setNewNumToIcon(1)));
						marks[0] = (Marker) mBaiduMap.addOverlay(omarker);
					} else {
						overlayOptions_marker = new MarkerOptions()
								.position(result.getAllPoi().get(i).location)
								.icon(BitmapDescriptorFactory
										.fromBitmap(setNumToIcon(i + 1)));
						marks[i] = (Marker) mBaiduMap.addOverlay(overlayOptions_marker);
					}
				}
			}


			/**
			 * The tapped marker turns blue and its details are requested by uid; every other
			 * marker is reset to red. marks[0] is reset to red first, so when marker 0 itself is
			 * tapped the later blue icon wins.
			 */
			@Override
			public boolean onMarkerClick(Marker marker) {

				for (int i = 0; i < this.poiResult.getAllPoi().size(); i++) {
					if (marker == marks[i]) {
						marks[0].setIcon(BitmapDescriptorFactory.fromBitmap(setNumToIcon(1)));
						marks[i].setIcon(BitmapDescriptorFactory.fromBitmap(setNewNumToIcon(i + 1)));
						PoiInfo info = this.poiResult.getAllPoi().get(i);
						poiSearch.searchPoiDetail((new PoiDetailSearchOption())
								.poiUid(info.uid));
					} else {
						if (marks[i] != null)
							marks[i].setIcon(BitmapDescriptorFactory.fromBitmap(setNumToIcon(i + 1)));
					}

				}
				// Returning true consumes the click.
				return true;

			}

			/**
			 * Markers are added directly in setData rather than through this list.
			 */
			@Override
			public List<OverlayOptions> getOverlayOptions() {
				return null;
			}
		};
	};

	/**
	 * Shared by MyPoiOverlay.setData and onMarkerClick, and replaced on each successful search.
	 */
	Marker[] marks;
	OverlayOptions overlayOptions_marker;
	OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if (result != null) {
				if (result.error != ERRORNO.NO_ERROR) {
				}
			}
			// Only logs the address of each place in a reverse result.
			if (result.getPoiList() != null && !result.getPoiList().isEmpty()) {
				for (int i = 0; i < result.getPoiList().size(); i++) {
					Log.e("TAG", "result====" + result.getPoiList().get(i).address);

				}
			}
		}

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {

			if (result != null) {
				if (result.error != ERRORNO.NO_ERROR) {
					MyToast.longToast(context, "\u767e\u5ea6\u5730\u56fe\u5730\u7406\u7f16\u7801\u89e3\u6790\u51fa\u9519!");
				} else {
					// A successful geocode clears every overlay, including search markers, before
					// any location is applied.
					mBaiduMap.clear();
					if (result.getLocation() != null
							&& !"".equals(result.getLocation())) {
						// Only when isSearch is set does the geocoded point become
						// Latitude/Longitude and the location client restart with isSearchLoc on.
						if (isSearch) {
							isSearchLoc = true;

							mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
									MyLocationConfiguration.LocationMode.NORMAL, true,
									gcoding_bitmap));
							Latitude = result.getLocation().latitude;
							Longitude = result.getLocation().longitude;
							mLocClient.setLocOption(option);
							mLocClient.start();

						}
					}

				}
			} else {
				MyToast.longToast(context, "\u767e\u5ea6\u5730\u56fe\u5730\u7406\u7f16\u7801\u89e3\u6790\u51fa\u9519!");
			}

		}

	};
	OnMapStatusChangeListener mapStatusChangeListener = new OnMapStatusChangeListener() {

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus status) {
		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {
		}
	};

	private GeoCoder mSearch;

	/**
	 * Receives location updates; on the first fix after a request it centers the map and searches nearby.
	 */
	public class MyLocationListenner implements BDLocationListener {
		private LatLng searchArea;

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Each fix first updates the fields and the location dot. direction is fixed at 100
			// rather than taken from the fix.
			if (location != null && mMapView != null) {
				Latitude = location.getLatitude();
				Longitude = location.getLongitude();

				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius()).direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);
				if (isSearchLoc) {
					Log.e("TAG","location.getLatitude()====="+location.getLatitude()+"location.getLongitude()===="+location.getLongitude()+"location.getStreet()=="+location.getStreet());
					city = location.getCity();
					stNode = location.getStreet();
					// Cleared before the search is issued, so fixes arriving every second do not
					// repeat it.
					isSearchLoc = false;
					currentPosition = new LatLng(Latitude, Longitude);
					MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
							.newLatLng(currentPosition);
					mBaiduMap.animateMapStatus(mapStatusUpdate);
					mark(currentPosition.latitude, currentPosition.longitude,
							location.getAddrStr());

					// Search for the title keyword in a small box around the current position
					PoiBoundSearchOption boundSearchOption = new PoiBoundSearchOption();
					// The box spans 0.01 degrees of latitude and 0.012 of longitude each way. A
					// fix at 31.20, 121.50 gives a south-west corner of 31.19, 121.488 and a
					// north-east corner of 31.21, 121.512.
					LatLng southwest = new LatLng(location.getLatitude() - 0.01,
							location.getLongitude() - 0.012);
					LatLng northeast = new LatLng(location.getLatitude() + 0.01,
							location.getLongitude() + 0.012);
					LatLngBounds bounds = new LatLngBounds.Builder().include(southwest)
							.include(northeast).build();
					boundSearchOption.bound(bounds);
					boundSearchOption.keyword(getIntent().getStringExtra("title"));
					poiSearch.searchInBound(boundSearchOption);
					LatLng ll = new LatLng(location.getLatitude(),location.getLongitude());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
				} else {
					// Later fixes only update the location dot. A pending isSearch pans once to
					// searchLatitude/searchLongitude and then clears itself.
					if (isSearch) {
						searchArea = new LatLng(searchLatitude, searchLongitude);
						MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
								.newLatLng(searchArea);
						mBaiduMap.animateMapStatus(mapStatusUpdate);
						isSearch = false;
					}

				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the location client, listener and map view; the place search and geocoder are
		// destroyed separately.
		MapReleaseUtil.release(mLocClient, myListener, mMapView);
		poiSearch.destroy();
		mSearch.destroy();
	}
}
