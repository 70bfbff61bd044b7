package com.pelvetro.shippers.ui.vehicle;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.pelvetro.shippers.R;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user sees and taps on the map stand-in, which draws nothing: its markers, a tap on one
 * (delivered to the listener the screen set, as the map would), and the info window shown.
 */
public final class MapTaps {

	private MapTaps() {
	}

	public static BaiduMap map(Activity activity) {
		// Every screen passed in must have bmapView in its layout, or this throws
		// NullPointerException.
		return ((MapView) activity.findViewById(R.id.bmapView)).getMap();
	}

	public static List<Marker> markers(Activity activity) {
		List<Marker> markers = new ArrayList<Marker>();
		// This reads the map's private "overlays" field by name, and non-marker overlays are
		// skipped. It returns a new list, so callers can hold it while the map changes.
		for (Overlay overlay : ReflectionHelpers.<List<Overlay>>getField(map(activity), "overlays")) {
			if (overlay instanceof Marker) {
				markers.add((Marker) overlay);
			}
		}
		return markers;
	}

	public static void tap(Activity activity, Marker marker) {
		// The screen's own listener is called directly. It throws NullPointerException when the
		// screen set none.
		ReflectionHelpers.<BaiduMap.OnMarkerClickListener>getField(map(activity), "markerClickListener").onMarkerClick(marker);
	}

	/** The view of the info window shown, or null when none is. */
	public static View infoWindow(Activity activity) {
		InfoWindow window = ReflectionHelpers.getField(map(activity), "infoWindow");
		// The shown view is held in the window's bitmap descriptor.
		return window == null ? null : ReflectionHelpers.<View>getField(ReflectionHelpers.getField(window, "bitmapDescriptor"), "view");
	}

	public static void tapInfoWindow(Activity activity) {
		InfoWindow window = ReflectionHelpers.getField(map(activity), "infoWindow");
		// Unlike infoWindow, there is no check for a missing window, so call this only after a tap
		// has opened one.
		ReflectionHelpers.<InfoWindow.OnInfoWindowClickListener>getField(window, "listener").onInfoWindowClick();
	}
}
