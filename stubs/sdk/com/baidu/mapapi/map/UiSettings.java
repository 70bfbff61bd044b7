/* Stand-in for the Baidu map SDK's UiSettings (a renderer's gesture and compass switches): keeps the flags. */
package com.baidu.mapapi.map;

public class UiSettings {
	private boolean rotateGesturesEnabled = true;
	private boolean overlookingGesturesEnabled = true;
	private boolean compassEnabled = true;

	UiSettings() {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}
}
