/* Stand-in for the Baidu map SDK's MapPoi: a point of interest the user taps on the drawn map. This map draws nothing, so none is ever made by the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
	private String name;
	private LatLng position;

	public String getName() {
		return name;
	}

	public LatLng getPosition() {
		return position;
	}
}
