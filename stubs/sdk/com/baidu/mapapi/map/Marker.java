/* Stand-in for the Baidu map SDK's Marker (a renderer's pin): keeps position, icon, title and extra info. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
	private final LatLng position;
	private BitmapDescriptor icon;
	private String title;
	private Bundle extraInfo;
	private final int zIndex;
	private final boolean draggable;

	Marker(LatLng position, BitmapDescriptor icon, String title, Bundle extraInfo, int zIndex,
			boolean draggable) {
		this.position = position;
		this.icon = icon;
		this.title = title;
		this.extraInfo = extraInfo;
		this.zIndex = zIndex;
		this.draggable = draggable;
	}

	public LatLng getPosition() {
		return position;
	}

	/**
	 * Only stores the icon, where the SDK's setIcon also redraws the pin on the map.
	 */
	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}
}
