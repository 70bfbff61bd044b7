/* Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address of a point and the places near it. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
	private AddressComponent addressDetail;
	private String address;
	private String businessCircle;
	private List<PoiInfo> poiList;

	ReverseGeoCodeResult(AddressComponent addressDetail, String address, String businessCircle,
			List<PoiInfo> poiList) {
		this.addressDetail = addressDetail;
		this.address = address;
		this.businessCircle = businessCircle;
		this.poiList = poiList;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public String getAddress() {
		return address;
	}

	public String getBusinessCircle() {
		return businessCircle;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}

	/**
	 * This stub has only province, city and district; the Baidu SDK's AddressComponent also has
	 * street and streetNumber.
	 */
	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
	}
}
