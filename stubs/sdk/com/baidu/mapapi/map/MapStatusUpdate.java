/* Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre and/or zoom; a null part leaves that part of the map status as it is. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
	final LatLng target;
	final Float zoom;

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
