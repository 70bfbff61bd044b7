/* Stand-in for the overlay helper that ships as sample source with the Baidu map SDK (OverlayManager):
 * adds a group of overlays to a BaiduMap, removes them again and centres the map on them. Written here
 * over the stand-in map; it handles marker clicks only (no polyline clicks). */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	BaiduMap mBaiduMap;
	final List<Overlay> mOverlayList = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	/** The overlays this manager puts on the map. */
	public abstract List<OverlayOptions> getOverlayOptions();

	/** Puts the overlays on the map, replacing those this manager added before. */
	public final void addToMap() {
		removeFromMap();
		List<OverlayOptions> options = getOverlayOptions();
		if (options != null) {
			for (OverlayOptions option : options) {
				mOverlayList.add(mBaiduMap.addOverlay(option));
			}
		}
	}

	public final void removeFromMap() {
		for (Overlay overlay : mOverlayList) {
			overlay.remove();
		}
		mOverlayList.clear();
	}

	/** Centres the map on the markers this manager added (a drawn map would also fit the zoom to them). */
	public void zoomToSpan() {
		double latitude = 0;
		double longitude = 0;
		int count = 0;
		for (Overlay overlay : mOverlayList) {
			if (overlay instanceof Marker) {
				LatLng position = ((Marker) overlay).getPosition();
				latitude += position.latitude;
				longitude += position.longitude;
				count++;
			}
		}
		if (count > 0) {
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude / count,
					longitude / count)));
		}
	}
}
