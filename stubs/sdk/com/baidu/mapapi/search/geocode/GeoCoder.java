/* Stand-in for the Baidu search SDK's GeoCoder (a server, rebuilt small): answers from the stand-in
 * PlaceList. Like the real service it answers later: the result is posted to the main looper and
 * goes to the listener set at that time (callers often set it after the request); destroy() drops it.
 * geocode: a place whose name or full address is in the address; else a district named in the
 * address; else a city named in the address, or the option's city; places and districts of the
 * option's city come first. reverseGeoCode: the nearest place (within 50 km) gives province, city,
 * district and address; the POI list holds the places within 2 km, nearest first. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {
	private static final double REVERSE_MAX_DISTANCE = 50000;
	private static final double REVERSE_POI_RADIUS = 2000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result = find(option.city == null ? "" : option.city,
				option.address == null ? "" : option.address);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = describe(option.location);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static boolean inCity(PlaceList.City city, String cityName) {
		return city.name.equals(cityName) || city.name.equals(cityName + "市");
	}

	private static GeoCodeResult find(String city, String address) {
		PlaceList.Place place = null;
		for (PlaceList.Place p : PlaceList.PLACES) {
			if (address.contains(p.name) || address.contains(p.address)) {
				if (place == null || (!inCity(place.district.city, city) && inCity(p.district.city, city))) {
					place = p;
				}
			}
		}
		if (place != null) {
			return new GeoCodeResult(place.location, place.address);
		}
		PlaceList.District district = null;
		for (PlaceList.District d : PlaceList.DISTRICTS) {
			if (address.contains(d.name)) {
				if (district == null || (!inCity(district.city, city) && inCity(d.city, city))) {
					district = d;
				}
			}
		}
		if (district != null) {
			return new GeoCodeResult(district.location, district.city.name + district.name);
		}
		for (PlaceList.City c : PlaceList.CITIES) {
			if (address.contains(c.name)) {
				return new GeoCodeResult(c.location, c.name);
			}
		}
		for (PlaceList.City c : PlaceList.CITIES) {
			if (inCity(c, city)) {
				return new GeoCodeResult(c.location, c.name);
			}
		}
		GeoCodeResult notFound = new GeoCodeResult(null, null);
		notFound.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		return notFound;
	}

	private static ReverseGeoCodeResult describe(final LatLng point) {
		List<PlaceList.Place> byDistance = new ArrayList<PlaceList.Place>(PlaceList.PLACES);
		Collections.sort(byDistance, new Comparator<PlaceList.Place>() {
			@Override
			public int compare(PlaceList.Place a, PlaceList.Place b) {
				return Double.compare(PlaceList.distance(point, a.location),
						PlaceList.distance(point, b.location));
			}
		});
		PlaceList.Place nearest = byDistance.get(0);
		if (PlaceList.distance(point, nearest.location) > REVERSE_MAX_DISTANCE) {
			ReverseGeoCodeResult notFound = new ReverseGeoCodeResult(null, null, null, null);
			notFound.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			return notFound;
		}
		ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
		detail.province = nearest.district.city.province;
		detail.city = nearest.district.city.name;
		detail.district = nearest.district.name;
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		for (PlaceList.Place p : byDistance) {
			if (PlaceList.distance(point, p.location) <= REVERSE_POI_RADIUS) {
				pois.add(p.toPoiInfo());
			}
		}
		// The place list has no business circles.
		return new ReverseGeoCodeResult(detail, nearest.address, "", pois);
	}
}
