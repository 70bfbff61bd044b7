/* Stand-in for the overlay helper that ships as sample source with the Baidu map SDK (PoiOverlay):
 * marks up to 10 places of a PoiResult on the map; a click on one of its markers calls
 * onPoiClick with the place's index in the result. */
package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {
	private static final int MAX_POI_SIZE = 10;

	private PoiResult mPoiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(PoiResult poiResult) {
		mPoiResult = poiResult;
	}

	public PoiResult getPoiResult() {
		return mPoiResult;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
			return null;
		}
		List<OverlayOptions> markers = new ArrayList<OverlayOptions>();
		for (int i = 0; i < mPoiResult.getAllPoi().size() && i < MAX_POI_SIZE; i++) {
			Bundle bundle = new Bundle();
			bundle.putInt("index", i);
			markers.add(new MarkerOptions().position(mPoiResult.getAllPoi().get(i).location)
					.title(mPoiResult.getAllPoi().get(i).name).extraInfo(bundle));
		}
		return markers;
	}

	/** Called with the index in the PoiResult of the clicked place; true if handled. */
	public boolean onPoiClick(int index) {
		return false;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		if (!mOverlayList.contains(marker) || marker.getExtraInfo() == null) {
			return false;
		}
		return onPoiClick(marker.getExtraInfo().getInt("index"));
	}
}
