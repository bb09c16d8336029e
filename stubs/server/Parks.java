// Stand-in backend, finding a car park: park lists (by distance, district, name), free spots with the tariff,
// pictures, the user's parks and current bookings, and the followed park ("attention") of each user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Parks {
	private static final String[] TIMES = { "fDayStartDateTime", "fDayEndDateTime", "fNightStartDateTime", "fNightEndDateTime" };
	/** How long a spot with no schedule of its own is offered: the app shows it as "多于1天". */
	static final long FREE_FOR_MS = 7L * 24 * 3600 * 1000;
	/** One charge unit: a quarter of an hour. */
	static final long UNIT_MS = 15 * 60_000L;
	private final ParkServer s;
	/** The followed park of each user (by user id): fid, fUserID, fParkID, fStartDateTime, fEndDateTime. */
	private final Map<Long, JsonObject> follows = new HashMap<>();
	private long nextFollowId = 1;

	Parks(ParkServer s) {
		this.s = s;
		s.on("/park/GetFreeParkListByDistance", true, this::byDistance);
		s.on("/park/GetParkList", true, (p, u) -> rows(q -> q.get("fProvince").getAsString().equals(p.get("strProvince"))
				&& q.get("fCity").getAsString().equals(p.get("strCity")) && q.get("fArea").getAsString().equals(p.get("strArea"))));
		s.on("/park/GetParkListByName", true, (p, u) -> rows(q -> q.get("fName").getAsString().contains(p.getOrDefault("strName", ""))));
		s.on("/park/GetFreeParkDetailList", true, this::freeSpots);
		s.on("/park/GetParkPic", true, this::pictures);
		s.on("/park/GetParkPlanePic", true, (p, u) -> ParkServer.result(text(s.park(p.get("iParkID")), "fPlanePictures")));
		s.on("/car/GetMyParkHistory", true, this::history);
		s.on("/car/QueryMyParkinging", true, this::current);
		s.on("/user/SetParkAttention", true, this::follow);
		s.on("/user/GetParkAttention", true, this::followed);
		s.on("/user/DisabletParkAttention", true, (p, u) -> ParkServer.result(follows.remove(u.id) != null ? "true" : "false"));
	}

	// Distant is in kilometres; nearest first, each with fDistant (km).
	private JsonObject byDistance(Map<String, String> p, ParkServer.User u) {
		double lat = Double.parseDouble(p.get("Latitude")), lng = Double.parseDouble(p.get("Longtitude"));
		double max = Double.parseDouble(p.get("Distant"));
		List<JsonObject> near = new ArrayList<>();
		for (JsonObject park : s.parks) {
			JsonObject row = row(park);
			row.addProperty("fDistant", km(lat, lng, park.get("fLatitude").getAsDouble(), park.get("fLongtitude").getAsDouble()));
			if (row.get("fDistant").getAsDouble() <= max)
				near.add(row);
		}
		near.sort(Comparator.comparingDouble(r -> r.get("fDistant").getAsDouble()));
		JsonArray a = new JsonArray();
		near.forEach(a::add);
		return ParkServer.result(a);
	}

	private JsonObject rows(java.util.function.Predicate<JsonObject> which) {
		JsonArray a = new JsonArray();
		for (JsonObject park : s.parks)
			if (which.test(park))
				a.add(row(park));
		return ParkServer.result(a);
	}

	// The free spots (the app recommends the first) and, in result1, the park's tariff.
	private JsonObject freeSpots(Map<String, String> p, ParkServer.User u) {
		JsonObject park = s.park(p.get("iParkID"));
		JsonArray a = new JsonArray();
		if (park == null)
			return ParkServer.result(a);
		for (JsonElement e : park.getAsJsonArray("spots")) {
			JsonObject spot = e.getAsJsonObject();
			if (!spot.get("free").getAsBoolean())
				continue;
			JsonObject o = new JsonObject();
			o.addProperty("fID", spot.get("fID").getAsLong());
			o.addProperty("fParkID", park.get("fid").getAsLong());
			o.addProperty("fNumber", spot.get("fNumber").getAsString());
			o.addProperty("fname", park.get("fName").getAsString());
			o.addProperty("fShowParkingEndDateTime", "多于1天");
			o.addProperty("fParkingEndDateTime", ParkServer.date(System.currentTimeMillis() + FREE_FOR_MS));
			o.addProperty("fMinCost", quarterCost(park));
			o.addProperty("fCostType", "普通|1");
			a.add(o);
		}
		JsonObject tariff = new JsonObject();
		for (String t : TIMES)
			tariff.addProperty(t, ParkServer.date(today(park.get(t).getAsString())));
		tariff.add("fDayQuarterCost", park.get("fDayQuarterCost"));
		tariff.add("fNightQuarterCost", park.get("fNightQuarterCost"));
		tariff.addProperty("fRechareType", 15); // minutes per charge unit, as the detail screen reads it
		JsonObject o = ParkServer.result(a);
		o.add("result1", tariff);
		return o;
	}

	// result: the park's own pictures, result1: the surroundings (left out when it has none).
	private JsonObject pictures(Map<String, String> p, ParkServer.User u) {
		JsonObject park = s.park(p.get("iParkID"));
		JsonObject o = ParkServer.result(text(park, "fPictures"));
		if (!text(park, "fArroundPictures").isEmpty())
			o.addProperty("result1", text(park, "fArroundPictures"));
		return o;
	}

	// The parks of the user's bookings, latest first, once each.
	private JsonObject history(Map<String, String> p, ParkServer.User u) {
		Set<Long> ids = new LinkedHashSet<>();
		for (int i = s.bookings.size() - 1; i >= 0; i--)
			if (s.bookings.get(i).get("fUserID").getAsLong() == u.id)
				ids.add(s.bookings.get(i).get("fParkID").getAsLong());
		JsonArray a = new JsonArray();
		for (long id : ids)
			a.add(row(s.park(id)));
		return ParkServer.result(a);
	}

	// The user's bookings not yet over (预约 booked, 进场 parked), with their park and spot.
	private JsonObject current(Map<String, String> p, ParkServer.User u) {
		JsonArray a = new JsonArray();
		for (JsonObject b : s.bookings) {
			String status = b.get("fStatus").getAsString();
			if (b.get("fUserID").getAsLong() != u.id || !(status.equals("预约") || status.equals("进场")))
				continue;
			JsonObject park = s.park(b.get("fParkID").getAsString());
			JsonObject o = new JsonObject();
			o.add("fParkingID", b.get("fid"));
			o.add("fUserID", b.get("fUserID"));
			o.addProperty("fMobile", u.phone);
			o.add("fName", park.get("fName"));
			o.add("faddress", park.get("fAddress"));
			o.add("ftype", park.get("fType"));
			o.add("fLatitude", park.get("fLatitude"));
			o.add("fLongtitude", park.get("fLongtitude"));
			JsonObject spot = s.spot(b);
			if (spot != null)
				o.add("fNumber", spot.get("fNumber"));
			o.add("fparkdetailid", b.get("fParkDetailID"));
			o.add("fcarid", b.get("fCarID"));
			o.add("fcarnumber", b.get("fCarNumber"));
			o.add("fStartDateTime", b.get("fStartDateTime"));
			o.add("fParkingEndDateTime", b.get("fEndDateTime"));
			o.add("fPrePayment", b.get("fPayment"));
			o.add("fCostCount", b.get("fPayment"));
			o.add("fStatus", b.get("fStatus"));
			a.add(o);
		}
		return ParkServer.result(a);
	}

	// dtStart / dtEnd "yyyy-MM-dd HH:mm:ss"; an end before the start is the next day; an empty window is refused.
	private JsonObject follow(Map<String, String> p, ParkServer.User u) {
		JsonObject park = s.park(p.get("iParkID"));
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		LocalDateTime start = LocalDateTime.parse(p.get("dtStart"), f), end = LocalDateTime.parse(p.get("dtEnd"), f);
		if (park == null || start.equals(end))
			return ParkServer.result("false");
		if (end.isBefore(start))
			end = end.plusDays(1);
		JsonObject o = new JsonObject();
		o.addProperty("fid", nextFollowId++);
		o.addProperty("fUserID", u.id);
		o.add("fParkID", park.get("fid"));
		o.addProperty("fStartDateTime", ParkServer.date(start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
		o.addProperty("fEndDateTime", ParkServer.date(end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
		follows.put(u.id, o);
		return ParkServer.result("true");
	}

	// No follow: a reply without "result".
	private JsonObject followed(Map<String, String> p, ParkServer.User u) {
		JsonObject f = follows.get(u.id);
		if (f == null)
			return new JsonObject();
		JsonObject o = ParkServer.result(f);
		o.add("parkname", s.park(f.get("fParkID").getAsString()).get("fName"));
		return o;
	}

	// ---- helpers ----

	/** A park as the lists send it: no spots, its free-spot count, charge unit in seconds, tariff times as dates. */
	private static JsonObject row(JsonObject park) {
		JsonObject row = park.deepCopy();
		row.remove("spots");
		int free = 0;
		for (JsonElement e : park.getAsJsonArray("spots"))
			if (e.getAsJsonObject().get("free").getAsBoolean())
				free++;
		row.addProperty("fFreeParkNumber", free);
		row.addProperty("fParkNumber", park.getAsJsonArray("spots").size());
		row.addProperty("fProvice", park.get("fProvince").getAsString()); // the spot-register screen's spelling
		row.addProperty("fRechareType", 900); // seconds per charge unit (a quarter), as the map panel reads it
		for (String t : TIMES)
			row.addProperty(t, ParkServer.date(today(park.get(t).getAsString())));
		return row;
	}

	private static String text(JsonObject park, String key) {
		return park != null && park.has(key) ? park.get(key).getAsString() : "";
	}

	private static long today(String hhmm) {
		return LocalDate.now().atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** The cost of one charge unit now. */
	static double quarterCost(JsonObject park) {
		return quarterCost(park, LocalTime.now());
	}

	/** The cost of one charge unit starting at a time: the day tariff from day start until day end, else the night one. */
	private static double quarterCost(JsonObject park, LocalTime at) {
		boolean day = !at.isBefore(LocalTime.parse(park.get("fDayStartDateTime").getAsString()))
				&& at.isBefore(LocalTime.parse(park.get("fDayEndDateTime").getAsString()));
		return park.get(day ? "fDayQuarterCost" : "fNightQuarterCost").getAsDouble();
	}

	/** A stay from startMs to endMs: each charge unit begun, at least one, at the tariff of its start. */
	static double stayCost(JsonObject park, long startMs, long endMs) {
		double cost = 0;
		long t = startMs;
		do {
			cost += quarterCost(park, LocalTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault()));
			t += UNIT_MS;
		} while (t < endMs);
		return cost;
	}

	private static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return Math.round(6371 * 2 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
	}
}
