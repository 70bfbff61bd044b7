/*
 * Stand-in for the app's backend server (not available): the data it keeps, all in memory.
 * Users, SMS codes, login sessions, images, certifications, cargo, bids, vehicles on offer,
 * intent orders, orders and messages. BackendServer computes every answer from these; the seed
 * file (Seed) and BackendServer's public methods put in what the other side does.
 */
package com.pelvetro.shippers.stubserver;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

class Store {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** An intent order waits this long for its answer (the app shows a 10-minute countdown). */
	static final long INTENT_WAIT_MS = 10 * 60 * 1000L;

	// intent order states
	static final int WAITING = 0, ACCEPTED = 1, REFUSED = 2, CANCELLED = 3;

	static class User {
		String phone;
		String password;
		String nickname;
		String avatarKey;
		int status;// 0 none, 1 pending, 2 certified, 3 rejected
		int accountType = 100001;// 100001 personal, 100002 enterprise
		String roleName = "货主";
		int mrStatus = 880001;// role open
	}

	static class Code {
		String code;
		String purpose;// "reg" or "pwd"
		long expires;
	}

	static class Image {
		String name;
		byte[] bytes;
		String type;
	}

	static class Cert {
		boolean enterprise;
		JsonObject data;// PersonalInfo or EnterpriseInfo as sent
		String aduitDesc;
	}

	static class Cargo {
		long id;
		String owner;
		int businessType;// 1 common, 2 auction
		int status;// 1 publishing, 2 off-shelf, 3 ordered
		String publishTime;
		String offTime;// when taken off shelf
		long auctionEnd;// millis; 0 = not set
		JsonObject info;// CargoInfo as sent by the app
	}

	static class Bid {
		long id;
		long rciId;
		String carrierName, driverName, mobilePhone, plate, vehicleType, vehicleSize;
		double price;
		String time;
		String state = "竞价中";
		Vehicle vehicle;// the vehicle on offer with that plate, or null
	}

	static class Vehicle {
		long rdiId, dtiId;
		String carrier, carrierPhone, nature, driverName, auditStatus, plate, type, photo, remark;
		double length, width, height, tonnage;// metres, kg
		double loadWeight;// tons
		Double loadCubage;// cubic metres, or null
		String fromProvince, fromCity, fromArea, fromAddress;
		String toProvince, toCity, toArea, toAddress;
		String departTime, publishTime;
		double price, lat, lng;
		int cargoType;// rdsType: 0..20 or 100
		int deliveryService, receiveService;
		boolean ordered;
	}

	static class Intent {
		long id;
		boolean toShipper;// true: a carrier asks the shipper; false: the shipper asks a vehicle owner
		long rciId, rdiId;
		String shipper;
		long created;
		int state = WAITING;
		Long orderId;

		boolean expired(long now) {
			return state == WAITING && now - created > INTENT_WAIT_MS;
		}
	}

	static class Order {
		long id;
		long rciId;
		Vehicle vehicle;
		Bid bid;
		String shipper;
		int type;// AppConstants.ORDER_TYPE_*: 1 auction, 2 common
		int status = 1;// AppConstants.ORDER_STATUS_*
		String created, okTime, pickupTime;
		double price;
	}

	static class Message {
		long id;
		String phone;
		int type, sub;
		String title, desc, businessCode, parameter, created;
	}

	final SecureRandom random = new SecureRandom();
	long codeLifetimeMs = 5 * 60 * 1000L;
	private long lastId = 1000;

	JsonObject version;
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Code> codes = new LinkedHashMap<>();
	final Map<String, String> sessions = new LinkedHashMap<>();// SID -> phone
	final Map<String, Image> images = new LinkedHashMap<>();
	final Map<String, Cert> certs = new LinkedHashMap<>();
	final Map<Long, Cargo> cargo = new LinkedHashMap<>();
	final Map<Long, Bid> bids = new LinkedHashMap<>();
	final Map<Long, Vehicle> vehicles = new LinkedHashMap<>();
	final Map<Long, Intent> intents = new LinkedHashMap<>();
	final Map<Long, Order> orders = new LinkedHashMap<>();
	final List<Message> messages = new ArrayList<>();

	long nextId() {
		return ++lastId;
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	String newSession(String phone) {
		String sid = hex(16);
		sessions.put(sid, phone);
		return sid;
	}

	void endSessions(String phone) {
		Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator();
		while (it.hasNext()) {
			if (it.next().getValue().equals(phone)) {
				it.remove();
			}
		}
	}

	String newCode(String phone, String purpose) {
		Code c = new Code();
		c.code = String.format("%06d", random.nextInt(1000000));
		c.purpose = purpose;
		c.expires = System.currentTimeMillis() + codeLifetimeMs;
		codes.put(phone, c);
		return c.code;
	}

	/** Checks a typed code; uses it up when right. Returns an error text, or null when right. */
	String useCode(String phone, String purpose, String typed) {
		Code c = codes.get(phone);
		if (c == null || !c.purpose.equals(purpose)) {
			return "请先获取验证码";
		}
		if (System.currentTimeMillis() > c.expires) {
			codes.remove(phone);
			return "验证码已过期，请重新获取";
		}
		if (typed == null || !c.code.equals(typed.trim())) {
			return "验证码错误";
		}
		codes.remove(phone);
		return null;
	}

	List<Bid> bidsOf(long rciId) {
		List<Bid> r = new ArrayList<>();
		for (Bid b : bids.values()) {
			if (b.rciId == rciId) {
				r.add(b);
			}
		}
		return r;
	}

	void message(String phone, int type, int sub, String title, String desc, String businessCode, String parameter) {
		Message m = new Message();
		m.id = nextId();
		m.phone = phone;
		m.type = type;
		m.sub = sub;
		m.title = title;
		m.desc = desc;
		m.businessCode = businessCode;
		m.parameter = parameter;
		m.created = now();
		messages.add(m);
	}

	/** Makes a current order for a cargo: the cargo and the vehicle are taken, other waiting intent orders on them end. */
	Order makeOrder(Cargo c, Vehicle v, Bid b, int type, double price) {
		Order o = new Order();
		o.id = nextId();
		o.rciId = c.id;
		o.vehicle = v;
		o.bid = b;
		o.shipper = c.owner;
		o.type = type;
		o.created = now();
		o.okTime = o.created;
		o.price = price;
		orders.put(o.id, o);
		c.status = 3;
		if (v != null) {
			v.ordered = true;
		}
		for (Intent i : intents.values()) {
			if (i.state == WAITING && (i.rciId == c.id || (v != null && i.rdiId == v.rdiId))) {
				i.state = CANCELLED;
			}
		}
		return o;
	}

	/** An order that ends without delivery gives its cargo and vehicle back. */
	void release(Order o) {
		Cargo c = cargo.get(o.rciId);
		if (c != null && c.status == 3) {
			c.status = 1;
		}
		if (o.vehicle != null) {
			o.vehicle.ordered = false;
		}
	}
}
