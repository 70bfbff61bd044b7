/* Stand-in for the Baidu search SDK's SuggestionSearch (a server, rebuilt small): completes a keyword
 * from the stand-in PlaceList's place, district and city names that start with or contain it, at most
 * 10, those starting with it first and, among equals, those in the option's city first; none is
 * RESULT_NOT_FOUND with a null list. City entries have an empty district. Like the real service it
 * answers later: the result is posted to the main looper and goes to the listener set at that time;
 * destroy() drops the listener. */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SuggestionSearch {
	private static final int MAX_SUGGESTIONS = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetSuggestionResultListener listener;

	private SuggestionSearch() {
	}

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(SuggestionSearchOption option) {
		final String keyword = option.keyword == null ? "" : option.keyword;
		final String city = option.city == null ? "" : option.city;
		List<SuggestionResult.SuggestionInfo> found = new ArrayList<SuggestionResult.SuggestionInfo>();
		if (keyword.length() > 0) {
			for (PlaceList.Place p : PlaceList.PLACES) {
				if (p.name.contains(keyword)) {
					found.add(info(p.name, p.district.city.name, p.district.name));
				}
			}
			for (PlaceList.District d : PlaceList.DISTRICTS) {
				if (d.name.contains(keyword)) {
					found.add(info(d.name, d.city.name, d.name));
				}
			}
			for (PlaceList.City c : PlaceList.CITIES) {
				if (c.name.contains(keyword)) {
					found.add(info(c.name, c.name, ""));
				}
			}
		}
		// A stable sort: prefix matches first, then those in the option's city.
		Collections.sort(found, new Comparator<SuggestionResult.SuggestionInfo>() {
			@Override
			public int compare(SuggestionResult.SuggestionInfo a, SuggestionResult.SuggestionInfo b) {
				int byPrefix = rank(!a.key.startsWith(keyword)) - rank(!b.key.startsWith(keyword));
				if (byPrefix != 0) {
					return byPrefix;
				}
				return rank(!a.city.equals(city)) - rank(!b.city.equals(city));
			}
		});
		final SuggestionResult result;
		if (found.isEmpty()) {
			result = new SuggestionResult(null);
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result = new SuggestionResult(new ArrayList<SuggestionResult.SuggestionInfo>(
					found.subList(0, Math.min(found.size(), MAX_SUGGESTIONS))));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetSuggestionResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static int rank(boolean later) {
		return later ? 1 : 0;
	}

	private static SuggestionResult.SuggestionInfo info(String key, String city, String district) {
		SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
		info.key = key;
		info.city = city;
		info.district = district;
		return info;
	}
}
