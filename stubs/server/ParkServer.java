// Stand-in for the app's backend at http://203.0.113.x:3000 (can't be had): JDK HttpServer on 127.0.0.1, state in memory seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class ParkServer {
	static final String BAD_LOGIN = "用户名或密码错误";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final String[] AGREEMENT = { "用户使用协议", "使用本平台即表示您同意按时付费、如实登记车辆与车位信息。" };
	/** Pages under /Source/, and the property fee screen's agreement page at its own path on the portal host. */
	private static final Map<String, String[]> PAGES = Map.of(
			"protocol", AGREEMENT,
			"004-helpcenter/userAgreement.html", AGREEMENT,
			"ConnectUs", new String[] { "联系我们", "如有问题，请在“意见反馈”中留言，我们会尽快回复。" },
			"Howtouse", new String[] { "使用说明", "登录后在地图或列表中找到停车场，选择空闲车位并预约即可。" },
			"platform", new String[] { "平台介绍", "本平台让车位主共享闲置车位，帮助车主就近找到停车位。" },
			"RedCard", new String[] { "互助停车卡券", "好友送您一张停车卡券，登录互助停车即可领取。" });

	interface Endpoint {
		JsonObject handle(Map<String, String> p, User u) throws Exception;
	}

	private record Route(boolean needsUser, Endpoint endpoint) {
	}

	static final class User {
		final long id;
		final String phone;
		String pushId;
		String icon = "";
		double balance;
		final List<JsonObject> cars = new ArrayList<>();
		final List<JsonObject> spots = new ArrayList<>();
		/** Balance records: fMoney (+ in, - out), fType, fDateTime ("/Date(ms)/"), fRemark. */
		final List<JsonObject> records = new ArrayList<>();

		User(long id, String phone) {
			this.id = id;
			this.phone = phone;
		}
	}

	private final Map<String, Route> routes = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer http;
	String base;
	public final List<JsonObject> parks = new ArrayList<>();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String> codes = new HashMap<>();
	/** Plate ids, shared by both plate endpoints. */
	long nextCarId = 1;
	/** Uploaded files served under /Source/ (name -> bytes). */
	final Map<String, byte[]> files = new HashMap<>();
	public Shares shares;
	/** Bookings of every user: fid, fUserID, fParkID, fParkDetailID, fCarID, fCarNumber, fStartDateTime, fEndDateTime, fStatus, fPayment. */
	public final List<JsonObject> bookings = new ArrayList<>();
	/** Share schedules of users' spots: fid, fParkDetailID (User.spots fID), fUserID, fType, fWeek, fStartDateTime, fEndDateTime, fStatus (启用|停用), fCost, fRemark. */
	final List<JsonObject> schedules = new ArrayList<>();
	private long nextUserId = 1;

	private ParkServer() {
		on("/user/GetRegisterVCode", false, this::getRegisterVCode);
		on("/user/UseRegister", false, this::useRegister);
		on("/user/UserCheck", true, this::userCheck);
		on("/user/getalluserinfo", true, this::getAllUserInfo);
		new Wallet(this);
		new Parks(this);
		new OldApi(this);
		shares = new Shares(this);
		new OldLot(this);
		new History(this);
		new Bookings(this);
	}

	void on(String path, boolean needsUser, Endpoint e) {
		routes.put(path.toLowerCase(Locale.ROOT), new Route(needsUser, e));
	}

	public static ParkServer start(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		ParkServer s = new ParkServer();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
		s.load(readSeed());
		s.http.createContext("/", s::serve);
		s.http.start();
		return s;
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/** The push registration id the phone's last login sent (strPushID), for pushes to that phone. */
	public synchronized String pushId(String phone) {
		return users.get(phone).pushId;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("telvalio.port", 3000);
		System.out.println("[server] listening on " + start(port).base);
	}

	// ---- endpoints ----

	private JsonObject getRegisterVCode(Map<String, String> p, User u) {
		String phone = p.getOrDefault("strUserName", "");
		if (!phone.matches("\\d{11}"))
			return result("手机号码格式不正确");
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(phone, code);
		System.out.println("[server] code for " + phone + ": " + code);
		return result("true");
	}

	private JsonObject useRegister(Map<String, String> p, User u) {
		String phone = p.getOrDefault("strUserName", "");
		String code = codes.get(phone);
		if (code == null || !code.equals(p.get("strVCode")))
			return result("验证码错误");
		if (!md5(phone).equalsIgnoreCase(p.getOrDefault("strPassWord", "")))
			return result(BAD_LOGIN);
		codes.remove(phone);
		User known = users.get(phone);
		if (known != null) {
			known.pushId = p.get("strPushID");
			return result("登录成功");
		}
		User n = new User(nextUserId++, phone);
		n.pushId = p.get("strPushID");
		users.put(phone, n);
		return result("注册成功");
	}

	private JsonObject userCheck(Map<String, String> p, User u) {
		return result(true);
	}

	// userResult, parkResult and carResult stand beside result, as the account screen reads them.
	private JsonObject getAllUserInfo(Map<String, String> p, User u) {
		JsonObject user = new JsonObject();
		user.addProperty("fid", u.id);
		user.addProperty("fName", u.phone);
		user.addProperty("fMobile", u.phone);
		user.addProperty("fPassword", md5(u.phone));
		user.addProperty("fType", "common");
		user.addProperty("fStatus", "正常");
		user.addProperty("fBalance", u.balance);
		user.addProperty("fScores", 0);
		user.addProperty("fIcon", u.icon);
		user.addProperty("fLevel", "1");
		JsonObject o = result(true);
		o.add("userResult", user);
		o.add("parkResult", GSON.toJsonTree(shares.refresh(u)));
		o.add("carResult", GSON.toJsonTree(u.cars));
		return o;
	}

	// ---- plumbing ----

	static JsonObject result(Object value) {
		JsonObject o = new JsonObject();
		o.add("result", value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
		return o;
	}

	static String date(long ms) {
		return "/Date(" + ms + ")/";
	}

	/** The ms of a "/Date(ms)/" field. */
	static long ms(JsonObject o, String key) {
		return Long.parseLong(o.get(key).getAsString().replaceAll("\\D", ""));
	}

	/** The seeded park with this id (a number or its text), or null. */
	JsonObject park(Object id) {
		for (JsonObject park : parks)
			if (park.get("fid").getAsString().equals(String.valueOf(id)))
				return park;
		return null;
	}

	/** The spot of its park that a booking holds, or null. */
	JsonObject spot(JsonObject booking) {
		for (JsonElement e : park(booking.get("fParkID").getAsString()).getAsJsonArray("spots"))
			if (e.getAsJsonObject().get("fID").getAsLong() == booking.get("fParkDetailID").getAsLong())
				return e.getAsJsonObject();
		return null;
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	User user(Map<String, String> p) {
		String phone = p.get("strUserName");
		User u = phone == null ? null : users.get(phone);
		return u != null && md5(phone).equalsIgnoreCase(p.getOrDefault("strPassWord", "")) ? u : null;
	}

	private static JsonObject readSeed() throws IOException {
		Path f = Path.of(System.getProperty("telvalio.seed", "stubs/server/seed.json"));
		if (Files.exists(f))
			return JsonParser.parseString(Files.readString(f)).getAsJsonObject();
		try (InputStream in = ParkServer.class.getResourceAsStream("seed.json")) {
			if (in == null)
				throw new FileNotFoundException(f.toAbsolutePath().toString());
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	// Picture fields are "path|caption|path|caption..."; paths on this server become full URLs.
	private void load(JsonObject seed) {
		for (JsonElement e : seed.getAsJsonArray("parks")) {
			JsonObject park = e.getAsJsonObject();
			for (String key : new String[] { "fPictures", "fArroundPictures", "fPlanePictures" }) {
				if (!park.has(key))
					continue;
				String[] parts = park.get(key).getAsString().split("\\|");
				for (int i = 0; i < parts.length; i += 2)
					if (parts[i].startsWith("/"))
						parts[i] = base + parts[i];
				park.addProperty(key, String.join("|", parts));
			}
			parks.add(park);
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/Source/") || PAGES.containsKey(path.substring(1))) {
				source(ex, path.substring(path.startsWith("/Source/") ? "/Source/".length() : 1));
				return;
			}
			Route r = routes.get(path.toLowerCase(Locale.ROOT));
			if (r == null) {
				System.out.println("[server] 404 " + path);
				send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> p = form(ex);
			JsonObject reply;
			synchronized (this) {
				User u = user(p);
				reply = r.needsUser() && u == null ? result(BAD_LOGIN) : r.endpoint().handle(p, u);
			}
			send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type == null || !type.startsWith("application/x-www-form-urlencoded"))
			body = "";
		for (String s : ((query == null ? "" : query) + "&" + body).split("&")) {
			if (s.isEmpty())
				continue;
			String[] kv = s.split("=", 2);
			p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return p;
	}

	private void source(HttpExchange ex, String name) throws IOException {
		if (files.containsKey(name)) {
			send(ex, 200, "image/jpeg", files.get(name));
			return;
		}
		if (name.matches("img/[\\w-]+\\.png")) {
			BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
			int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
			for (int y = 0; y < img.getHeight(); y++)
				for (int x = 0; x < img.getWidth(); x++)
					img.setRGB(x, y, rgb);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			send(ex, 200, "image/png", out.toByteArray());
			return;
		}
		String[] page = PAGES.get(name);
		if (page == null) {
			send(ex, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h1>"
				+ page[0] + "</h1><p>" + page[1] + "</p></body></html>";
		send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}
}
