/*
 * Computes the great-circle distance in metres between two latitude/longitude points given in
 * degrees, using the haversine formula on a sphere with the equatorial radius.
 */
package com.pelvetro.shippers.utils;

/**
 * 两个经纬度之间的距离
 */
public class CalculationOfDistance {

	/** 地球半径（米） */
	private static final double EARTH_RADIUS = 6378137.0;

	/**
	 * 两点间的球面距离（半正矢公式），单位米，四舍五入到整米。
	 */
	public static double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double dLat = radLat1 - radLat2;
		double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2);
		// Clamping sqrt(h) at 1 keeps asin defined when rounding pushes h slightly above 1 for
		// nearly opposite points.
		double distance = 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
		// Rounded to whole metres but still returned as a double; e.g. one degree of longitude on
		// the equator gives 6378137 × π/180 ≈ 111319 m.
		return Math.round(distance);
	}
}
