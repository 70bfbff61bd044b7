/*
 * Stand-in for the app's backend server (not available): reads its seed file, seed.json, which
 * holds what the other side has put on the server before the app starts: the latest app version
 * and the carriers' vehicles on offer.
 *
 * {"version": {"edition": 1, "editionName": "1.0", "apkSize": "5.6M",
 *              "goodsUrl": "download/shippers.apk", "carUrl": "download/carriers.apk", "apkName": "shippers.apk"},
 *  "vehicles": [ {"rdiId": 901, "dtiId": 801, "carrier": "…", "carrierPhone": "…", "nature": "个人",
 *                 "driverName": "…", "auditStatus": "已认证", "plate": "京A…", "type": "厢车" (one of the 37 types),
 *                 "length": 9.6, "width": 2.3, "height": 2.5 (m), "tonnage": 15000 (kg), "loadWeight": 12 (t),
 *                 "loadCubage": 40 (m³, optional), "from": {"province","city","area","address"}, "to": {…},
 *                 "departInDays": 1, "departTime": "08:00", "publishedHoursAgo": 3, "price": 3800,
 *                 "lat": 39.86, "lng": 116.51, "cargoType": 1 (0..20 or 100), "deliveryService": 1,
 *                 "receiveService": 0, "remark": "…"} ]}
 * Download URLs that do not start with "http" are taken relative to the server's base URL.
 */
package com.pelvetro.shippers.stubserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Seed {

	private Seed() {
	}

	static void load(Store store, File file) {
		JsonObject root;
		try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			root = JsonParser.parseReader(in).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the seed file " + file.getAbsolutePath(), e);
		}
		store.version = root.getAsJsonObject("version");
		for (JsonElement e : root.getAsJsonArray("vehicles")) {
			Store.Vehicle v = vehicle(e.getAsJsonObject(), store);
			store.vehicles.put(v.rdiId, v);
		}
	}

	/** One vehicle on offer, in the seed file's format. */
	static Store.Vehicle vehicle(JsonObject o, Store store) {
		Store.Vehicle v = new Store.Vehicle();
		v.rdiId = o.has("rdiId") ? o.get("rdiId").getAsLong() : store.nextId();
		v.dtiId = o.has("dtiId") ? o.get("dtiId").getAsLong() : store.nextId();
		v.carrier = text(o, "carrier");
		v.carrierPhone = text(o, "carrierPhone");
		v.nature = o.has("nature") ? text(o, "nature") : "个人";
		v.driverName = o.has("driverName") ? text(o, "driverName") : v.carrier;
		v.auditStatus = o.has("auditStatus") ? text(o, "auditStatus") : "已认证";
		v.plate = text(o, "plate");
		v.type = text(o, "type");
		if (!Arrays.asList(BackendServer.VEHICLE_TYPES).contains(v.type)) {
			throw new IllegalArgumentException("unknown vehicle type " + v.type);
		}
		v.photo = text(o, "photo");
		v.remark = text(o, "remark");
		v.length = o.get("length").getAsDouble();
		v.width = o.get("width").getAsDouble();
		v.height = o.get("height").getAsDouble();
		v.tonnage = o.get("tonnage").getAsDouble();
		v.loadWeight = o.get("loadWeight").getAsDouble();
		v.loadCubage = o.has("loadCubage") ? o.get("loadCubage").getAsDouble() : null;
		JsonObject from = o.getAsJsonObject("from");
		v.fromProvince = text(from, "province");
		v.fromCity = text(from, "city");
		v.fromArea = text(from, "area");
		v.fromAddress = text(from, "address");
		JsonObject to = o.getAsJsonObject("to");
		v.toProvince = text(to, "province");
		v.toCity = text(to, "city");
		v.toArea = text(to, "area");
		v.toAddress = text(to, "address");
		String time = o.has("departTime") ? text(o, "departTime") : "08:00";
		v.departTime = LocalDate.now().plusDays(o.get("departInDays").getAsLong()) + " " + time + ":00";
		long hours = o.has("publishedHoursAgo") ? o.get("publishedHoursAgo").getAsLong() : 0;
		v.publishTime = LocalDateTime.now().minusHours(hours).format(Store.TIME);
		v.price = o.get("price").getAsDouble();
		v.lat = o.get("lat").getAsDouble();
		v.lng = o.get("lng").getAsDouble();
		v.cargoType = o.has("cargoType") ? o.get("cargoType").getAsInt() : 0;
		v.deliveryService = o.has("deliveryService") ? o.get("deliveryService").getAsInt() : 0;
		v.receiveService = o.has("receiveService") ? o.get("receiveService").getAsInt() : 0;
		return v;
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
