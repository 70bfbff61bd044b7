/* Stand-in for the Baidu search SDK's PoiSearch (a server, rebuilt small): answers from the
 * stand-in PlaceList. A place matches a keyword when its name or kind contains the keyword, or the
 * keyword contains its kind ("附近加油站" finds 加油站). Answers come in pages of 10; an empty page is
 * RESULT_NOT_FOUND. Like the real service it answers later: the result is posted to the main looper
 * and goes to the listener set at that time; destroy() drops the listener, so nothing more is delivered. */
package com.baidu.mapapi.search.poi;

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

public class PoiSearch {
	private static final int PAGE_CAPACITY = 10;
	// searchNearby has no radius option here, so it uses the service's own radius.
	private static final double NEARBY_RADIUS = 5000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInBound(PoiBoundSearchOption option) {
		List<PlaceList.Place> found = new ArrayList<PlaceList.Place>();
		for (PlaceList.Place p : PlaceList.PLACES) {
			if (matches(p, option.keyword) && option.bound.contains(p.location)) {
				found.add(p);
			}
		}
		deliver(page(found, 0));
		return true;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		final LatLng centre = option.location;
		List<PlaceList.Place> found = new ArrayList<PlaceList.Place>();
		for (PlaceList.Place p : PlaceList.PLACES) {
			if (matches(p, option.keyword) && PlaceList.distance(centre, p.location) <= NEARBY_RADIUS) {
				found.add(p);
			}
		}
		Collections.sort(found, new Comparator<PlaceList.Place>() {
			@Override
			public int compare(PlaceList.Place a, PlaceList.Place b) {
				return Double.compare(PlaceList.distance(centre, a.location),
						PlaceList.distance(centre, b.location));
			}
		});
		deliver(page(found, option.pageNum));
		return true;
	}

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		PoiDetailResult detail = null;
		for (PlaceList.Place p : PlaceList.PLACES) {
			if (p.uid.equals(option.poiUid)) {
				detail = new PoiDetailResult(p.name, p.address, p.location);
			}
		}
		if (detail == null) {
			detail = new PoiDetailResult(null, null, null);
			detail.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		final PoiDetailResult result = detail;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiDetailResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static boolean matches(PlaceList.Place p, String keyword) {
		if (keyword == null || keyword.length() == 0) {
			return false;
		}
		return p.name.contains(keyword) || p.kind.contains(keyword) || keyword.contains(p.kind);
	}

	private static PoiResult page(List<PlaceList.Place> found, int pageNum) {
		int totalPages = (found.size() + PAGE_CAPACITY - 1) / PAGE_CAPACITY;
		int from = pageNum * PAGE_CAPACITY;
		if (pageNum < 0 || from >= found.size()) {
			PoiResult notFound = new PoiResult(null, totalPages, found.size());
			notFound.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			return notFound;
		}
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		for (PlaceList.Place p : found.subList(from, Math.min(found.size(), from + PAGE_CAPACITY))) {
			pois.add(p.toPoiInfo());
		}
		return new PoiResult(pois, totalPages, found.size());
	}

	private void deliver(final PoiResult result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
	}
}
