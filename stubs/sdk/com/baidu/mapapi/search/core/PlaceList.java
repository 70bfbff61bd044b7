/* Place list of the stand-in Baidu search service (geocoder, suggestion and POI search answer from
 * it instead of Baidu's servers): the cities the app's area picker offers, a few with some
 * districts, and places with coordinates (bd09ll, approximate), addresses, phone numbers and a
 * kind. The places and phone numbers are made up for this stand-in. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceList {

	public static final class City {
		public final String name;
		public final String province;
		public final LatLng location;

		City(String name, String province, double lat, double lng) {
			this.name = name;
			this.province = province;
			this.location = new LatLng(lat, lng);
		}
	}

	public static final class District {
		public final String name;
		public final City city;
		public final LatLng location;

		District(String name, City city, double lat, double lng) {
			this.name = name;
			this.city = city;
			this.location = new LatLng(lat, lng);
		}
	}

	public static final class Place {
		public final String uid;
		public final String name;
		/** 加油站, 停车场, 服务区, 餐厅 or 酒店. */
		public final String kind;
		public final String address;
		public final String phone;
		public final District district;
		public final LatLng location;

		Place(String uid, String name, String kind, String address, String phone,
				District district, double lat, double lng) {
			this.uid = uid;
			this.name = name;
			this.kind = kind;
			this.address = address;
			this.phone = phone;
			this.district = district;
			this.location = new LatLng(lat, lng);
		}

		public PoiInfo toPoiInfo() {
			PoiInfo info = new PoiInfo();
			info.uid = uid;
			info.name = name;
			info.address = address;
			info.phoneNum = phone;
			info.location = location;
			return info;
		}
	}

	public static final List<City> CITIES;
	public static final List<District> DISTRICTS;
	public static final List<Place> PLACES;

	static {
		List<City> cities = new ArrayList<City>();
		List<District> districts = new ArrayList<District>();
		List<Place> places = new ArrayList<Place>();

		City beijing = new City("北京市", "北京市", 39.915, 116.404);
		City shanghai = new City("上海市", "上海市", 31.2304, 121.4737);
		City guangzhou = new City("广州市", "广东省", 23.1291, 113.2644);
		City tianjin = new City("天津市", "天津市", 39.0842, 117.2010);
		cities.add(beijing);
		cities.add(shanghai);
		cities.add(guangzhou);
		cities.add(tianjin);
		// The other cities the area picker offers (res/raw/china_city_name.txt), without districts or places.
		cities.add(new City("深圳市", "广东省", 22.5431, 114.0579));
		cities.add(new City("佛山市", "广东省", 23.0215, 113.1214));
		cities.add(new City("南京市", "江苏省", 32.0603, 118.7969));
		cities.add(new City("苏州市", "江苏省", 31.2990, 120.5853));
		cities.add(new City("无锡市", "江苏省", 31.4912, 120.3119));
		cities.add(new City("石家庄市", "河北省", 38.0428, 114.5149));
		cities.add(new City("唐山市", "河北省", 39.6305, 118.1802));
		cities.add(new City("保定市", "河北省", 38.8739, 115.4646));

		District dongcheng = new District("东城区", beijing, 39.9288, 116.4161);
		District xicheng = new District("西城区", beijing, 39.9123, 116.3660);
		District chaoyang = new District("朝阳区", beijing, 39.9215, 116.4435);
		District haidian = new District("海淀区", beijing, 39.9593, 116.2981);
		District huangpu = new District("黄浦区", shanghai, 31.2317, 121.4846);
		District pudong = new District("浦东新区", shanghai, 31.2215, 121.5447);
		District tianhe = new District("天河区", guangzhou, 23.1246, 113.3612);
		District yuexiu = new District("越秀区", guangzhou, 23.1290, 113.2668);
		District heping = new District("和平区", tianjin, 39.1172, 117.2147);
		District binhai = new District("滨海新区", tianjin, 39.0032, 117.7107);
		districts.add(dongcheng);
		districts.add(xicheng);
		districts.add(chaoyang);
		districts.add(haidian);
		districts.add(huangpu);
		districts.add(pudong);
		districts.add(tianhe);
		districts.add(yuexiu);
		districts.add(heping);
		districts.add(binhai);

		// Around 39.915,116.404 (the example fix), inside the ±0.01° × ±0.012° box the map screens search.
		places.add(new Place("p01", "东长安街加油站", "加油站", "北京市东城区东长安街18号", "010-65120001", dongcheng, 39.9100, 116.4100));
		places.add(new Place("p02", "王府井停车场", "停车场", "北京市东城区王府井大街88号", "010-65120002", dongcheng, 39.9160, 116.4110));
		places.add(new Place("p03", "前门餐厅", "餐厅", "北京市东城区前门大街36号", "010-65120003", dongcheng, 39.9080, 116.3985));
		places.add(new Place("p04", "长安酒店", "酒店", "北京市东城区建国门内大街5号", "010-65120004", dongcheng, 39.9085, 116.4150));
		places.add(new Place("p05", "崇文门加油站", "加油站", "北京市东城区崇文门内大街8号", "010-65120005", dongcheng, 39.9065, 116.4120));
		// Elsewhere in Beijing.
		places.add(new Place("p06", "西单加油站", "加油站", "北京市西城区西单北大街120号", "010-66010006", xicheng, 39.9130, 116.3740));
		places.add(new Place("p07", "西单停车场", "停车场", "北京市西城区西单北大街99号", "010-66010007", xicheng, 39.9110, 116.3760));
		places.add(new Place("p08", "国贸加油站", "加油站", "北京市朝阳区建国路66号", "010-85000008", chaoyang, 39.9080, 116.4600));
		places.add(new Place("p09", "朝阳货运停车场", "停车场", "北京市朝阳区东四环中路50号", "010-85000009", chaoyang, 39.9050, 116.4880));
		places.add(new Place("p10", "中关村加油站", "加油站", "北京市海淀区中关村大街15号", "010-62500010", haidian, 39.9830, 116.3160));
		places.add(new Place("p11", "西北旺服务区", "服务区", "北京市海淀区京新高速西北旺段", "010-62500011", haidian, 40.0450, 116.2600));
		// Shanghai.
		places.add(new Place("p12", "南京东路加油站", "加油站", "上海市黄浦区南京东路300号", "021-63500012", huangpu, 31.2380, 121.4800));
		places.add(new Place("p13", "外滩酒店", "酒店", "上海市黄浦区中山东一路20号", "021-63500013", huangpu, 31.2400, 121.4900));
		places.add(new Place("p14", "陆家嘴餐厅", "餐厅", "上海市浦东新区陆家嘴环路100号", "021-58800014", pudong, 31.2380, 121.5000));
		places.add(new Place("p15", "浦东物流停车场", "停车场", "上海市浦东新区张杨路500号", "021-58800015", pudong, 31.2280, 121.5250));
		// Guangzhou.
		places.add(new Place("p16", "天河路加油站", "加油站", "广州市天河区天河路200号", "020-38800016", tianhe, 23.1330, 113.3260));
		places.add(new Place("p17", "越秀停车场", "停车场", "广州市越秀区中山五路10号", "020-83300017", yuexiu, 23.1280, 113.2700));
		places.add(new Place("p18", "越秀餐厅", "餐厅", "广州市越秀区北京路50号", "020-83300018", yuexiu, 23.1250, 113.2690));
		// Tianjin.
		places.add(new Place("p19", "和平路加油站", "加油站", "天津市和平区和平路80号", "022-27300019", heping, 39.1230, 117.2000));
		places.add(new Place("p20", "滨江道酒店", "酒店", "天津市和平区滨江道60号", "022-27300020", heping, 39.1200, 117.2050));
		places.add(new Place("p21", "京津高速服务区", "服务区", "天津市滨海新区京津高速塘沽段", "022-25300021", binhai, 39.0600, 117.6500));

		CITIES = Collections.unmodifiableList(cities);
		DISTRICTS = Collections.unmodifiableList(districts);
		PLACES = Collections.unmodifiableList(places);
	}

	private PlaceList() {
	}

	/** Great-circle distance in metres. */
	public static double distance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude);
		double lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
	}
}
