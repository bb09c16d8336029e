// Stand-in backend, the other version's endpoints (network.api.ParkingApi): rating a parking, a user's plates
// (the same User.cars) with a holder phone, and no-booking entry of a plate to a park, waiting until approve.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import server.ParkServer.User;

public class OldApi {
	static final String PLATE = "[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}";
	static final int MAX_CARS = 5;
	private static final String WAITING = "审核中", APPROVED = "已过审";
	private static final String[][] TAGS = { { "车位难找", "收费太贵", "指引不清", "出口拥堵" }, { "车位偏窄", "排队太久" },
			{ "车位够用", "收费一般", "环境一般" }, { "停车方便", "收费合理", "环境整洁" }, { "位置好找", "服务周到", "车位宽敞", "进出顺畅" } };
	private static final Map<ParkServer, OldApi> BY_SERVER = new WeakHashMap<>();

	private final ParkServer s;
	/** No-booking entries: fid, fUserID, fCarID, fCarNumber, fParkID, fParkName, fType, fValidStartDateTime, fValidEndDateTime. */
	private final List<JsonObject> entries = new ArrayList<>();
	private int nextEntryId = 1;

	OldApi(ParkServer s) {
		this.s = s;
		BY_SERVER.put(s, this);
		s.on("/comment/GetParkingDetail", false, this::parkingDetail);
		s.on("/comment/GetCommentTags", true, this::commentTags);
		s.on("/comment/CommentOrder", true, this::commentOrder);
		s.on("/car/GetParkCarPlates", true, this::parkCarPlates);
		s.on("/car/AddCarPlate", false, this::addCarPlate);
		s.on("/car/UpdateCarPlate", false, this::updateCarPlate);
		s.on("/car/DeleteCarPlate", true, this::deleteCarPlate);
		s.on("/car/GetAbleNoBookParks", true, this::ableNoBookParks);
		s.on("/car/GetCarPlateInfo", true, this::carPlateInfo);
		s.on("/car/ApplyNoBookPark", true, this::apply);
		s.on("/car/DeleteNoBookPark", true, this::deleteEntry);
	}

	/** The park's side of a no-booking application: the entry of that plate and park is approved. For tests and tries. */
	public static void approve(ParkServer s, int carId, int parkId) {
		synchronized (s) {
			BY_SERVER.get(s).entry(carId, parkId).addProperty("fType", APPROVED);
		}
	}

	/** A parking of this user that has taken place, as a booking (the server's own object). For tests and tries. */
	public static JsonObject parked(ParkServer s, String phone, int parkId, long startMs) {
		synchronized (s) {
			JsonObject b = new JsonObject();
			b.addProperty("fid", s.bookings.stream().mapToInt(o -> o.get("fid").getAsInt()).max().orElse(0) + 1);
			b.addProperty("fUserID", s.users.get(phone).id);
			b.addProperty("fParkID", parkId);
			b.addProperty("fParkDetailID", 0);
			b.addProperty("fStartDateTime", ParkServer.date(startMs));
			b.addProperty("fEndDateTime", ParkServer.date(startMs + 3600000L));
			b.addProperty("fStatus", "完成");
			b.addProperty("fPayment", 0);
			s.bookings.add(b);
			return b;
		}
	}

	// ---- rating a parking (an id of the user's own spot asks for that lot: OldLot.detail) ----

	private JsonObject parkingDetail(Map<String, String> p, User u) {
		if (u == null)
			return typed(-2, ParkServer.BAD_LOGIN);
		JsonObject lot = OldLot.BY_SERVER.get(s).detail(p, u);
		if (lot != null)
			return lot;
		JsonObject b = booking(p, u);
		if (b == null)
			return typed(-1, "没有这条停车记录");
		JsonObject o = typed(1, b.get("fStartDateTime").getAsString());
		o.addProperty("result1", s.park(b.get("fParkID").getAsInt()).get("fName").getAsString());
		return o;
	}

	private JsonObject commentTags(Map<String, String> p, User u) {
		JsonArray tags = new JsonArray();
		for (int star = 1; star <= TAGS.length; star++)
			for (String name : TAGS[star - 1]) {
				JsonObject t = new JsonObject();
				t.addProperty("fid", tags.size() + 1);
				t.addProperty("fStar", star);
				t.addProperty("fTags", name);
				tags.add(t);
			}
		return ParkServer.result(tags);
	}

	// An empty result is what the rating screen ignores: nothing was stored.
	private JsonObject commentOrder(Map<String, String> p, User u) {
		JsonObject b = booking(p, u);
		int rate = Integer.parseInt(p.getOrDefault("iRate", "0"));
		if (b == null || rate < 1 || rate > 5)
			return ParkServer.result("");
		b.addProperty("fRate", rate);
		b.addProperty("fDescription", p.getOrDefault("strDescription", ""));
		b.addProperty("fTags", p.getOrDefault("strTags", ""));
		return ParkServer.result("true");
	}

	// ---- plates ----

	/** The user's plates, each with fStatus = its no-booking state at this park ("" when none). */
	private JsonObject parkCarPlates(Map<String, String> p, User u) {
		int parkId = Integer.parseInt(p.getOrDefault("iParkID", "0"));
		if (s.park(parkId) == null)
			return ParkServer.result("系统异常: 没有这个停车场");
		JsonArray plates = new JsonArray();
		for (JsonObject car : u.cars) {
			JsonObject c = car.deepCopy();
			JsonObject e = entry(car.get("fid").getAsInt(), parkId);
			c.addProperty("fStatus", e == null ? "" : e.get("fType").getAsString());
			plates.add(c);
		}
		return typed(1, plates);
	}

	// -99 wrong user, -1 not a plate number, -4 the plate is someone's already, -3 the user has MAX_CARS plates; else the new id.
	private JsonObject addCarPlate(Map<String, String> p, User u) {
		if (u == null)
			return ParkServer.result("-99");
		String number = p.getOrDefault("strCarNumber", "");
		if (!number.matches(PLATE))
			return ParkServer.result("-1");
		for (User o : s.users.values())
			for (JsonObject c : o.cars)
				if (c.get("fCarNumber").getAsString().equals(number))
					return ParkServer.result("-4");
		if (u.cars.size() >= MAX_CARS)
			return ParkServer.result("-3");
		JsonObject car = new JsonObject();
		car.addProperty("fid", s.nextCarId++);
		car.addProperty("fUserID", u.id);
		car.addProperty("fCarNumber", number);
		car.addProperty("fLabelCarType", "");
		car.addProperty("fRemark", p.getOrDefault("strRemark", ""));
		car.addProperty("fHolderName", p.getOrDefault("strHolderName", ""));
		car.addProperty("fHolderMobile", p.getOrDefault("strHolderMobile", ""));
		u.cars.add(car);
		return ParkServer.result(car.get("fid").getAsString());
	}

	// A holder phone makes the plate a friend's; empty, the user's own. -5: the holder phone is the user's own.
	private JsonObject updateCarPlate(Map<String, String> p, User u) {
		if (u == null)
			return ParkServer.result("-99");
		JsonObject car = null;
		for (JsonObject c : u.cars)
			if (c.get("fCarNumber").getAsString().equals(p.get("strCarNumber")))
				car = c;
		String mobile = p.getOrDefault("strHolderMobile", "");
		if (car == null)
			return ParkServer.result("-1");
		if (mobile.equals(u.phone))
			return ParkServer.result("-5");
		car.addProperty("fRemark", p.getOrDefault("strRemark", ""));
		car.addProperty("fHolderName", p.getOrDefault("strHolderName", ""));
		car.addProperty("fHolderMobile", mobile);
		return ParkServer.result("true");
	}

	private JsonObject deleteCarPlate(Map<String, String> p, User u) {
		JsonObject car = car(p, u);
		if (car == null || !car.get("fCarNumber").getAsString().equals(p.get("strCarNumber")))
			return ParkServer.result(false);
		u.cars.remove(car);
		entries.removeIf(e -> e.get("fCarID").equals(car.get("fid")));
		return ParkServer.result(true);
	}

	// ---- no-booking entry ----

	private JsonObject ableNoBookParks(Map<String, String> p, User u) {
		JsonArray parks = new JsonArray();
		for (JsonObject park : s.parks) {
			JsonObject c = park.deepCopy();
			c.remove("spots");
			parks.add(c);
		}
		return typed(1, parks);
	}

	private JsonObject carPlateInfo(Map<String, String> p, User u) {
		JsonObject car = car(p, u);
		JsonArray list = new JsonArray();
		if (car == null)
			return typed(-1, list);
		for (JsonObject e : entries)
			if (e.get("fCarID").equals(car.get("fid")))
				list.add(e);
		return typed(1, list);
	}

	// The plate by id, or by number when the screen has only the number; one entry per plate and park.
	private JsonObject apply(Map<String, String> p, User u) {
		JsonObject car = car(p, u);
		for (JsonObject c : u.cars)
			if (car == null && c.get("fCarNumber").getAsString().equals(p.get("strCarNumber")))
				car = c;
		JsonObject park = s.park(Integer.parseInt(p.getOrDefault("iParkID", "0")));
		if (car == null || park == null || entry(car.get("fid").getAsInt(), park.get("fid").getAsInt()) != null)
			return ParkServer.result("false");
		JsonObject e = new JsonObject();
		e.addProperty("fid", nextEntryId++);
		e.addProperty("fUserID", u.id);
		e.add("fCarID", car.get("fid"));
		e.add("fCarNumber", car.get("fCarNumber"));
		e.add("fParkID", park.get("fid"));
		e.add("fParkName", park.get("fName"));
		e.addProperty("fType", WAITING);
		e.addProperty("fValidStartDateTime", p.getOrDefault("strStartTime", ""));
		e.addProperty("fValidEndDateTime", p.getOrDefault("strEndTime", ""));
		entries.add(e);
		return ParkServer.result("true");
	}

	private JsonObject deleteEntry(Map<String, String> p, User u) {
		JsonObject car = car(p, u);
		JsonObject e = car == null ? null : entry(car.get("fid").getAsInt(), Integer.parseInt(p.getOrDefault("iParkID", "0")));
		return ParkServer.result(String.valueOf(e != null && entries.remove(e)));
	}

	// ---- helpers ----

	private static JsonObject typed(int type, Object result) {
		JsonObject o = ParkServer.result(result);
		o.addProperty("type", type);
		return o;
	}

	private JsonObject booking(Map<String, String> p, User u) {
		for (JsonObject b : s.bookings)
			if (b.get("fid").getAsString().equals(p.get("iParkingID")) && b.get("fUserID").getAsLong() == u.id)
				return b;
		return null;
	}

	private JsonObject car(Map<String, String> p, User u) {
		for (JsonObject c : u.cars)
			if (c.get("fid").getAsString().equals(p.get("iCarID")))
				return c;
		return null;
	}

	private JsonObject entry(int carId, int parkId) {
		for (JsonObject e : entries)
			if (e.get("fCarID").getAsInt() == carId && e.get("fParkID").getAsInt() == parkId)
				return e;
		return null;
	}
}
