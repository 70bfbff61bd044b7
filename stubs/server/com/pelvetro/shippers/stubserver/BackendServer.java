/*
 * Stand-in for the app's backend server (not available): a small working replacement on a
 * loopback port. It serves the paths of UrlConstants and StaticFileURLHelper the way the app uses
 * them (form field reqJson = {headDto, bodyDto}; answers HTTP 200 with
 * {stateCode, success, stateMessage, retBodyDto}; login, register and reset set the cookie with
 * "Set-Cookie"), keeps everything in memory (Store) and computes every answer from it.
 * What the other side does (carriers' vehicles, bids and intent orders, an owner accepting,
 * a certification review, the latest app version, the SMS code sent) comes from the seed file
 * (Seed) and from the public methods below, which tests and the start call.
 */
package com.pelvetro.shippers.stubserver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

public class BackendServer extends NanoHTTPD {

	/** The app's 37 vehicle types; the position is the code it sends (truckType, dtsId). */
	static final String[] VEHICLE_TYPES = { "不限", "普通货车", "单桥车", "双桥车", "后八轮车", "三桥车", "四桥车", "前四后八",
			"前四后十", "平板车", "厢车", "厢式尾板车", "高栏车", "中拦车", "低栏车", "仓栏车", "半挂车", "全挂车", "加长挂车", "冷藏车",
			"保温车", "集装箱", "罐体专用车", "自卸车", "危险品车", "框架板车", "高低高板车", "高拉板车", "超低板车", "笼子车", "叶片车",
			"开顶厢车", "封闭车", "工程车", "城市配送车", "吊车", "铲车" };
	/** Goods types of the publish form; resId n is entry n-1. */
	static final String[] GOODS_TYPES = { "普货", "煤炭", "矿产", "散装货", "贵重货物", "集装箱货物", "日用品", "冷藏类", "冷冻类", "食品",
			"农副产品", "鲜活水产", "牲畜", "大件", "建材", "五金", "设备", "化工原料及制品", "危险品" };
	/** Cargo types a vehicle takes (rdsType 0..20; 100 is "其他"). */
	static final String[] RDS_TYPES = { "无", "普通货物", "煤炭", "矿产", "散装货", "贵重货物", "集装箱货物", "日用品", "冷藏类", "冷冻类",
			"食品", "农副产品", "鲜活水产", "牲畜", "大件", "建材", "五金", "设备", "化工原料及制品", "危险品", "其他" };
	/** AppConstants.ORDER_STATUS_* 1..8. */
	static final String[] ORDER_STATUS = { "", "接单中", "转运中", "已完成", "竞价超时", "转运超时", "货主已取消", "车主已取消", "已拒绝" };

	private static final String JSON = "application/json;charset=UTF-8";

	private final Store store = new Store();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

	/** Binds 127.0.0.1 on the given port (0: any free port) once started. Reads the seed file. */
	public BackendServer(int port) {
		super("127.0.0.1", port);
		Seed.load(store, new File(dir(), "seed.json"));
	}

	/** Folder holding seed.json and mobilehtml/: system property shippers.stubserver.dir, else stubs/server. */
	static File dir() {
		return new File(System.getProperty("shippers.stubserver.dir", "stubs/server"));
	}

	/** "http://127.0.0.1:<port>/" (after start()). */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getListeningPort() + "/";
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		BackendServer server = new BackendServer(port);
		server.start();
		System.out.println("Backend stand-in listening on " + server.getBaseUrl() + " (Ctrl-C stops it)");
		while (true) {
			Thread.sleep(60000L);
		}
	}

	/**
	 * Returning false turns off NanoHTTPD's gzip step, which by default compresses text and JSON
	 * replies for any client that sends Accept-Encoding gzip; here every answer goes out
	 * uncompressed at its fixed length, whatever the request's headers say.
	 */
	@Override
	protected boolean useGzipWhenAccepted(Response r) {
		return false;
	}

	// ------------------------------------------------------------------ the other side

	/** The code last sent by SMS to this phone (register or reset), or null. */
	public String lastCode(String phone) {
		synchronized (store) {
			Store.Code c = store.codes.get(phone);
			return c == null ? null : c.code;
		}
	}

	public void setCodeLifetimeSeconds(int seconds) {
		synchronized (store) {
			store.codeLifetimeMs = seconds * 1000L;
		}
	}

	/** A registered shipper account, as if made through reg/reg. */
	public void addUser(String phone, String password, String nickname) {
		synchronized (store) {
			Store.User u = new Store.User();
			u.phone = phone;
			u.password = password;
			u.nickname = nickname;
			store.users.put(phone, u);
		}
	}

	public void setLatestVersion(int edition, String editionName) {
		synchronized (store) {
			store.version.addProperty("edition", edition);
			store.version.addProperty("editionName", editionName);
		}
	}

	/**
	 * A carrier bids on an auction cargo; bidding then ends countdownSeconds from now. The driver, phone, type
	 * and size come from the vehicle on offer with that plate, if any. Tells the cargo's owner (message 2/5).
	 */
	public long addBid(long rciId, String carrierName, String plate, double price, long countdownSeconds) {
		synchronized (store) {
			Store.Cargo c = store.cargo.get(rciId);
			if (c == null || c.businessType != 2 || c.status != 1) {
				throw new IllegalArgumentException("no auction cargo on offer with rciId " + rciId);
			}
			Store.Bid b = new Store.Bid();
			b.id = store.nextId();
			b.rciId = rciId;
			b.carrierName = carrierName;
			b.plate = plate;
			b.price = price;
			b.time = Store.now();
			for (Store.Vehicle v : store.vehicles.values()) {
				if (v.plate.equals(plate)) {
					b.vehicle = v;
				}
			}
			Store.Vehicle v = b.vehicle;
			b.driverName = v != null ? v.driverName : carrierName;
			b.mobilePhone = v != null ? v.carrierPhone : "";
			b.vehicleType = v != null ? v.type : "";
			b.vehicleSize = v != null ? size(v) : "";
			store.bids.put(b.id, b);
			if (countdownSeconds > 0) {
				c.auctionEnd = System.currentTimeMillis() + countdownSeconds * 1000L;
			}
			store.message(c.owner, 2, 5, "新的竞价", carrierName + "（" + plate + "）对您的货源“" + s(c.info, "goodsName") + "”报价"
					+ num(price) + "元", c.id + "," + b.id, "{\"rciId\":" + c.id + ",\"rpbId\":\"" + b.id + "\"}");
			return b.id;
		}
	}

	/** A carrier asks the shipper to carry one of the shipper's cargo with a vehicle on offer (message 2/1). */
	public long addIntentOrderForShipper(String phone, long rciId, long rdiId) {
		synchronized (store) {
			Store.Cargo c = store.cargo.get(rciId);
			Store.Vehicle v = store.vehicles.get(rdiId);
			if (c == null || !c.owner.equals(phone) || c.status != 1) {
				throw new IllegalArgumentException("no cargo " + rciId + " of " + phone + " on offer");
			}
			if (v == null || v.ordered) {
				throw new IllegalArgumentException("no free vehicle " + rdiId);
			}
			Store.Intent i = new Store.Intent();
			i.id = store.nextId();
			i.toShipper = true;
			i.rciId = rciId;
			i.rdiId = rdiId;
			i.shipper = phone;
			i.created = System.currentTimeMillis();
			store.intents.put(i.id, i);
			store.message(phone, 2, 1, "车主意向订单", v.carrier + "（" + v.plate + "）希望承运您的货源“" + s(c.info, "goodsName") + "”，请确认",
					c.id + "," + i.id, "{\"rpoId\":" + i.id + "}");
			return i.id;
		}
	}

	/** The vehicle owner accepts one of the shipper's intent orders: a current order (message 2/3). */
	public long acceptIntentOrder(long orderId) {
		synchronized (store) {
			Store.Intent i = ownerIntent(orderId);
			Store.Cargo c = store.cargo.get(i.rciId);
			Store.Vehicle v = store.vehicles.get(i.rdiId);
			if (c.status != 1 || v.ordered) {
				throw new IllegalStateException("cargo or vehicle already taken");
			}
			Store.Order o = accept(i, c, v);
			orderMessage(o, 3, "车主已接单", v.carrier + "（" + v.plate + "）已接受您的货源“" + s(c.info, "goodsName") + "”，订单已生成");
			return o.id;
		}
	}

	/** The vehicle owner refuses one of the shipper's intent orders: a refused order in the history (message 2/4). */
	public long refuseIntentOrder(long orderId) {
		synchronized (store) {
			Store.Intent i = ownerIntent(orderId);
			Store.Cargo c = store.cargo.get(i.rciId);
			Store.Vehicle v = store.vehicles.get(i.rdiId);
			i.state = Store.REFUSED;
			Store.Order o = new Store.Order();
			o.id = store.nextId();
			o.rciId = c.id;
			o.vehicle = v;
			o.shipper = c.owner;
			o.type = 2;
			o.status = 8;
			o.created = Store.now();
			o.price = v.price;
			store.orders.put(o.id, o);
			i.orderId = o.id;
			orderMessage(o, 4, "车主已拒绝", v.carrier + "（" + v.plate + "）拒绝了您的货源“" + s(c.info, "goodsName") + "”");
			return o.id;
		}
	}

	/** The carrier side moves a current order on (2 in transit, 3 done, 4, 5, 7, 8); tells the shipper (2/6 or 2/4). */
	public void setOrderStatus(long orderId, int status) {
		synchronized (store) {
			Store.Order o = store.orders.get(orderId);
			if (o == null || !current(o)) {
				throw new IllegalArgumentException("no current order " + orderId);
			}
			if (status < 1 || status > 8) {
				throw new IllegalArgumentException("status " + status);
			}
			changeStatus(o, status);
			Store.Cargo c = store.cargo.get(o.rciId);
			orderMessage(o, current(o) ? 6 : 4, "订单状态更新", "您的货源“" + s(c.info, "goodsName") + "”的订单" + ORDER_STATUS[status]);
		}
	}

	/** The review of the user's pending certification: status 2 or 3 with the reason, and a message 1/1..4. */
	public void reviewCertification(String phone, boolean approved, String reason) {
		synchronized (store) {
			Store.User u = store.users.get(phone);
			Store.Cert cert = store.certs.get(phone);
			if (u == null || cert == null || u.status != 1) {
				throw new IllegalStateException("no pending certification for " + phone);
			}
			u.status = approved ? 2 : 3;
			cert.aduitDesc = reason != null ? reason : (approved ? "审核通过" : "审核未通过");
			int sub = cert.enterprise ? (approved ? 1 : 2) : (approved ? 3 : 4);
			String kind = cert.enterprise ? "企业" : "个人";
			store.message(phone, 1, sub, approved ? "认证审核通过" : "认证审核未通过",
					"您的" + kind + "货主认证" + (approved ? "已通过审核" : "未通过审核，原因：" + cert.aduitDesc), phone,
					"{\"status\":" + u.status + ",\"accountType\":" + u.accountType + "}");
		}
	}

	/** A carrier publishes a vehicle trip; the argument is one vehicle in the seed file's format. Returns its rdiId. */
	public long addPublishedVehicle(String vehicleJson) {
		synchronized (store) {
			Store.Vehicle v = Seed.vehicle(JsonParser.parseString(vehicleJson).getAsJsonObject(), store);
			store.vehicles.put(v.rdiId, v);
			return v.rdiId;
		}
	}

	/** A carrier points the shipper to one of its vehicle trips (message 2/2). */
	public void recommendVehicle(String phone, long rdiId) {
		synchronized (store) {
			Store.Vehicle v = store.vehicles.get(rdiId);
			if (v == null || !store.users.containsKey(phone)) {
				throw new IllegalArgumentException("no vehicle " + rdiId + " or user " + phone);
			}
			store.message(phone, 2, 2, "车源推荐", v.carrier + "（" + v.plate + "）发布了" + v.fromCity + "到" + v.toCity + "的车源",
					String.valueOf(v.rdiId), "{\"rpdtId\":" + v.rdiId + "}");
		}
	}

	/** A message to the shipper about one of its orders (2/sub). */
	private void orderMessage(Store.Order o, int sub, String title, String desc) {
		store.message(o.shipper, 2, sub, title, desc, o.rciId + "," + o.id, "{\"orderId\":" + o.id + "}");
	}

	/** An intent order taken: a current order at the cargo's price (else the vehicle's). */
	private Store.Order accept(Store.Intent in, Store.Cargo c, Store.Vehicle v) {
		Double price = d(c.info, "transferPrice");
		Store.Order o = store.makeOrder(c, v, null, 2, price != null ? price : v.price);
		in.state = Store.ACCEPTED;
		in.orderId = o.id;
		return o;
	}

	private Store.Intent ownerIntent(long id) {
		Store.Intent i = store.intents.get(id);
		if (i == null || i.toShipper) {
			throw new IllegalArgumentException("no intent order " + id + " waiting for an owner");
		}
		if (i.state != Store.WAITING || i.expired(System.currentTimeMillis())) {
			throw new IllegalStateException("intent order " + id + " is no longer waiting");
		}
		return i;
	}

	// ------------------------------------------------------------------ HTTP

	/** One JSON call. */
	static class Call {
		final String path;
		final String cookie;
		JsonObject head = new JsonObject();
		JsonObject body = new JsonObject();
		boolean bad;
		String setCookie;

		Call(String path, String reqJson, String cookie) {
			this.path = path;
			this.cookie = cookie;
			if (reqJson == null) {
				return;
			}
			try {
				JsonObject o = JsonParser.parseString(reqJson).getAsJsonObject();
				if (o.get("headDto") != null && o.get("headDto").isJsonObject()) {
					head = o.getAsJsonObject("headDto");
				}
				if (o.get("bodyDto") != null && o.get("bodyDto").isJsonObject()) {
					body = o.getAsJsonObject("bodyDto");
				}
			} catch (RuntimeException e) {
				bad = true;
			}
		}
	}

	@Override
	public Response serve(IHTTPSession session) {
		String path = session.getUri();
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		try {
			if (path.startsWith("mobilehtml/")) {
				return page(path.substring("mobilehtml/".length()));
			}
			if ("image/dlimage".equals(path)) {
				return download(session.getQueryParameterString());
			}
			Map<String, String> files = new HashMap<>();
			if (session.getMethod() == Method.POST) {
				session.parseBody(files);
			}
			if ("image/upimage".equals(path)) {
				return json(upload(param(session, "file"), files.get("file")), null);
			}
			Call c = new Call(path, param(session, "reqJson"), session.getHeaders().get("cookie"));
			JsonObject answer;
			synchronized (store) {
				answer = c.bad ? fail("400", "请求格式错误") : handle(c);
			}
			if (answer == null) {
				return newFixedLengthResponse(Response.Status.NOT_FOUND, JSON, gson.toJson(fail("404", "没有这个接口：" + path)));
			}
			return json(answer, c.setCookie);
		} catch (Exception e) {
			return json(fail("500", "服务器内部错误：" + e), null);
		}
	}

	private static String param(IHTTPSession session, String name) {
		List<String> values = session.getParameters().get(name);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	private Response json(JsonObject answer, String setCookie) {
		Response r = newFixedLengthResponse(Response.Status.OK, JSON, gson.toJson(answer));
		if (setCookie != null) {
			r.addHeader("Set-Cookie", setCookie);
		}
		return r;
	}

	private JsonObject handle(Call c) {
		switch (c.path) {
		case "getCargoEdition":
			return version();
		case "login/addlogin":
			return login(c);
		case "login/logout":
			return logout(c);
		case "sendSms":
			return sendCode(c, "reg");
		case "pwd/getcode":
			return sendCode(c, "pwd");
		case "reg/reg":
			return register(c);
		case "pwd/setpwd":
			return resetPassword(c);
		case "pwd/chgpwd":
			return changePassword(c);
		case "userInfo/getUserInfo":
			return userInfo(c);
		case "mbi/achi":
			return avatarAndNickname(c);
		case "mbi/mnn":
			return setNickname(c);
		case "mbi/mhp":
			return setAvatar(c);
		case "personalCargoCertification/execPersonalCargoCertification":
			return certify(c, false, 0);
		case "personalCargoCertification/execPersonalCargoReCertification":
			return certify(c, false, 200);
		case "personalCargoCertification/execPersonalCargoUpdate":
			return certify(c, false, 300);
		case "enterpriseCargoCertification/execEnterpriseCargoCertification":
			return certify(c, true, 0);
		case "enterpriseCargoCertification/execEnterpriseCargoReCertification":
			return certify(c, true, 200);
		case "enterpriseCargoCertification/execEnterpriseCargoUpdate":
			return certify(c, true, 300);
		case "personalCargoCertification/getPersonalCargoInfo":
			return certInfo(c, false);
		case "enterpriseCargoCertification/getEnterpriseCargo":
			return certInfo(c, true);
		case "publishCargo/execPublishCargo":
			return publishCargo(c, false);
		case "publishCargo/updatePublishCargo":
			return publishCargo(c, true);
		case "publishCargo/getCargoList":
			return cargoList(c);
		case "publishCargo/getCargoMsg":
			return cargoDetail(c);
		case "publishCargo/RemovePublishCargo":
			return removeCargo(c);
		case "biddingcargo/listvehicle":
			return bidList(c);
		case "biddingcargo/createorder":
			return pickBid(c);
		case "seekvehicle/list":
			return seekVehicles(c);
		case "seekvehicle/cargolist":
			return cargoToOrderWith(c);
		case "seekvehicle/createwillorder":
		case "recommendDocking/execResourceCargoPlaceOrder":
			return createIntent(c);
		case "recommendDocking/execGetCargoList":
			return recommendCargo(c);
		case "recommendDocking/execGetRecommendDocking":
			return recommendVehicles(c);
		case "publishVehicle/getPublishVehicleInfo":
			return vehicleTrip(c);
		case "cbr/sqbrl":
			return intentList(c, true);
		case "cbr/sqbrd":
			return shipperIntentDetail(c);
		case "cbr/brc":
			return answerIntent(c, true);
		case "cbr/brr":
			return answerIntent(c, false);
		case "seekvehicle/willorderlistcargo":
			return intentList(c, false);
		case "seekvehicle/willorderdetail":
			return ownerIntentDetail(c);
		case "orderlist/sol":
			return orderList(c);
		case "orderlist/sod":
			return orderDetail(c);
		case "orderlist/mos":
			return changeOrder(c);
		case "orderlist/scol":
			return confirmOrderList(c);
		case "message/gml":
			return messages(c);
		default:
			return null;
		}
	}

	// ------------------------------------------------------------------ static pages and images

	private Response page(String name) throws IOException {
		File f = new File(new File(dir(), "mobilehtml"), name);
		if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9_.-]*") || !f.isFile()) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
		}
		byte[] bytes = Files.readAllBytes(f.toPath());
		return newFixedLengthResponse(Response.Status.OK, "text/html;charset=UTF-8", new ByteArrayInputStream(bytes), bytes.length);
	}

	/** image/dlimage?src=KEY[&p=…]; when src itself is a dlimage URL, its innermost key counts. */
	private Response download(String query) throws IOException {
		String key = null;
		int at = query == null ? -1 : query.lastIndexOf("src=");
		if (at >= 0) {
			key = URLDecoder.decode(src(query), "UTF-8");
		}
		Store.Image img;
		synchronized (store) {
			img = key == null ? null : store.images.get(key);
		}
		if (img == null) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such image");
		}
		return newFixedLengthResponse(Response.Status.OK, img.type, new ByteArrayInputStream(img.bytes), img.bytes.length);
	}

	/** image/upimage: keeps the part "file" and answers its key. */
	private JsonObject upload(String fileName, String tmpPath) throws IOException {
		JsonObject body = new JsonObject();
		JsonArray list = new JsonArray();
		body.add("listUploadImageDto", list);
		byte[] bytes = tmpPath == null ? new byte[0] : Files.readAllBytes(new File(tmpPath).toPath());
		if (bytes.length == 0) {
			return fail("500", "没有收到图片", body);
		}
		Store.Image img = new Store.Image();
		img.name = fileName;
		img.bytes = bytes;
		img.type = imageType(bytes);
		String key;
		synchronized (store) {
			key = "img" + LocalDate.now().toString().replace("-", "") + "-" + store.hex(8);
			store.images.put(key, img);
		}
		JsonObject item = new JsonObject();
		item.addProperty("fileName", fileName);
		item.addProperty("filePath", key);
		list.add(item);
		return ok("上传成功", body);
	}

	/** The value of the last src= in a dlimage query or URL (not decoded). */
	private static String src(String query) {
		String key = query.substring(query.lastIndexOf("src=") + 4);
		return key.indexOf('&') >= 0 ? key.substring(0, key.indexOf('&')) : key;
	}

	private static String imageType(byte[] b) {
		if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
			return "image/png";
		}
		if (b.length > 2 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
			return "image/gif";
		}
		return "image/jpeg";
	}

	/** A stored image key, taken out of a full dlimage URL when one is given; null when unknown. */
	private String imageKey(String value) {
		if (value == null) {
			return null;
		}
		String key = value.trim();
		if (key.contains("src=")) {
			key = src(key);
		}
		return store.images.containsKey(key) ? key : null;
	}

	// ------------------------------------------------------------------ account

	private JsonObject version() {
		JsonObject v = store.version.deepCopy();
		for (String k : new String[] { "goodsUrl", "carUrl" }) {
			String url = s(v, k);
			if (url != null && !url.startsWith("http")) {
				v.addProperty(k, getBaseUrl() + url);
			}
		}
		return ok("ok", v);
	}

	private JsonObject login(Call c) {
		String phone = trim(s(c.body, "userCode"));
		String password = s(c.body, "password");
		if (empty(phone) || empty(password)) {
			return fail("500", "请输入手机号和密码");
		}
		Integer loginType = i(c.body, "loginType");
		if (loginType != null && loginType != 2) {
			return fail("500", "请使用货主账号登录");
		}
		Store.User u = store.users.get(phone);
		if (u == null || !u.password.equals(password)) {
			return fail("500", "手机号或密码错误");
		}
		return loggedIn(c, u, "登录成功");
	}

	private JsonObject loggedIn(Call c, Store.User u, String message) {
		c.setCookie = "SID=" + store.newSession(u.phone) + "; Path=/";
		return ok(message, userBody(u));
	}

	private JsonObject userBody(Store.User u) {
		JsonObject userInfo = new JsonObject();
		userInfo.addProperty("userCode", u.phone);
		userInfo.addProperty("nickname", u.nickname);
		JsonObject roleInfo = new JsonObject();
		roleInfo.addProperty("status", u.status);
		roleInfo.addProperty("accountType", u.accountType);
		roleInfo.addProperty("roleName", u.roleName);
		roleInfo.addProperty("mrStatus", u.mrStatus);
		JsonObject body = new JsonObject();
		body.add("userInfo", userInfo);
		body.add("roleInfo", roleInfo);
		return body;
	}

	private JsonObject logout(Call c) {
		for (String sid : sids(c.cookie)) {
			store.sessions.remove(sid);
		}
		return ok("已退出登录", new JsonObject());
	}

	private JsonObject sendCode(Call c, String purpose) {
		String phone = trim(s(c.body, "phone"));
		if (phone == null || !phone.matches("1\\d{10}")) {
			return fail("500", "请输入正确的手机号");
		}
		boolean registered = store.users.containsKey(phone);
		if ("reg".equals(purpose) && registered) {
			return fail("500", "该手机号已注册");
		}
		if ("pwd".equals(purpose) && !registered) {
			return fail("500", "该手机号尚未注册");
		}
		store.newCode(phone, purpose);
		return ok("验证码已发送", new JsonObject());
	}

	private static String checkPassword(String password) {
		if (password == null || password.length() < 6 || password.length() > 20) {
			return "密码长度应为6-20位";
		}
		return null;
	}

	private JsonObject register(Call c) {
		String phone = trim(s(c.body, "userCode"));
		String password = s(c.body, "password");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return fail("500", "请输入正确的手机号");
		}
		if (store.users.containsKey(phone)) {
			return fail("500", "该手机号已注册");
		}
		String error = checkPassword(password);
		if (error == null && !password.equals(s(c.body, "confirmPasswd"))) {
			error = "两次输入的密码不一致";
		}
		if (error == null) {
			error = store.useCode(phone, "reg", s(c.body, "code"));
		}
		if (error != null) {
			return fail("500", error);
		}
		Store.User u = new Store.User();
		u.phone = phone;
		u.password = password;
		store.users.put(phone, u);
		return loggedIn(c, u, "注册成功");
	}

	private JsonObject resetPassword(Call c) {
		String phone = trim(s(c.body, "userName"));
		String password = trim(s(c.body, "password"));
		Store.User u = phone == null ? null : store.users.get(phone);
		if (u == null) {
			return fail("500", "该手机号尚未注册");
		}
		String error = checkPassword(password);
		if (error == null) {
			error = store.useCode(phone, "pwd", s(c.body, "code"));
		}
		if (error != null) {
			return fail("500", error);
		}
		u.password = password;
		store.endSessions(phone);
		return loggedIn(c, u, "密码已重置");
	}

	private JsonObject changePassword(Call c) {
		String phone;
		String old;
		String fresh = s(c.body, "newPassword");
		if (c.body.has("oldPassword")) {
			phone = who(c);
			old = s(c.body, "oldPassword");
		} else {
			phone = phoneNamed(c, "userName");
			old = s(c.body, "password");
			if (fresh != null && !fresh.equals(s(c.body, "newConfirmPasswd"))) {
				return fail("500", "两次输入的密码不一致");
			}
		}
		if (phone == null) {
			return notLoggedIn();
		}
		Store.User u = store.users.get(phone);
		if (!c.body.has("code") && !u.password.equals(old)) {
			return fail("500", "原密码错误");
		}
		String error = checkPassword(fresh);
		if (error == null && c.body.has("code")) {
			// the retrieve-password pages prove the phone with a reset code, not the old password
			error = store.useCode(phone, "pwd", s(c.body, "code"));
		}
		if (error != null) {
			return fail("500", error);
		}
		u.password = fresh;
		store.endSessions(phone);
		return ok("密码修改成功，请重新登录", new JsonObject());
	}

	private JsonObject userInfo(Call c) {
		String phone = phoneNamed(c, "userCode");
		if (phone == null) {
			return fail("500", "用户不存在");
		}
		return ok("ok", userBody(store.users.get(phone)));
	}

	private JsonObject avatarAndNickname(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Store.User u = store.users.get(phone);
		JsonObject body = new JsonObject();
		body.addProperty("nickName", u.nickname);
		body.addProperty("headProtrait", u.avatarKey == null ? "" : getBaseUrl() + "image/dlimage?src=" + u.avatarKey);
		return ok("ok", body);
	}

	private JsonObject setNickname(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		String nickname = trim(s(c.body, "nickname"));
		if (empty(nickname) || nickname.length() > 30) {
			return fail("500", "昵称应为1-30个字");
		}
		store.users.get(phone).nickname = nickname;
		return ok("昵称已修改", new JsonObject());
	}

	private JsonObject setAvatar(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		String key = imageKey(s(c.body, "mbiHeadAddress"));
		if (key == null) {
			return fail("500", "头像图片不存在，请重新上传");
		}
		store.users.get(phone).avatarKey = key;
		return ok("头像已修改", new JsonObject());
	}

	// ------------------------------------------------------------------ certification

	/** path 0 first submit, 200 change after approval (or while pending), 300 resubmit after rejection. */
	private JsonObject certify(Call c, boolean enterprise, int path) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Store.User u = store.users.get(phone);
		String[] required = enterprise
				? new String[] { "userName", "companyCellPhone", "companyBodyCodeNumber", "companyTaxNumber", "businessLicense", "cardIDImgOne", "cardIDImgTwo" }
				: new String[] { "userName", "cellPhone", "cardIDImgOne", "cardIDImgTwo" };
		for (String k : required) {
			if (empty(trim(s(c.body, k)))) {
				return fail("500", "请填写完整的认证信息");
			}
		}
		for (String k : new String[] { "businessLicense", "cardIDImgOne", "cardIDImgTwo" }) {
			if (c.body.has(k) && imageKey(s(c.body, k)) == null) {
				return fail("500", "证件照片不存在，请重新上传");
			}
		}
		if (path == 0 && (u.status == 1 || u.status == 2)) {
			return fail("500", "您已提交过认证");
		}
		if (path == 200 && u.status != 1 && u.status != 2) {
			return fail("500", "尚无可修改的认证");
		}
		if (path == 300 && u.status != 3) {
			return fail("500", "当前不需要重新认证");
		}
		Store.Cert cert = new Store.Cert();
		cert.enterprise = enterprise;
		cert.data = c.body.deepCopy();
		cert.data.addProperty("userCode", phone);
		store.certs.put(phone, cert);
		u.status = 1;
		u.accountType = enterprise ? 100002 : 100001;
		u.roleName = enterprise ? "企业货主" : "个人货主";
		return ok("认证资料已提交，请等待审核", cert.data.deepCopy());
	}

	private JsonObject certInfo(Call c, boolean enterprise) {
		String named = trim(s(c.body, "userCode"));
		String phone = phoneNamed(c, "userCode");
		Store.Cert cert = phone == null ? null : store.certs.get(phone);
		if (cert == null || cert.enterprise != enterprise) {
			// the detail screens read the body without checking stateCode
			JsonObject empty = new JsonObject();
			empty.addProperty("userCode", phone != null ? phone : named);
			for (String k : enterprise ? new String[] { "userName", "companyCellPhone", "companyBodyCodeNumber", "companyTaxNumber" }
					: new String[] { "userName", "cellPhone", "province", "city" }) {
				empty.addProperty(k, "");
			}
			return fail("500", "尚未提交认证", empty);
		}
		JsonObject body = cert.data.deepCopy();
		body.addProperty("aduitDesc", cert.aduitDesc);
		return ok("ok", body);
	}

	// ------------------------------------------------------------------ cargo

	private JsonObject publishCargo(Call c, boolean update) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		JsonObject info = c.body.deepCopy();
		Integer type = i(info, "businessType");
		if (type == null || (type != 1 && type != 2)) {
			return fail("500", "货源类型错误");
		}
		for (String k : new String[] { "goodsName", "shipCity", "consCity", "dgsDateTime", "recvDate" }) {
			if (empty(trim(s(info, k)))) {
				return fail("500", "请填写完整的货源信息");
			}
		}
		LocalDate send, receive;
		try {
			send = LocalDate.parse(s(info, "dgsDateTime").trim().substring(0, 10));
			receive = LocalDate.parse(s(info, "recvDate").trim().substring(0, 10));
		} catch (RuntimeException e) {
			return fail("500", "日期格式错误");
		}
		if (send.isBefore(LocalDate.now())) {
			return fail("500", "发货日期不能早于今天");
		}
		if (receive.isBefore(send)) {
			return fail("500", "收货日期不能早于发货日期");
		}
		Double amount = d(info, i(info, "liftOption") != null && i(info, "liftOption") == 2 ? "totalCubic" : "totalWeight");
		if (amount == null || amount <= 0) {
			return fail("500", "请填写货物重量或体积");
		}
		String image = s(info, "cargoImageFilePath");
		if (!empty(image) && imageKey(image) == null) {
			return fail("500", "货物照片不存在，请重新上传");
		}
		Store.Cargo cargo;
		if (update) {
			cargo = byId(store.cargo, info, "rciId");
			if (cargo == null) {
				return fail("500", "货源不存在");
			}
			if (!cargo.owner.equals(phone)) {
				return fail("500", "不能修改他人的货源");
			}
			if (cargo.status != 1) {
				return fail("500", "该货源已不在发布中");
			}
			// the modify form shows the photo and the sender address without sending them again
			for (String k : new String[] { "cargoImageFilePath", "rciShipperLatitude", "rciShipperLongitude" }) {
				if (!info.has(k) && cargo.info.has(k)) {
					info.add(k, cargo.info.get(k));
				}
			}
		} else {
			cargo = new Store.Cargo();
			cargo.id = store.nextId();
			cargo.owner = phone;
			cargo.status = 1;
			cargo.publishTime = Store.now();
			store.cargo.put(cargo.id, cargo);
		}
		info.remove("rciId");
		info.remove("userCode");
		cargo.businessType = type;
		cargo.info = info;
		JsonObject body = new JsonObject();
		body.addProperty("rciId", cargo.id);
		body.addProperty("opResult", 1);
		body.addProperty("opMsg", update ? "修改成功" : "发布成功");
		body.addProperty("msgType", 0);
		body.addProperty("cargoImageFilePath", image);
		return ok(update ? "货源已修改" : "货源已发布", body);
	}

	private JsonObject cargoList(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		int type = i(c.body, "cargoType") == null ? 0 : i(c.body, "cargoType");
		int status = i(c.body, "cargoStatus") == null ? 0 : i(c.body, "cargoStatus");
		List<Store.Cargo> found = new ArrayList<>();
		for (Store.Cargo cargo : store.cargo.values()) {
			if (cargo.owner.equals(phone) && (type == 0 || cargo.businessType == type)
					&& (status == 0 ? cargo.status == 1 || cargo.status == 2 : cargo.status == status)) {
				found.add(0, cargo);
			}
		}
		JsonArray list = new JsonArray();
		for (Store.Cargo cargo : page(found, c.body)) {
			JsonObject item = new JsonObject();
			item.addProperty("rciId", cargo.id);
			item.addProperty("rciName", s(cargo.info, "goodsName"));
			item.addProperty("rciType", goodsType(cargo));
			item.addProperty("sendPlace", place(s(cargo.info, "shipProvince"), s(cargo.info, "shipCity"), s(cargo.info, "shipArea")));
			item.addProperty("receivePlace", place(s(cargo.info, "consProvince"), s(cargo.info, "consCity"), s(cargo.info, "consArea")));
			item.addProperty("publishTime", cargo.publishTime);
			item.addProperty("publishDate", cargo.publishTime);
			item.addProperty("disableTime", cargo.status == 2 ? cargo.offTime : s(cargo.info, "recvDate"));
			item.addProperty("cargoType", cargo.businessType);
			list.add(item);
		}
		JsonObject body = new JsonObject();
		body.add("list", list);
		body.addProperty("totalCount", found.size());
		return ok("ok", body);
	}

	private JsonObject cargoDetail(Call c) {
		Store.Cargo cargo = byId(store.cargo, c.body, "rciId");
		if (cargo == null) {
			return fail("500", "货源不存在");
		}
		JsonObject d = cargo.info.deepCopy();
		d.addProperty("rciId", String.valueOf(cargo.id));
		d.addProperty("userCode", cargo.owner);
		d.addProperty("businessType", cargo.businessType);
		d.addProperty("publishDate", cargo.publishTime);
		d.addProperty("typeName", goodsType(cargo));
		d.addProperty("truckType", truckType(cargo));
		if (!d.has("publistCargoOptionalService") || !d.get("publistCargoOptionalService").isJsonObject()) {
			JsonObject none = new JsonObject();
			for (String k : new String[] { "packService", "receiveService", "deliveryService", "noticeAnticollision", "noticeAntitilt",
					"noticeBreakable", "noticeDonotstack", "noticeSplit", "noticeReversed" }) {
				none.addProperty(k, 0);
			}
			d.add("publistCargoOptionalService", none);
		}
		d.addProperty("publishStatus", cargoStatus(cargo));
		d.addProperty("personSum", String.valueOf(store.bidsOf(cargo.id).size()));
		return ok("ok", d);
	}

	private JsonObject removeCargo(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Store.Cargo cargo = ownCargo(c.body, "rciId", phone);
		if (cargo == null) {
			return fail("500", "货源不存在");
		}
		if (cargo.status != 1) {
			return fail("500", "该货源不在发布中");
		}
		if (!store.bidsOf(cargo.id).isEmpty()) {
			return fail("500", "已有承运商参与竞价，不能下架");
		}
		cargo.status = 2;
		cargo.offTime = Store.now();
		for (Store.Intent in : store.intents.values()) {
			if (in.rciId == cargo.id && in.state == Store.WAITING) {
				in.state = Store.CANCELLED;
			}
		}
		return ok("货源已下架", new JsonObject());
	}

	// ------------------------------------------------------------------ auction

	private JsonObject bidList(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Store.Cargo cargo = ownCargo(c.body, "cargoId", phone);
		if (cargo == null) {
			return fail("500", "货源不存在");
		}
		JsonArray list = new JsonArray();
		for (Store.Bid b : store.bidsOf(cargo.id)) {
			JsonObject a = new JsonObject();
			a.addProperty("auctionId", String.valueOf(b.id));
			a.addProperty("auctionCode", "JJ" + b.id);
			a.addProperty("carrierName", b.carrierName);
			a.addProperty("vehiclePlate", b.plate);
			a.addProperty("authStatus", b.vehicle != null ? b.vehicle.auditStatus : "未认证");
			a.addProperty("driverName", b.driverName);
			a.addProperty("mobilePhone", b.mobilePhone);
			a.addProperty("vehicleType", b.vehicleType);
			a.addProperty("vehicleSize", b.vehicleSize);
			a.addProperty("transferPrice", num(b.price));
			a.addProperty("auctionTime", b.time);
			a.addProperty("auctionState", b.state);
			list.add(a);
		}
		long left = Math.max(0, cargo.auctionEnd - System.currentTimeMillis()) / 1000L;
		JsonObject body = new JsonObject();
		body.add("list", list);
		body.addProperty("countdown", String.valueOf(left));
		return ok("ok", body);
	}

	private JsonObject pickBid(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Store.Bid b = byId(store.bids, c.body, "rpdtId");
		Store.Cargo cargo = b == null ? null : store.cargo.get(b.rciId);
		if (cargo == null || !cargo.owner.equals(phone)) {
			return fail("500", "竞价不存在");
		}
		if (cargo.status != 1) {
			return fail("500", "该货源已成交或已下架");
		}
		if (b.vehicle != null && b.vehicle.ordered) {
			return fail("500", "该车辆已被预订");
		}
		Store.Order o = store.makeOrder(cargo, b.vehicle, b, 1, b.price);
		for (Store.Bid other : store.bidsOf(cargo.id)) {
			other.state = other == b ? "中标" : "未中标";
		}
		JsonObject body = new JsonObject();
		body.addProperty("retMsg", "已选定" + b.plate + "承运");
		body.addProperty("orderId", String.valueOf(o.id));
		body.addProperty("vehiclePlate", b.plate);
		return ok("已生成订单", body);
	}

	// ------------------------------------------------------------------ vehicles and intent orders

	private JsonObject seekVehicles(Call c) {
		JsonObject b = c.body;
		String from = trim(s(b, "conFromCity"));
		String to = trim(s(b, "conToCity"));
		String date = trim(s(b, "datetime"));
		Double min = d(b, "minWeight");
		Double max = d(b, "maxWeight");
		String type = null;
		String dts = trim(s(b, "dtsId"));
		if (dts != null && !dts.isEmpty() && !"100".equals(dts)) {
			try {
				int n = Integer.parseInt(dts);
				if (n > 0 && n < VEHICLE_TYPES.length) {
					type = VEHICLE_TYPES[n];
				}
			} catch (NumberFormatException e) {
				type = null;
			}
		} else if (dts == null) {
			String name = trim(s(b, "vehicleType"));
			if (!empty(name) && !"null".equals(name) && !"不限".equals(name)) {
				type = name;
			}
		}
		List<Store.Vehicle> found = new ArrayList<>();
		for (Store.Vehicle v : store.vehicles.values()) {
			if (v.ordered || (!empty(from) && !sameCity(from, v.fromCity)) || (!empty(to) && !sameCity(to, v.toCity))
					|| (!empty(date) && !v.departTime.startsWith(date)) || (type != null && !type.equals(v.type))
					|| (min != null && v.loadWeight < min) || (max != null && v.loadWeight > max)) {
				continue;
			}
			found.add(v);
		}
		final String orderby = s(b, "orderby") == null ? "default" : s(b, "orderby");
		Collections.sort(found, new Comparator<Store.Vehicle>() {
			@Override
			public int compare(Store.Vehicle x, Store.Vehicle y) {
				if ("leaveEarly".equals(orderby)) {
					return x.departTime.compareTo(y.departTime);
				} else if ("priceLow".equals(orderby)) {
					return Double.compare(x.price, y.price);
				} else if ("priceHigh".equals(orderby)) {
					return Double.compare(y.price, x.price);
				}
				return y.publishTime.compareTo(x.publishTime);
			}
		});
		JsonArray list = new JsonArray();
		for (Store.Vehicle v : page(found, b)) {
			list.add(vehicleInfo(v));
		}
		return ok("ok", list);
	}

	private JsonObject cargoToOrderWith(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		JsonArray list = new JsonArray();
		for (Store.Cargo cargo : page(openCommonCargo(phone), c.body)) {
			JsonObject i = cargo.info;
			JsonObject d = new JsonObject();
			d.addProperty("rucId", String.valueOf(cargo.id));
			d.addProperty("rucIssueDatetime", cargo.publishTime);
			d.addProperty("rucName", s(i, "goodsName"));
			d.addProperty("rucDepartPlace", s(i, "shipCity"));
			d.addProperty("rucDestination", s(i, "consCity"));
			d.addProperty("ruciType", goodsType(cargo));
			d.addProperty("rucTotalWeight", s(i, "totalWeight"));
			d.addProperty("rucTotalCubage", s(i, "totalCubic"));
			d.addProperty("rucForecastPrice", s(i, "transferPrice"));
			d.addProperty("rucShipperConsigner", s(i, "shipperName"));
			d.addProperty("rucShipperPhone", s(i, "shipTelPhone"));
			d.addProperty("rucDgsDatetime", s(i, "dgsDateTime"));
			d.addProperty("rucShipperArea", place(s(i, "shipProvince"), s(i, "shipCity"), s(i, "shipArea")));
			d.addProperty("rucShipperAddress", s(i, "detailAddr"));
			d.addProperty("rucConsignee", s(i, "consignee"));
			d.addProperty("rucConsigneePhone", s(i, "consTelPhone"));
			d.addProperty("rucConsigneeArea", place(s(i, "consProvince"), s(i, "consCity"), s(i, "consArea")));
			d.addProperty("rucConsigneeAddress", s(i, "consAddress"));
			d.addProperty("rucTdDatetime", s(i, "recvDate"));
			d.addProperty("rucNeedTruckType", truckType(cargo));
			d.addProperty("rucRemark", s(i, "noteArea"));
			list.add(d);
		}
		return ok("ok", list);
	}

	/** The user's common cargo still on offer, newest first. */
	private List<Store.Cargo> openCommonCargo(String phone) {
		List<Store.Cargo> found = new ArrayList<>();
		for (Store.Cargo cargo : store.cargo.values()) {
			if (cargo.owner.equals(phone) && cargo.businessType == 1 && cargo.status == 1) {
				found.add(0, cargo);
			}
		}
		return found;
	}

	/** seekvehicle/createwillorder and recommendDocking/execResourceCargoPlaceOrder: ask a vehicle owner. */
	private JsonObject createIntent(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Long dtiId = l(c.body, "dtiId");
		Store.Cargo cargo = ownCargo(c.body, "rciId", phone);
		Store.Vehicle v = byId(store.vehicles, c.body, "rdiId");
		if (cargo == null) {
			return fail("500", "货源不存在");
		}
		if (cargo.status != 1 || cargo.businessType != 1) {
			return fail("500", "只有发布中的普通货源可以下单");
		}
		if (v == null || (dtiId != null && dtiId != v.dtiId)) {
			return fail("500", "车源不存在");
		}
		if (v.ordered) {
			return fail("500", "该车辆已被预订");
		}
		long now = System.currentTimeMillis();
		for (Store.Intent in : store.intents.values()) {
			if (!in.toShipper && in.rciId == cargo.id && in.rdiId == v.rdiId && in.state == Store.WAITING && !in.expired(now)) {
				return fail("500", "已向该车辆发送过订单，请等待车主确认");
			}
		}
		Store.Intent in = new Store.Intent();
		in.id = store.nextId();
		in.rciId = cargo.id;
		in.rdiId = v.rdiId;
		in.shipper = phone;
		in.created = now;
		store.intents.put(in.id, in);
		JsonObject body = new JsonObject();
		body.addProperty("orderId", String.valueOf(in.id));
		body.addProperty("orderTime", Store.now());
		return ok("订单已发送，请等待车主确认", body);
	}

	private JsonObject recommendCargo(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		List<Store.Cargo> found = openCommonCargo(phone);
		JsonArray list = new JsonArray();
		for (Store.Cargo cargo : page(found, c.body)) {
			JsonObject d = new JsonObject();
			d.addProperty("rciId", String.valueOf(cargo.id));
			d.addProperty("publishDate", cargo.publishTime);
			d.addProperty("goodsName", s(cargo.info, "goodsName"));
			d.addProperty("shipCity", s(cargo.info, "shipCity"));
			d.addProperty("consCity", s(cargo.info, "consCity"));
			d.addProperty("businessType", cargo.businessType);
			list.add(d);
		}
		JsonObject body = new JsonObject();
		body.add("recommendCargoList", list);
		body.add("page", pageInfo(found.size(), c.body));
		return ok("ok", body);
	}

	/** Vehicles leaving from the cargo's city; those going to its destination first, then by departure. */
	private JsonObject recommendVehicles(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Store.Cargo cargo = ownCargo(c.body, "rciId", phone);
		if (cargo == null) {
			return fail("500", "货源不存在");
		}
		final String to = s(cargo.info, "consCity");
		List<Store.Vehicle> found = new ArrayList<>();
		for (Store.Vehicle v : store.vehicles.values()) {
			if (!v.ordered && sameCity(s(cargo.info, "shipCity"), v.fromCity)) {
				found.add(v);
			}
		}
		Collections.sort(found, new Comparator<Store.Vehicle>() {
			@Override
			public int compare(Store.Vehicle x, Store.Vehicle y) {
				boolean xs = sameCity(to, x.toCity), ys = sameCity(to, y.toCity);
				return xs != ys ? (xs ? -1 : 1) : x.departTime.compareTo(y.departTime);
			}
		});
		JsonArray list = new JsonArray();
		for (Store.Vehicle v : page(found, c.body)) {
			list.add(vehicleInfo(v));
		}
		JsonObject body = new JsonObject();
		body.add("recommendVehicleList", list);
		body.add("page", pageInfo(found.size(), c.body));
		return ok("ok", body);
	}

	private JsonObject vehicleTrip(Call c) {
		Store.Vehicle v = byId(store.vehicles, c.body, "rdiId");
		if (v == null) {
			return fail("500", "车源不存在");
		}
		JsonObject d = new JsonObject();
		d.addProperty("userCode", v.carrierPhone);
		d.addProperty("dtiId", v.dtiId);
		d.addProperty("plateNum", v.plate);
		d.addProperty("vehicleType", v.type);
		d.addProperty("vehicleTypeId", java.util.Arrays.asList(VEHICLE_TYPES).indexOf(v.type));
		d.addProperty("messageId", v.rdiId);
		d.addProperty("payload", v.tonnage);
		d.addProperty("carLength", v.length);
		d.addProperty("carWidth", v.width);
		d.addProperty("carHeight", v.height);
		d.addProperty("createDatetime", v.publishTime);
		route(d, v);
		d.addProperty("rdiBeginDatetime", v.departTime);
		boolean volume = v.loadCubage != null && v.loadWeight <= 0;
		d.addProperty("deliveryType", volume ? 2 : 1);
		d.addProperty("weightOrVolume", volume ? v.loadCubage : v.loadWeight);
		d.addProperty("rdiWholePrice", v.price);
		d.addProperty("rdsType", v.cargoType);
		d.addProperty("rdsReceiveService", v.receiveService);
		d.addProperty("rdsDeliveryService", v.deliveryService);
		d.addProperty("remarks", v.remark);
		d.addProperty("published", 1);
		d.addProperty("ordered", v.ordered ? 890003 : 890002);
		d.addProperty("auditStatus", "已认证".equals(v.auditStatus) ? 1 : 0);
		return ok("ok", d);
	}

	// ------------------------------------------------------------------ intent orders and orders

	private static final String[] SHIPPER_SIDE = { "待确认", "已接单", "已拒绝", "已取消" };
	private static final String[] OWNER_SIDE = { "待车主确认", "车主已接单", "车主已拒绝", "已取消" };

	private String intentState(Store.Intent in, String[] texts) {
		return in.expired(System.currentTimeMillis()) ? "已超时" : texts[in.state];
	}

	/** cbr/sqbrl (toShipper: carriers' intent orders to the shipper) and seekvehicle/willorderlistcargo (the shipper's to owners). */
	private JsonObject intentList(Call c, boolean toShipper) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		List<Store.Intent> found = new ArrayList<>();
		for (Store.Intent in : store.intents.values()) {
			if (in.toShipper == toShipper && in.shipper.equals(phone)) {
				found.add(0, in);
			}
		}
		JsonArray list = new JsonArray();
		for (Store.Intent in : page(found, c.body)) {
			Store.Cargo cargo = store.cargo.get(in.rciId);
			JsonObject d = new JsonObject();
			d.addProperty(toShipper ? "rpoId" : "orderId", in.id);
			d.addProperty("orderTime", time(in.created));
			d.addProperty("dtiCode", store.vehicles.get(in.rdiId).plate);
			d.addProperty("cargoId", String.valueOf(cargo.id));
			d.addProperty("cargoName", s(cargo.info, "goodsName"));
			d.addProperty(toShipper ? "orderState" : "orderStatus", intentState(in, toShipper ? SHIPPER_SIDE : OWNER_SIDE));
			list.add(d);
		}
		JsonObject body = new JsonObject();
		body.add("list", list);
		return ok("ok", body);
	}

	private Store.Intent intentOf(Call c, boolean toShipper, String phone) {
		Long id = l(c.body, "rpoId");
		if (id == null || id == 0) {
			id = l(c.body, "orderId");
		}
		Store.Intent in = id == null ? null : store.intents.get(id);
		return in != null && in.toShipper == toShipper && in.shipper.equals(phone) ? in : null;
	}

	private JsonObject shipperIntentDetail(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Store.Intent in = intentOf(c, true, phone);
		if (in == null) {
			return fail("500", "订单不存在");
		}
		JsonObject d = intentDetail(in, SHIPPER_SIDE);
		d.addProperty("rpoId", in.id);
		d.addProperty("rpoState", intentState(in, SHIPPER_SIDE));
		return ok("ok", d);
	}

	private JsonObject intentDetail(Store.Intent in, String[] texts) {
		Store.Cargo cargo = store.cargo.get(in.rciId);
		Store.Vehicle v = store.vehicles.get(in.rdiId);
		JsonObject d = orderDetail(cargo, v, null);
		long left = in.state == Store.WAITING ? Math.max(0, in.created + Store.INTENT_WAIT_MS - System.currentTimeMillis()) : 0;
		d.addProperty("orderId", String.valueOf(in.id));
		d.addProperty("orderType", "2");
		d.addProperty("rpdtId", String.valueOf(in.id));
		d.addProperty("rpdtOrderDatetime", time(in.created));
		d.addProperty("surplusMs", String.valueOf(left));
		// the info-flow codes of CommonOrderDetail where one fits (0 waiting, 1 taken, 4 cancelled), else the state's text
		d.addProperty("rdiOrderState", in.state == Store.WAITING && left > 0 ? "0" : in.state == Store.ACCEPTED ? "1"
				: in.state == Store.CANCELLED ? "4" : intentState(in, texts));
		d.addProperty("publishStatus", intentState(in, texts));
		return d;
	}

	private JsonObject answerIntent(Call c, boolean accept) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Store.Intent in = intentOf(c, true, phone);
		if (in == null) {
			return fail("500", "订单不存在");
		}
		if (in.expired(System.currentTimeMillis())) {
			return fail("500", "该订单已超时");
		}
		if (in.state != Store.WAITING) {
			return fail("500", "该订单已处理");
		}
		Store.Cargo cargo = store.cargo.get(in.rciId);
		Store.Vehicle v = store.vehicles.get(in.rdiId);
		JsonObject body = new JsonObject();
		if (!accept) {
			in.state = Store.REFUSED;
			body.addProperty("orderId", in.id);
			return ok("已拒绝该订单", body);
		}
		if (cargo.status != 1 || v.ordered) {
			return fail("500", "货源或车辆已被预订");
		}
		Store.Order o = accept(in, cargo, v);
		body.addProperty("orderId", o.id);
		body.addProperty("cargoId", cargo.id);
		body.addProperty("cargoName", s(cargo.info, "goodsName"));
		body.addProperty("cargoBidPrice", o.price);
		body.addProperty("vehicleId", v.dtiId);
		body.addProperty("vehicleNum", v.plate);
		body.addProperty("vehicleType", v.type);
		body.addProperty("carrierName", v.carrier);
		body.addProperty("carrierTel", v.carrierPhone);
		body.addProperty("driverName", v.driverName);
		body.addProperty("shipperPin", phone);
		body.addProperty("generateOrderTime", o.created);
		body.addProperty("orStatus", o.status);
		return ok("已确认该订单", body);
	}

	private JsonObject ownerIntentDetail(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Store.Intent in = intentOf(c, false, phone);
		if (in == null) {
			return fail("500", "订单不存在");
		}
		JsonObject body = new JsonObject();
		body.add("data", intentDetail(in, OWNER_SIDE));
		return ok("ok", body);
	}

	private static boolean current(Store.Order o) {
		return o.status == 1 || o.status == 2 || o.status == 5;
	}

	private void changeStatus(Store.Order o, int status) {
		o.status = status;
		if (status == 2 && o.pickupTime == null) {
			o.pickupTime = Store.now();
		}
		if (status == 4 || status == 6 || status == 7 || status == 8) {
			store.release(o);
		}
	}

	/** 1 when the order is late: transit timeout, not picked up by the send date, or not delivered by the receive date. */
	private int timeOut(Store.Order o) {
		Store.Cargo cargo = store.cargo.get(o.rciId);
		String today = LocalDate.now().toString();
		String send = s(cargo.info, "dgsDateTime").substring(0, 10);
		String receive = s(cargo.info, "recvDate").substring(0, 10);
		return o.status == 5 || (o.status == 1 && today.compareTo(send) > 0) || (o.status == 2 && today.compareTo(receive) > 0) ? 1 : 0;
	}

	private JsonObject orderItem(Store.Order o) {
		Store.Cargo cargo = store.cargo.get(o.rciId);
		JsonObject d = new JsonObject();
		d.addProperty("orderId", String.valueOf(o.id));
		d.addProperty("cargoName", s(cargo.info, "goodsName"));
		d.addProperty("goodsName", s(cargo.info, "goodsName"));
		d.addProperty("orderTime", o.created);
		d.addProperty("createDate", o.created);
		d.addProperty("orderStatus", ORDER_STATUS[o.status]);
		d.addProperty("fromCity", s(cargo.info, "shipCity"));
		d.addProperty("endCity", s(cargo.info, "consCity"));
		d.addProperty("vehicleNum", plate(o));
		d.addProperty("isTimeOut", timeOut(o));
		return d;
	}

	private static String plate(Store.Order o) {
		return o.vehicle != null ? o.vehicle.plate : o.bid != null ? o.bid.plate : null;
	}

	private JsonObject orderList(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		boolean wantCurrent = !"4".equals(trim(s(c.body, "orderType")));
		List<Store.Order> found = new ArrayList<>();
		for (Store.Order o : store.orders.values()) {
			if (o.shipper.equals(phone) && current(o) == wantCurrent) {
				found.add(0, o);
			}
		}
		return orderListBody(found, c.body);
	}

	/** One page of the orders found, with their count. */
	private JsonObject orderListBody(List<Store.Order> found, JsonObject b) {
		JsonArray list = new JsonArray();
		for (Store.Order o : page(found, b)) {
			list.add(orderItem(o));
		}
		JsonObject body = new JsonObject();
		body.add("orderList", list);
		body.addProperty("totalCount", found.size());
		return ok("ok", body);
	}

	/** orderlist/sod {orderId}: the client reads retBodyDto.data without checking stateCode. */
	private JsonObject orderDetail(Call c) {
		String phone = who(c);
		Store.Order o = ownOrder(c.body, phone);
		if (o == null) {
			return fail("500", "订单不存在", new JsonObject());
		}
		Store.Cargo cargo = store.cargo.get(o.rciId);
		JsonObject d = orderDetail(cargo, o.vehicle, o.bid);
		d.addProperty("orderId", String.valueOf(o.id));
		d.addProperty("orderType", String.valueOf(o.type));
		d.addProperty("rpdtId", o.bid != null ? String.valueOf(o.bid.id) : null);
		d.addProperty("rpdtOrderDatetime", o.created);
		d.addProperty("okTime", o.okTime);
		d.addProperty("pickupTime", o.pickupTime);
		d.addProperty("rucForecastPrice", num(o.price));
		// info-flow code where one fits: 1 taken (not yet picked up, the shipper may cancel), 4 cancelled by the shipper;
		// else the status text
		d.addProperty("rdiOrderState", o.status == 1 ? "1" : o.status == 6 ? "4" : ORDER_STATUS[o.status]);
		d.addProperty("publishStatus", ORDER_STATUS[o.status]);
		d.addProperty("orderStatus", String.valueOf(o.status));
		d.addProperty("isTimeOut", String.valueOf(timeOut(o)));
		JsonObject body = new JsonObject();
		body.add("data", d);
		return ok("ok", body);
	}

	/** orderlist/mos {orderId, orderStatus}: the shipper cancels (6) an order not yet picked up, or confirms delivery (3). */
	private JsonObject changeOrder(Call c) {
		String phone = who(c);
		if (phone == null) {
			return notLoggedIn();
		}
		Store.Order o = ownOrder(c.body, phone);
		if (o == null) {
			return fail("500", "订单不存在");
		}
		Integer status = i(c.body, "orderStatus");
		if (status == null) {
			status = i(c.body, "status");
		}
		if (status == null || !((status == 6 && o.status == 1) || (status == 3 && (o.status == 2 || o.status == 5)))) {
			return fail("500", "当前订单状态（" + ORDER_STATUS[o.status] + "）不能进行此操作");
		}
		changeStatus(o, status);
		JsonObject body = new JsonObject();
		body.addProperty("opResult", 1);
		body.addProperty("opMsg", ORDER_STATUS[status]);
		body.addProperty("msgType", 0);
		return ok("订单状态已更新", body);
	}

	/** orderlist/scol {pin, vehicleNum, pageNum, pageSize, queryType 0 all | 1 current | 2 history}. */
	private JsonObject confirmOrderList(Call c) {
		String phone = phoneNamed(c, "pin");
		String plate = trim(s(c.body, "vehicleNum"));
		Integer query = i(c.body, "queryType");
		List<Store.Order> found = new ArrayList<>();
		for (Store.Order o : store.orders.values()) {
			if (o.shipper.equals(phone) && (empty(plate) || plate.equals(plate(o)))
					&& (query == null || query == 0 || (query == 1) == current(o))) {
				found.add(0, o);
			}
		}
		return orderListBody(found, c.body);
	}

	/** The CommonOrderDetail fields of a cargo with its vehicle (or the bid's carrier). */
	private JsonObject orderDetail(Store.Cargo cargo, Store.Vehicle v, Store.Bid b) {
		JsonObject i = cargo.info;
		JsonObject d = new JsonObject();
		d.addProperty("rucName", s(i, "goodsName"));
		d.addProperty("ruciType", goodsType(cargo));
		// the cargo's weight is in tons, CommonOrderDetail's in kilograms (to the gram)
		Double tons = d(i, "totalWeight");
		d.addProperty("rucTotalWeight", tons == null ? null : num(Math.round(tons * 1000000) / 1000.0));
		d.addProperty("rucTotalCubage", s(i, "totalCubic"));
		d.addProperty("rucShipperConsigner", s(i, "shipperName"));
		d.addProperty("consignerPhone", s(i, "shipTelPhone"));
		d.addProperty("rucShipperArea", place(s(i, "shipProvince"), s(i, "shipCity"), s(i, "shipArea")) + nz(s(i, "detailAddr")));
		d.addProperty("rucDgsDatetime", s(i, "dgsDateTime"));
		d.addProperty("rucConsignee", s(i, "consignee"));
		d.addProperty("consigneePhone", s(i, "consTelPhone"));
		d.addProperty("rucConsigneeArea", place(s(i, "consProvince"), s(i, "consCity"), s(i, "consArea")) + nz(s(i, "consAddress")));
		d.addProperty("rucTdDatetime", s(i, "recvDate"));
		d.addProperty("rucForecastPrice", s(i, "transferPrice"));
		d.addProperty("rucRemark", s(i, "noteArea"));
		d.addProperty("truckTpe", truckType(cargo));
		d.addProperty("truckLen", s(i, "truckLen"));
		d.addProperty("truckHigh", s(i, "truckHigh"));
		d.addProperty("truckWidth", s(i, "truckWidth"));
		JsonObject service = i.has("publistCargoOptionalService") && i.get("publistCargoOptionalService").isJsonObject()
				? i.getAsJsonObject("publistCargoOptionalService") : new JsonObject();
		d.addProperty("ruosNotice", flags(service, new String[] { "noticeBreakable", "易碎", "noticeAnticollision", "防撞", "noticeAntitilt",
				"防倾斜", "noticeSplit", "不能拆分", "noticeReversed", "不能倒置", "noticeDonotstack", "不能堆叠" }));
		d.addProperty("ruosService", flags(service, new String[] { "receiveService", "上门取货", "deliveryService", "送货上门", "packService", "提供包装" }));
		if (v != null) {
			d.addProperty("vehicleResourceId", v.rdiId);
			d.addProperty("rdiId", v.rdiId);
			d.addProperty("dtiId", String.valueOf(v.dtiId));
			d.addProperty("rdiToolCard", v.plate);
			d.addProperty("rdiToolType", v.type);
			dimensions(d, v);
			d.addProperty("mpiName", v.carrier);
			d.addProperty("mpiCellPhoneNumber", v.carrierPhone);
			d.addProperty("carrierType", v.nature);
			d.addProperty("dtiAuditStatus", v.auditStatus);
			d.addProperty("photo", v.photo);
			d.addProperty("dtfReleaseStatus", v.ordered ? "已预订" : "发布中");
		} else if (b != null) {
			d.addProperty("rdiToolCard", b.plate);
			d.addProperty("rdiToolType", b.vehicleType);
			d.addProperty("mpiName", b.carrierName);
			d.addProperty("mpiCellPhoneNumber", b.mobilePhone);
		}
		return d;
	}

	// ------------------------------------------------------------------ messages

	private JsonObject messages(Call c) {
		String phone = who(c);
		JsonObject filter = c.body.has("instationMessage") && c.body.get("instationMessage").isJsonObject()
				? c.body.getAsJsonObject("instationMessage") : new JsonObject();
		Integer type = i(filter, "imType");
		JsonArray list = new JsonArray();
		for (int n = store.messages.size() - 1; n >= 0; n--) {
			Store.Message m = store.messages.get(n);
			if (!m.phone.equals(phone) || (type != null && type != m.type)) {
				continue;
			}
			JsonObject d = new JsonObject();
			d.addProperty("imId", m.id);
			d.addProperty("imType", m.type);
			d.addProperty("imSubType", m.sub);
			d.addProperty("imBusinessName", m.title);
			d.addProperty("imDesc", m.desc);
			d.addProperty("imSummary", m.desc);
			d.addProperty("imBusinessCode", m.businessCode);
			d.addProperty("imParameter", m.parameter);
			d.addProperty("createDatetime", m.created);
			d.addProperty("imCheckState", 0);
			d.addProperty("imYn", 1);
			d.addProperty("ssoRpin", m.phone);
			list.add(d);
		}
		JsonObject body = new JsonObject();
		body.add("instationMessageList", list);
		return phone == null ? fail("401", "请先登录", body) : ok("ok", body);
	}

	// ------------------------------------------------------------------ helpers

	/**
	 * The phone a call acts for: the registered phone named in the body (userCode, pin, pinText, userName, phone)
	 * or headDto.pin, else a live session named in its Cookie header.
	 */
	private String who(Call c) {
		String named = null;
		for (String k : new String[] { "userCode", "pin", "pinText", "userName", "phone" }) {
			String v = trim(s(c.body, k));
			if (named == null && v != null && store.users.containsKey(v)) {
				named = v;
			}
		}
		String pin = trim(s(c.head, "pin"));
		if (named == null && pin != null && store.users.containsKey(pin)) {
			named = pin;
		}
		if (named != null) {
			return named;
		}
		for (String sid : sids(c.cookie)) {
			String p = store.sessions.get(sid);
			if (p != null) {
				return p;
			}
		}
		return null;
	}

	/** The registered phone the body names under key, else the phone the call acts for. */
	private String phoneNamed(Call c, String key) {
		String named = trim(s(c.body, key));
		return named != null && store.users.containsKey(named) ? named : who(c);
	}

	private static List<String> sids(String cookie) {
		List<String> r = new ArrayList<>();
		if (cookie != null) {
			for (String part : cookie.split("[;,]")) {
				part = part.trim();
				if (part.startsWith("SID=")) {
					r.add(part.substring(4));
				}
			}
		}
		return r;
	}

	private static JsonObject ok(String message, JsonElement body) {
		JsonObject r = new JsonObject();
		r.addProperty("stateCode", "200");
		r.addProperty("success", "1");
		r.addProperty("stateMessage", message);
		if (body != null) {
			r.add("retBodyDto", body);
		}
		return r;
	}

	private static JsonObject fail(String code, String message) {
		return fail(code, message, null);
	}

	private static JsonObject fail(String code, String message, JsonElement body) {
		JsonObject r = ok(message, body);
		r.addProperty("stateCode", code);
		r.addProperty("success", "0");
		return r;
	}

	private static JsonObject notLoggedIn() {
		return fail("401", "请先登录");
	}

	/** The entry of map whose id the body gives under key; null when there is none. */
	private static <T> T byId(Map<Long, T> map, JsonObject b, String key) {
		Long id = l(b, key);
		return id == null ? null : map.get(id);
	}

	/** The cargo the body names under key when it is the user's; else null. */
	private Store.Cargo ownCargo(JsonObject b, String key, String phone) {
		Store.Cargo cargo = byId(store.cargo, b, key);
		return cargo != null && cargo.owner.equals(phone) ? cargo : null;
	}

	/** The order the body names (orderId) when it is the user's; else null. */
	private Store.Order ownOrder(JsonObject b, String phone) {
		Store.Order o = byId(store.orders, b, "orderId");
		return o != null && o.shipper.equals(phone) ? o : null;
	}

	/** pageSize (0: 20) with pageNO, pageNumber or pageNum, whichever is set (0: 1). */
	private static <T> List<T> page(List<T> all, JsonObject b) {
		int size = i(b, "pageSize") == null || i(b, "pageSize") <= 0 ? 20 : i(b, "pageSize");
		int no = 0;
		for (String k : new String[] { "pageNO", "pageNumber", "pageNum" }) {
			if (no <= 0 && i(b, k) != null) {
				no = i(b, k);
			}
		}
		int from = (Math.max(no, 1) - 1) * size;
		return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
	}

	private static JsonObject pageInfo(int total, JsonObject b) {
		JsonObject p = new JsonObject();
		p.addProperty("totalCount", total);
		p.addProperty("pageSize", i(b, "pageSize"));
		p.addProperty("pageNumber", i(b, "pageNumber"));
		return p;
	}

	private JsonObject vehicleInfo(Store.Vehicle v) {
		JsonObject d = new JsonObject();
		d.addProperty("rdiId", String.valueOf(v.rdiId));
		d.addProperty("dtiId", String.valueOf(v.dtiId));
		d.addProperty("rdiToolCard", v.plate);
		d.addProperty("mpiName", v.carrier);
		d.addProperty("driverName", v.driverName);
		d.addProperty("dtiAuditStatus", v.auditStatus);
		d.addProperty("dtiNatureAccount", v.nature);
		d.addProperty("photo", v.photo);
		route(d, v);
		d.addProperty("rdiToolType", v.type);
		d.addProperty("rdiWholePrice", num(v.price));
		dimensions(d, v);
		d.addProperty("rdiComment", v.remark);
		d.addProperty("rdiDgsDatetime", v.departTime);
		d.addProperty("rdiBeginDatetime", v.publishTime);
		d.addProperty("rdsTotalWeight", num(v.loadWeight));
		d.addProperty("rdsTotalCubage", v.loadCubage == null ? null : num(v.loadCubage));
		d.addProperty("rdsType", v.cargoType == 100 ? "其他" : v.cargoType > 0 && v.cargoType < RDS_TYPES.length ? RDS_TYPES[v.cargoType] : null);
		d.addProperty("rdsService", flags(services(v), new String[] { "receiveService", "上门取货", "deliveryService", "送货上门" }));
		d.add("optionalService", services(v));
		d.addProperty("latitude", v.lat);
		d.addProperty("longitude", v.lng);
		return d;
	}

	/** A vehicle trip's places: whole, and by province, city and area. */
	private static void route(JsonObject d, Store.Vehicle v) {
		d.addProperty("rdiDepartPlace", departPlace(v));
		d.addProperty("rdiShipperProvince", v.fromProvince);
		d.addProperty("rdiShipperCity", v.fromCity);
		d.addProperty("rdiShipperArea", v.fromArea);
		d.addProperty("rdiDestination", destination(v));
		d.addProperty("rdiConsigneeProvince", v.toProvince);
		d.addProperty("rdiConsigneeCity", v.toCity);
		d.addProperty("rdiConsigneeArea", v.toArea);
	}

	private static void dimensions(JsonObject d, Store.Vehicle v) {
		d.addProperty("dtiEntityLength", num(v.length));
		d.addProperty("dtiEntityWidth", num(v.width));
		d.addProperty("dtiEntityHeight", num(v.height));
		d.addProperty("dtiEntityTonnage", num(v.tonnage));
	}

	private static JsonObject services(Store.Vehicle v) {
		JsonObject o = new JsonObject();
		o.addProperty("deliveryService", v.deliveryService);
		o.addProperty("receiveService", v.receiveService);
		return o;
	}

	private static String departPlace(Store.Vehicle v) {
		return place(v.fromProvince, v.fromCity, v.fromArea) + nz(v.fromAddress);
	}

	private static String destination(Store.Vehicle v) {
		return place(v.toProvince, v.toCity, v.toArea) + nz(v.toAddress);
	}

	private static String size(Store.Vehicle v) {
		return num(v.length) + "*" + num(v.width) + "*" + num(v.height);
	}

	/** Labels of the flags set to 1, comma separated; null when none. */
	private static String flags(JsonObject o, String[] keyLabel) {
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < keyLabel.length; n += 2) {
			Integer v = i(o, keyLabel[n]);
			if (v != null && v == 1) {
				sb.append(sb.length() > 0 ? "," : "").append(keyLabel[n + 1]);
			}
		}
		return sb.length() > 0 ? sb.toString() : null;
	}

	private static String goodsType(Store.Cargo cargo) {
		Integer resId = i(cargo.info, "resId");
		return resId != null && resId >= 1 && resId <= GOODS_TYPES.length ? GOODS_TYPES[resId - 1] : GOODS_TYPES[0];
	}

	/** The app sends the vehicle type as its index; the detail shows the name. */
	private static String truckType(Store.Cargo cargo) {
		Integer n = i(cargo.info, "truckType");
		return n != null && n >= 0 && n < VEHICLE_TYPES.length ? VEHICLE_TYPES[n] : s(cargo.info, "truckType");
	}

	private static String cargoStatus(Store.Cargo cargo) {
		return cargo.status == 1 ? "发布中" : cargo.status == 2 ? "已下架" : "已成交";
	}

	/** Province, city and area; a municipality's name once. */
	private static String place(String province, String city, String area) {
		return (province != null && !province.equals(city) ? province : "") + nz(city) + nz(area);
	}

	/** City names as the app sends them: "北京", "北京市" and "北京市" match. */
	private static boolean sameCity(String a, String b) {
		if (a == null || b == null) {
			return false;
		}
		String x = a.trim().replaceAll("市$", "");
		String y = b.trim().replaceAll("市$", "");
		return !x.isEmpty() && !y.isEmpty() && (x.equals(y) || x.startsWith(y) || y.startsWith(x));
	}

	private static String time(long millis) {
		return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).toLocalDateTime().format(Store.TIME);
	}

	/** 3800.0 → "3800", 12.5 → "12.5". */
	private static String num(double v) {
		return v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long) v) : String.valueOf(v);
	}

	static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		if (e == null || e.isJsonNull()) {
			return null;
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static Double d(JsonObject o, String key) {
		String v = trim(s(o, key));
		try {
			return empty(v) ? null : Double.valueOf(v);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Long l(JsonObject o, String key) {
		Double v = d(o, key);
		return v == null ? null : Long.valueOf(v.longValue());
	}

	private static Integer i(JsonObject o, String key) {
		Double v = d(o, key);
		return v == null ? null : Integer.valueOf(v.intValue());
	}

	private static String trim(String v) {
		return v == null ? null : v.trim();
	}

	private static boolean empty(String v) {
		return v == null || v.isEmpty();
	}

	private static String nz(String v) {
		return v == null ? "" : v;
	}
}
