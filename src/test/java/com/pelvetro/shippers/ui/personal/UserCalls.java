/*
 * Sends the requests other screens would send straight to the test server over HttpURLConnection,
 * so message tests can set up cargo, orders, vehicles and certifications without driving those
 * screens. Every JSON call goes through post, which puts the body as bodyDto beside an empty
 * headDto and form-encodes it as reqJson; open and read do the connection and the parsing. certify
 * first sends its photos through upload and puts the returned file paths into its request. Ids
 * come back from each answer's retBodyDto.
 */
package com.pelvetro.shippers.ui.personal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvetro.shippers.TestSupport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/**
 * What the user did on other screens (other issues' jobs), sent straight to the backend
 * replacement as those screens send it, so the message tests can start from it.
 */
final class UserCalls {

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private UserCalls() {
	}

	/** A published cargo of the user, common (1) or auction (2); returns its rciId. */
	static long publishCargo(String phone, int businessType, String goodsName) throws Exception {
		JsonObject b = new JsonObject();
		b.addProperty("userCode", phone);
		b.addProperty("businessType", businessType);
		b.addProperty("goodsName", goodsName);
		b.addProperty("shipProvince", "北京市");
		b.addProperty("shipCity", "北京市");
		b.addProperty("consProvince", "天津市");
		b.addProperty("consCity", "天津市");
		// Dates are relative to today, dgsDateTime tomorrow and recvDate the day after, in the ISO
		// year-month-day form LocalDate.toString gives.
		b.addProperty("dgsDateTime", LocalDate.now().plusDays(1).toString());
		b.addProperty("recvDate", LocalDate.now().plusDays(2).toString());
		b.addProperty("totalWeight", "5");
		return post("publishCargo/execPublishCargo", b).getAsJsonObject("retBodyDto").get("rciId").getAsLong();
	}

	/** A carrier's vehicle trip far from the seed's routes (so other lists stay as they are); returns its rdiId. */
	static long vehicle(String carrier, String plate) throws Exception {
		// carrier and plate go into the JSON text as they are, so they must not hold a double
		// quote or backslash; the rest of the trip is fixed.
		return TestSupport.server().addPublishedVehicle("{\"carrier\": \"" + carrier + "\", \"carrierPhone\": \"13911119009\", \"plate\": \""
				+ plate + "\", \"type\": \"厢车\", \"length\": 9.6, \"width\": 2.3, \"height\": 2.5, \"tonnage\": 15000,"
				+ " \"loadWeight\": 12, \"from\": {\"province\": \"新疆维吾尔自治区\", \"city\": \"乌鲁木齐市\", \"area\": \"天山区\"},"
				+ " \"to\": {\"province\": \"新疆维吾尔自治区\", \"city\": \"喀什地区\", \"area\": \"喀什市\"}, \"departInDays\": 1,"
				+ " \"price\": 3000, \"lat\": 43.8, \"lng\": 87.6}");
	}

	/** The user's intent order to a vehicle on offer (seekvehicle/createwillorder); returns its id. */
	static long sendIntentOrder(String phone, long rciId, long rdiId) throws Exception {
		JsonObject b = new JsonObject();
		b.addProperty("userCode", phone);
		b.addProperty("rciId", rciId);
		b.addProperty("rdiId", rdiId);
		return post("seekvehicle/createwillorder", b).getAsJsonObject("retBodyDto").get("orderId").getAsLong();
	}

	/** The user confirms a carrier's intent order (cbr/brc). */
	static void confirmIntentOrder(String phone, long rpoId) throws Exception {
		JsonObject b = new JsonObject();
		b.addProperty("userCode", phone);
		b.addProperty("rpoId", rpoId);
		// The answer is not checked here.
		post("cbr/brc", b);
	}

	/** A personal or enterprise certification with its photos, first time or again (ReCertification). */
	static void certify(String phone, boolean enterprise, boolean again) throws Exception {
		JsonObject b = new JsonObject();
		b.addProperty("userCode", phone);
		b.addProperty("userName", "王五");
		b.addProperty("cellPhone", phone);
		b.addProperty("companyCellPhone", phone);
		b.addProperty("companyBodyCodeNumber", "110000000000001");
		b.addProperty("companyTaxNumber", "110000000000002");
		// Each field gets the path from its own upload, three uploads in all.
		b.addProperty("cardIDImgOne", upload());
		b.addProperty("cardIDImgTwo", upload());
		b.addProperty("businessLicense", upload());
		// Personal and again gives "personalCargoCertification/execPersonalCargoReCertification";
		// enterprise and first time gives
		// "enterpriseCargoCertification/execEnterpriseCargoCertification".
		String kind = enterprise ? "enterpriseCargoCertification/execEnterpriseCargo" : "personalCargoCertification/execPersonalCargo";
		kind += again ? "ReCertification" : "Certification";
		JsonObject r = post(kind, b);
		// Any stateCode other than "200" fails the calling test, with the whole answer as the
		// message.
		if (!"200".equals(r.get("stateCode").getAsString())) {
			throw new AssertionError(r.toString());
		}
	}

	private static String upload() throws Exception {
		// nanoTime makes the boundary differ from call to call.
		String boundary = "----b" + System.nanoTime();
		HttpURLConnection c = open("image/upimage");
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try (OutputStream out = c.getOutputStream()) {
			// One part named "file" with filename id.png, then twelve fixed bytes as its body,
			// then the closing boundary with its trailing dashes.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"id.png\"\r\n"
					+ "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0 });
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		// Only the first entry's filePath is returned.
		return read(c).getAsJsonObject("retBodyDto").getAsJsonArray("listUploadImageDto").get(0).getAsJsonObject()
				.get("filePath").getAsString();
	}

	private static JsonObject post(String path, JsonObject body) throws Exception {
		JsonObject req = new JsonObject();
		// Every call uses this envelope, an empty headDto beside the body as bodyDto.
		req.add("headDto", new JsonObject());
		req.add("bodyDto", body);
		HttpURLConnection c = open(path);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			// The JSON is URL-encoded into a single reqJson field, matching the form content type
			// above.
			out.write(("reqJson=" + URLEncoder.encode(req.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		return read(c);
	}

	private static HttpURLConnection open(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.server().getBaseUrl() + path).openConnection();
		// setDoOutput(true) is needed before getOutputStream can send the body.
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		return c;
	}

	private static JsonObject read(HttpURLConnection c) throws Exception {
		// getInputStream throws for HTTP error statuses, so a refused call fails the test instead
		// of returning a body.
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// With a 4096-byte buffer read never returns 0, so the loop ends only at end of
			// stream, where it returns -1.
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			// The answer must be one JSON object, or getAsJsonObject throws.
			return JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}
}
