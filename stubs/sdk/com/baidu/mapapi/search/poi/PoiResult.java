/* Stand-in for the Baidu search SDK's PoiResult: one page of places and the size of the whole answer. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
	private List<PoiInfo> allPoi;
	private int totalPageNum;
	private int totalPoiNum;

	PoiResult(List<PoiInfo> allPoi, int totalPageNum, int totalPoiNum) {
		this.allPoi = allPoi;
		this.totalPageNum = totalPageNum;
		this.totalPoiNum = totalPoiNum;
	}

	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}

	public int getTotalPoiNum() {
		return totalPoiNum;
	}
}
