/*
 * Lets the user tap a point of interest on a Baidu map, runs a reverse geocode on its position,
 * and returns an address string to the calling activity. initView wires the map and geocoder, a
 * POI tap starts the search, and the listener's reverse-geocode callback builds the address and
 * finishes the activity. The name field carries the tapped POI's name from the click to the
 * callback, so a result is only meaningful after a tap has set it.
 */
package com.pelvetro.shippers.ui.map;

import android.content.Intent;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.BaseActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 点击地图上的兴趣点后反向检索地址，并把地址返回给调用方
 */
public class AddressActivity extends BaseActivity {

    /**
     * Map view from the layout; its map object receives the click listener.
     */
    private MapView mMapView;
    //百度地图对象
    private BaiduMap mBaiduMap;
    //地址检索对象
    private GeoCoder mSearch;
    /**
     * Name of the last tapped POI; a second tap before a result arrives overwrites it, so the
     * address uses the latest name.
     */
    private String name;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cargos_map);
        mMapView = (MapView) findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();
        //初始化地址检索对象
        mSearch = GeoCoder.newInstance();
        // The listener field is initialized at construction, so it is non-null here and receives
        // every result from this geocoder.
        mSearch.setOnGetGeoCodeResultListener(listener);

        /**
         * 点击地图时候触发的事件
         */
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Drops every backslash from the POI name, e.g. "A\B" becomes "AB".
                name = mapPoi.getName().replace("\\", "");
                LatLng point = new LatLng(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude);
                // Asynchronous; the address arrives later in onGetReverseGeoCodeResult.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));

                return false;
            }
        });

    }


    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult == null) {
                return;
            } else if (geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Null or failed results are ignored, leaving the map open so the user can tap again.
            if (null != result && result.error == SearchResult.ERRORNO.NO_ERROR) {

                if (result.getAddressDetail().province == null) {

                } else {
                    //直辖市的地址不拼接城市名
                    if ("\u5317\u4eac\u5e02".equals(result.getAddressDetail().province) || "\u4e0a\u6d77\u5e02".equals(result.getAddressDetail().province) || "\u5929\u6d25\u5e02".equals(result.getAddressDetail().province)
                            || "\u91cd\u5e86\u5e02".equals(result.getAddressDetail().province) || "\u5317\u4eac".equals(result.getAddressDetail().province) || "\u4e0a\u6d77".equals(result.getAddressDetail().province)
                            || "\u5929\u6d25".equals(result.getAddressDetail().province) || "\u91cd\u5e86".equals(result.getAddressDetail().province)) {
                        Intent intent = new Intent();
                        // Pieces are joined with no separators: province P, district D and name N
                        // give "PDN".
                        intent.putExtra("address", result.getAddressDetail().province + result.getAddressDetail().district + name);
                        // Delivers result code 200 with the "address" extra; finish then closes
                        // the screen.
                        setResult(200, intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        // Other provinces also include the city, so P, C, D and N give "PCDN".
                        intent.putExtra("address", result.getAddressDetail().province + result.getAddressDetail().city + result.getAddressDetail().district + name);
                        setResult(200, intent);
                        finish();
                    }
                }
            }
        }
    };
}
