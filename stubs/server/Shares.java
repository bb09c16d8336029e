// Stand-in backend area: the account (avatar, plates) and sharing my own spots (register, review, schedules, delete).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.ParkServer.User;

/**
 * A user's spots live in User.spots (fID, fParkID, fUserID, fNumber, fCost, fname, fType, fRemark); fType is 审核中 until
 * {@link #approve}, then 待分享, 待租用 while a schedule is on (启用), 出租中 while s.bookings holds an active booking of it.
 * Schedules: fid, fParkDetailID, fUserID, fType (单次|周期; long-term = 单次 with fRemark 长期), fWeek (Calendar weekday
 * digits, 1 = Sunday), fStartDateTime, fEndDateTime, fStatus (启用|停用), fCost, fRemark.
 */
public class Shares {
	private static final long MIN = 60_000L, DAY = 24 * 60 * MIN;
	private final ParkServer s;
	/** Each start (启用) and pause (停用) of a schedule, oldest first: fUserID, fName, fNumber, fDateTime, fNewStatus. */
	private final List<JsonObject> events = new ArrayList<>();
	private long nextSpot = 10001, nextSchedule = 1, nextIcon = 1;

	Shares(ParkServer s) {
		this.s = s;
		s.on("/user/UserUploadIcon", true, this::uploadIcon);
		s.on("/car/AddCar", true, this::addCar);
		s.on("/car/DeleteCar", true, this::deleteCar);
		s.on("/park/RegisterParkDetail", true, this::register);
		s.on("/park/GetMyParkDetail", true, (p, u) -> ParkServer.result(refresh(u)));
		s.on("/park/DisableMyParkDetail", true, this::deleteSpot);
		s.on("/park/GetMyParkShareTime", true, (p, u) -> ParkServer.result(mine(u)));
		s.on("/park/SetMyParkShareTime", true, (p, u) -> setSchedule(p, u, null));
		s.on("/park/UpdateMyParkShareTime", true, (p, u) -> setSchedule(p, u, p.get("iParkDetailSchedule")));
		s.on("/park/DisableMyParkDetailSchedule", true, this::pause);
		s.on("/park/QueryParkDetailSchedule", true, this::query);
	}

	/** The review step (tests and tries only): a spot under review becomes 待分享 and joins its park's spots. */
	public boolean approve(long spotId) {
		synchronized (s) {
			return approved(spotId);
		}
	}

	private boolean approved(long spotId) {
		JsonObject spot = spot(spotId);
		if (spot == null || !"审核中".equals(spot.get("fType").getAsString()))
			return false;
		spot.addProperty("fType", "待分享");
		JsonObject inPark = new JsonObject();
		inPark.addProperty("fID", spotId);
		inPark.addProperty("fNumber", spot.get("fNumber").getAsString());
		inPark.addProperty("free", false);
		inPark.addProperty("fUserID", spot.get("fUserID").getAsLong());
		s.park(spot.get("fParkID").getAsLong()).getAsJsonArray("spots").add(inPark);
		return true;
	}

	/** For the rent side: whether others may rent this shared spot from startMs to endMs (inside an enabled schedule). */
	boolean rentable(long spotId, long startMs, long endMs) {
		synchronized (s) {
			return covered(spotId, startMs, endMs);
		}
	}

	private boolean covered(long spotId, long startMs, long endMs) {
		JsonObject spot = spot(spotId);
		if (spot == null || "审核中".equals(spot.get("fType").getAsString()) || endMs <= startMs)
			return false;
		for (JsonObject sc : s.schedules) {
			if (sc.get("fParkDetailID").getAsLong() != spotId || !"启用".equals(sc.get("fStatus").getAsString()))
				continue;
			long from = ParkServer.ms(sc, "fStartDateTime"), to = ParkServer.ms(sc, "fEndDateTime");
			if (!"周期".equals(sc.get("fType").getAsString())) {
				if (from <= startMs && endMs <= to)
					return true;
				continue;
			}
			Calendar day = Calendar.getInstance(), at = Calendar.getInstance();
			at.setTimeInMillis(from);
			day.setTimeInMillis(startMs);
			day.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
			day.set(Calendar.MINUTE, at.get(Calendar.MINUTE));
			day.set(Calendar.SECOND, 0);
			day.set(Calendar.MILLISECOND, 0);
			for (int back = 0; back < 2; back++, day.add(Calendar.DAY_OF_MONTH, -1)) {
				long occ = day.getTimeInMillis();
				if (sc.get("fWeek").getAsString().contains(String.valueOf(day.get(Calendar.DAY_OF_WEEK)))
						&& occ <= startMs && endMs <= occ + (to - from))
					return true;
			}
		}
		return false;
	}

	// ---- account ----

	private JsonObject uploadIcon(Map<String, String> p, User u) throws Exception {
		byte[] img;
		try {
			img = Base64.getMimeDecoder().decode(p.getOrDefault("strIcon", ""));
		} catch (IllegalArgumentException e) {
			img = new byte[0];
		}
		if (img.length == 0 || ImageIO.read(new ByteArrayInputStream(img)) == null)
			return ParkServer.result("上传头像失败，图片无法识别");
		String name = "icon/" + u.id + "-" + nextIcon++ + ".jpg";
		s.files.put(name, img);
		u.icon = s.base + "/Source/" + name;
		return ParkServer.result(u.icon);
	}

	// Answers as the plate pickers read them: the new car's id, -1 no number, -4 the plate is already in use, -3 the user has MAX_CARS plates.
	private JsonObject addCar(Map<String, String> p, User u) {
		String number = p.getOrDefault("strCarNumber", "").trim();
		if (number.isEmpty())
			return ParkServer.result("-1");
		for (User other : s.users.values())
			for (JsonObject car : other.cars)
				if (car.get("fCarNumber").getAsString().equalsIgnoreCase(number))
					return ParkServer.result("-4");
		if (u.cars.size() >= OldApi.MAX_CARS)
			return ParkServer.result("-3");
		long id = s.nextCarId++;
		JsonObject car = new JsonObject();
		car.addProperty("fid", id);
		car.addProperty("fUserID", u.id);
		car.addProperty("fCarNumber", number);
		car.addProperty("fLabelCarType", p.getOrDefault("strCarLabel", ""));
		car.addProperty("fRemark", "");
		u.cars.add(car);
		return ParkServer.result(String.valueOf(id));
	}

	private JsonObject deleteCar(Map<String, String> p, User u) {
		return ParkServer.result(u.cars.removeIf(c -> c.get("fCarNumber").getAsString().equals(p.get("strCarNumber"))));
	}

	// ---- spots ----

	private JsonObject register(Map<String, String> p, User u) {
		JsonObject park = s.park(Long.parseLong(p.getOrDefault("iParkID", "0")));
		String number = p.getOrDefault("strParkNumber", "").trim().toUpperCase();
		if (park == null)
			return ParkServer.result("不存在车位所在的停车场");
		for (User other : s.users.values())
			for (JsonObject spot : other.spots)
				if (spot.get("fParkID").getAsLong() == park.get("fid").getAsLong() && spot.get("fNumber").getAsString().equals(number))
					return ParkServer.result("新增失败，该车位已被登记");
		JsonObject spot = new JsonObject();
		spot.addProperty("fID", nextSpot++);
		spot.addProperty("fParkID", park.get("fid").getAsLong());
		spot.addProperty("fUserID", u.id);
		spot.addProperty("fNumber", number);
		spot.addProperty("fCost", park.get("fDayQuarterCost").getAsString());
		spot.addProperty("fname", park.get("fName").getAsString());
		spot.addProperty("fType", "审核中");
		spot.addProperty("fRemark", "");
		u.spots.add(spot);
		return ParkServer.result("新增成功");
	}

	private JsonObject deleteSpot(Map<String, String> p, User u) {
		long id = Long.parseLong(p.getOrDefault("iParkDetailID", "0"));
		refresh(u);
		boolean gone = u.spots.removeIf(sp -> sp.get("fID").getAsLong() == id && "待分享".equals(sp.get("fType").getAsString()));
		if (gone)
			for (JsonObject park : s.parks)
				park.getAsJsonArray("spots").asList().removeIf(e -> e.getAsJsonObject().get("fID").getAsLong() == id);
		return ParkServer.result(gone);
	}

	// ---- schedules ----

	/** Set (schedule null) or update one; answers the schedule id or the app's codes (-2 -3 -4 -5 -6 -7 -8 -22 -33). */
	private JsonObject setSchedule(Map<String, String> p, User u, String scheduleId) {
		refresh(u);
		JsonObject spot = null, sc = null;
		for (JsonObject sp : u.spots)
			if (sp.get("fID").getAsString().equals(p.get("iParkDetailID")))
				spot = sp;
		for (JsonObject x : s.schedules)
			if (x.get("fid").getAsString().equals(scheduleId) && x.get("fUserID").getAsLong() == u.id)
				sc = x;
		if (spot == null || "审核中".equals(spot.get("fType").getAsString()) || (scheduleId != null && sc == null))
			return ParkServer.result(-6);
		if ("出租中".equals(spot.get("fType").getAsString()))
			return ParkServer.result(-8);
		String type = p.getOrDefault("strType", "");
		if (!type.equals("单次") && !type.equals("周期"))
			return ParkServer.result(-4);
		long from, to;
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			from = f.parse(p.getOrDefault("strStartDateTime", "")).getTime();
			to = f.parse(p.getOrDefault("strEndDateTime", "")).getTime();
		} catch (ParseException e) {
			return ParkServer.result(-7);
		}
		boolean single = type.equals("单次");
		if (single && to <= from)
			return ParkServer.result(-2);
		if (!single && to - from > DAY)
			return ParkServer.result(-3);
		if (to - from < 30 * MIN)
			return ParkServer.result(single ? -22 : -33);
		for (JsonObject x : s.schedules)
			if (x != sc && x.get("fParkDetailID").getAsLong() == spot.get("fID").getAsLong() && "启用".equals(x.get("fStatus").getAsString()))
				return ParkServer.result(-5);
		if (sc == null || !"启用".equals(sc.get("fStatus").getAsString()))
			event(u, spot, "启用");
		if (sc == null) {
			sc = new JsonObject();
			sc.addProperty("fid", nextSchedule++);
			sc.addProperty("fParkDetailID", spot.get("fID").getAsLong());
			sc.addProperty("fUserID", u.id);
			s.schedules.add(sc);
		}
		sc.addProperty("fType", type);
		sc.addProperty("fWeek", single ? "0" : p.getOrDefault("strWeek", ""));
		sc.addProperty("fStartDateTime", ParkServer.date(from));
		sc.addProperty("fEndDateTime", ParkServer.date(to));
		sc.addProperty("fStatus", "启用");
		sc.addProperty("fCost", p.getOrDefault("strCost", ""));
		sc.addProperty("fRemark", p.getOrDefault("strRemark", ""));
		refresh(u);
		return ParkServer.result(sc.get("fid").getAsLong());
	}

	// Pausing a rented spot is refused (false); the app then says it pauses once the spot is free.
	private JsonObject pause(Map<String, String> p, User u) {
		refresh(u);
		for (JsonObject sc : mine(u)) {
			if (!sc.get("fid").getAsString().equals(p.get("iParkScheduleID")))
				continue;
			if ("出租中".equals(spot(sc.get("fParkDetailID").getAsLong()).get("fType").getAsString()))
				break;
			if ("启用".equals(sc.get("fStatus").getAsString()))
				event(u, spot(sc.get("fParkDetailID").getAsLong()), "停用");
			sc.addProperty("fStatus", "停用");
			refresh(u);
			return ParkServer.result(true);
		}
		return ParkServer.result(false);
	}

	/** Every spot of the user with its enabled schedule (or its last one), as the share tab reads them; no schedule: empty fields, dates now. */
	private JsonObject query(Map<String, String> p, User u) {
		JsonArray out = new JsonArray();
		for (JsonObject spot : refresh(u)) {
			JsonObject row = new JsonObject(), sc = null;
			for (JsonObject x : s.schedules)
				if (x.get("fParkDetailID").getAsLong() == spot.get("fID").getAsLong() && (sc == null || "启用".equals(x.get("fStatus").getAsString())))
					sc = x;
			row.addProperty("fid", sc == null ? 0 : sc.get("fid").getAsLong());
			row.addProperty("fparkdetailid", spot.get("fID").getAsLong());
			row.addProperty("fuserid", u.id);
			row.addProperty("fname", spot.get("fname").getAsString());
			row.addProperty("fnumber", spot.get("fNumber").getAsString());
			row.addProperty("fDetailtype", spot.get("fType").getAsString());
			String now = ParkServer.date(System.currentTimeMillis());
			row.addProperty("fStatus", sc == null ? "" : sc.get("fStatus").getAsString());
			row.addProperty("ftype", sc == null ? "" : sc.get("fType").getAsString());
			row.addProperty("fWeek", sc == null ? "" : sc.get("fWeek").getAsString());
			row.addProperty("fStartDateTime", sc == null ? now : sc.get("fStartDateTime").getAsString());
			row.addProperty("fEndDateTime", sc == null ? now : sc.get("fEndDateTime").getAsString());
			row.addProperty("fcost", sc == null ? "" : sc.get("fCost").getAsString());
			row.addProperty("fremark", sc == null ? "" : sc.get("fRemark").getAsString());
			out.add(row);
		}
		return ParkServer.result(out);
	}

	// ---- helpers ----

	/** The share history of the user (for History), newest first. */
	List<JsonObject> events(User u) {
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject e : events)
			if (e.get("fUserID").getAsLong() == u.id)
				mine.add(0, e);
		return mine;
	}

	private void event(User u, JsonObject spot, String status) {
		JsonObject e = new JsonObject();
		e.addProperty("fUserID", u.id);
		e.addProperty("fName", spot.get("fname").getAsString());
		e.addProperty("fNumber", spot.get("fNumber").getAsString());
		e.addProperty("fDateTime", ParkServer.date(System.currentTimeMillis()));
		e.addProperty("fNewStatus", status);
		events.add(e);
	}

	/** Brings each approved spot's fType up to date (出租中 / 待租用 / 待分享) and returns the user's spots. */
	List<JsonObject> refresh(User u) {
		for (JsonObject spot : u.spots) {
			if ("审核中".equals(spot.get("fType").getAsString()))
				continue;
			long id = spot.get("fID").getAsLong();
			boolean rented = s.bookings.stream().anyMatch(b -> b.get("fParkDetailID").getAsLong() == id
					&& ("预约".equals(b.get("fStatus").getAsString()) || "进场".equals(b.get("fStatus").getAsString())));
			boolean shared = s.schedules.stream().anyMatch(x -> x.get("fParkDetailID").getAsLong() == id && "启用".equals(x.get("fStatus").getAsString()));
			spot.addProperty("fType", rented ? "出租中" : shared ? "待租用" : "待分享");
		}
		return u.spots;
	}

	private List<JsonObject> mine(User u) {
		return s.schedules.stream().filter(x -> x.get("fUserID").getAsLong() == u.id).toList();
	}

	private JsonObject spot(long id) {
		for (User u : s.users.values())
			for (JsonObject spot : u.spots)
				if (spot.get("fID").getAsLong() == id)
					return spot;
		return null;
	}
}
