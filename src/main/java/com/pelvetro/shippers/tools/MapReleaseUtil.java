/*
 * Tears down Baidu location tracking, and optionally the map view, in one call. The three-argument
 * form runs the two-argument form first.
 */
package com.pelvetro.shippers.tools;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;

/**
 * 地图界面退出时的清理
 */
public class MapReleaseUtil {

	/** 注销定位监听并停止定位 */
	public static void release(LocationClient client, BDLocationListener listener) {
		// client must be non-null, since it is dereferenced here.
		client.unRegisterLocationListener(listener);
		client.stop();
	}

	/** 注销定位监听并停止定位, 销毁地图 */
	public static void release(LocationClient client, BDLocationListener listener, MapView mapView) {
		release(client, listener);
		mapView.onDestroy();
	}
}
