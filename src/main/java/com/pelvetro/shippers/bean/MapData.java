/*
 * Holds one map search result as four plain strings with no checks, so any field may be null or
 * empty; location keeps the coordinate as text, so a caller that needs numbers must parse it back
 * out.
 */
package com.pelvetro.shippers.bean;

/**
 * One POI row of the map search list.
 */
public class MapData {

	private String name;

	private String address;

	/**
	 * 电话
	 */
	private String telphone;

	/**
	 * 坐标, LatLng.toString() 的格式 "latitude: x, longitude: y"
	 */
	private String location;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	@Override
	public String toString() {
		// A null field is printed as the word null, since string concatenation converts it.
		return "MapData [name=" + name + ", address=" + address + ", telphone=" + telphone + ", location=" + location + "]";
	}
}
