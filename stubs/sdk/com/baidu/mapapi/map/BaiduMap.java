/* Stand-in for the Baidu map SDK's BaiduMap (a renderer, not rebuilt): keeps what the app sets
 * (overlays, map status, listeners, my-location data, info window, traffic flag) and draws nothing.
 * Since nothing is drawn or touched, no gesture or animation happens, so the click and status-change
 * listeners are kept but never called by the map itself. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	// The SDK's zoom range.
	private static final float MIN_ZOOM = 3f;
	private static final float MAX_ZOOM = 21f;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final UiSettings uiSettings = new UiSettings();
	// Like the SDK, a new map starts over Beijing at zoom 12.
	private MapStatus mapStatus = new MapStatus(12f, new LatLng(39.915, 116.404));
	private OnMapClickListener mapClickListener;
	private OnMapStatusChangeListener mapStatusChangeListener;
	private OnMarkerClickListener markerClickListener;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MyLocationConfiguration myLocationConfiguration;
	private boolean trafficEnabled;
	private InfoWindow infoWindow;

	BaiduMap() {
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		mapStatusChangeListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	// The SDK spells it this way.
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void setMapStatus(MapStatusUpdate update) {
		apply(update);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		// Nothing is drawn, so the animation ends at once.
		apply(update);
	}

	private void apply(MapStatusUpdate update) {
		LatLng target = update.target != null ? update.target : mapStatus.target;
		float zoom = update.zoom != null ? update.zoom : mapStatus.zoom;
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		mapStatus = new MapStatus(zoom, target);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}

	/** Removes every overlay and the info window, as the SDK does. */
	public void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
		infoWindow = null;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}
}
