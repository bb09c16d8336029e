// Stand-in backend area: booking a free spot with one of my plates (paid from the balance, less a parking card),
// cancelling it before entry, the park's gate (entry and exit), and the user's parking cards (red cards).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import server.ParkServer.User;

/**
 * A booking (in s.bookings) holds its spot from now for as long as the free list offers it and prepays one charge unit at
 * the current tariff, less the card's value; the balance must be at least MIN_BALANCE (the app's low-balance dialog names
 * it) and cover the prepayment. Cards: fid, fUserID, fNumber (yuan), fStartDateTime, fEndDateTime, fStatus (未使用|已使用).
 */
public class Bookings {
	static final double MIN_BALANCE = 20;
	private static final String BOOKED = "预约", ENTERED = "进场";
	private static final Map<ParkServer, Bookings> BY_SERVER = new WeakHashMap<>();
	private final ParkServer s;
	private final List<JsonObject> cards = new ArrayList<>();
	private long nextCardId = 1;

	Bookings(ParkServer s) {
		this.s = s;
		BY_SERVER.put(s, this);
		s.on("/park/BookParking", true, this::book);
		s.on("/park/CancelParking", true, this::cancel);
		s.on("/card/GetUserCodeList", true, this::cards);
	}

	/** A parking card of value yuan for the phone's user, valid from startMs to endMs. For tests and tries. */
	public static long give(ParkServer s, String phone, int value, long startMs, long endMs) {
		synchronized (s) {
			Bookings b = BY_SERVER.get(s);
			JsonObject c = new JsonObject();
			c.addProperty("fid", b.nextCardId++);
			c.addProperty("fUserID", s.users.get(phone).id);
			c.addProperty("fNumber", value);
			c.addProperty("fStartDateTime", ParkServer.date(startMs));
			c.addProperty("fEndDateTime", ParkServer.date(endMs));
			c.addProperty("fStatus", "未使用");
			b.cards.add(c);
			return c.get("fid").getAsLong();
		}
	}

	// The booking id and bookDateTime; -1 no such spot or plate, -6 the plate is booked, -7 the user is renting,
	// -3 the spot is taken (or, shared, not offered then), -5 not a usable card of the user, -4 the balance is short.
	private JsonObject book(Map<String, String> p, User u) {
		JsonObject park = s.park(p.get("iParkID")), spot = null, car = null;
		for (JsonElement e : park == null ? new JsonArray() : park.getAsJsonArray("spots"))
			if (e.getAsJsonObject().get("fID").getAsString().equals(p.get("iParkDetailID")))
				spot = e.getAsJsonObject();
		for (JsonObject c : u.cars)
			if (c.get("fid").getAsString().equals(p.get("iCarID")))
				car = c;
		if (spot == null || car == null)
			return ParkServer.result(-1);
		long now = System.currentTimeMillis(), end = now + Parks.FREE_FOR_MS, id = spot.get("fID").getAsLong();
		for (JsonObject b : s.bookings)
			if (active(b) && b.get("fCarID").getAsLong() == car.get("fid").getAsLong())
				return ParkServer.result(-6);
		for (JsonObject b : s.bookings)
			if (active(b) && b.get("fUserID").getAsLong() == u.id)
				return ParkServer.result(-7);
		boolean shared = spot.has("fUserID");
		if (shared ? !s.shares.rentable(id, now, end) || s.bookings.stream().anyMatch(b -> active(b) && b.get("fParkDetailID").getAsLong() == id)
				: !spot.get("free").getAsBoolean())
			return ParkServer.result(-3);
		JsonObject card = null;
		for (JsonObject c : cards)
			if (c.get("fid").getAsString().equals(p.get("iCode")) && usable(c, u, now))
				card = c;
		if (card == null && !"0".equals(p.getOrDefault("iCode", "0")))
			return ParkServer.result(-5);
		double cost = Parks.quarterCost(park), pay = Math.max(0, cost - (card == null ? 0 : card.get("fNumber").getAsInt()));
		if (u.balance < Math.max(MIN_BALANCE, pay))
			return ParkServer.result(-4);
		JsonObject b = new JsonObject();
		b.addProperty("fid", s.bookings.stream().mapToInt(o -> o.get("fid").getAsInt()).max().orElse(0) + 1);
		b.addProperty("fUserID", u.id);
		b.add("fParkID", park.get("fid"));
		b.addProperty("fParkDetailID", id);
		b.add("fCarID", car.get("fid"));
		b.add("fCarNumber", car.get("fCarNumber"));
		b.addProperty("fStartDateTime", ParkServer.date(now));
		b.addProperty("fEndDateTime", ParkServer.date(end));
		b.addProperty("fStatus", BOOKED);
		b.addProperty("fPayment", pay);
		b.addProperty("fCode", card == null ? 0 : card.get("fid").getAsLong());
		s.bookings.add(b);
		if (!shared)
			spot.addProperty("free", false);
		if (card != null)
			card.addProperty("fStatus", "已使用");
		if (pay > 0)
			Wallet.record(u, -pay, "停车支出", "预订 " + park.get("fName").getAsString() + " " + spot.get("fNumber").getAsString());
		JsonObject o = ParkServer.result(b.get("fid"));
		o.addProperty("bookDateTime", ParkServer.date(now));
		return o;
	}

	/**
	 * The park's gate, a device (tests and tries only): a booked car comes in (进场); an entered one goes out (完成), its end
	 * time then. The stay is charged at the park's tariff (Parks.stayCost) less the card, and what the prepayment did not
	 * cover is taken from the balance; a shared spot's owner gets what the driver paid.
	 */
	public static void gate(ParkServer s, long bookingId) {
		synchronized (s) {
			Bookings g = BY_SERVER.get(s);
			for (JsonObject b : s.bookings)
				if (b.get("fid").getAsLong() == bookingId) {
					if (BOOKED.equals(b.get("fStatus").getAsString()))
						b.addProperty("fStatus", ENTERED);
					else if (ENTERED.equals(b.get("fStatus").getAsString()))
						g.out(b);
				}
		}
	}

	private void out(JsonObject b) {
		long now = System.currentTimeMillis();
		JsonObject park = s.park(b.get("fParkID").getAsString()), spot = s.spot(b);
		double card = 0;
		for (JsonObject c : cards)
			if (c.get("fid").equals(b.get("fCode")))
				card = c.get("fNumber").getAsDouble();
		double prepaid = b.get("fPayment").getAsDouble();
		double due = Math.max(0, Math.max(0, Parks.stayCost(park, ParkServer.ms(b, "fStartDateTime"), now) - card) - prepaid);
		String where = park.get("fName").getAsString() + " " + spot.get("fNumber").getAsString();
		for (User u : s.users.values()) {
			if (u.id == b.get("fUserID").getAsLong() && due > 0)
				Wallet.record(u, -due, "停车支出", "停车 " + where);
			if (spot.has("fUserID") && u.id == spot.get("fUserID").getAsLong() && prepaid + due > 0)
				Wallet.record(u, prepaid + due, "车位收入", "出租 " + where);
		}
		b.addProperty("fStatus", "完成");
		b.addProperty("fEndDateTime", ParkServer.date(now));
		b.addProperty("fPayment", prepaid + due);
		if (!spot.has("fUserID"))
			spot.addProperty("free", true);
	}

	// The booking id; -1 no such booking of the user and plate, or no longer booked; -2 the car has entered.
	private JsonObject cancel(Map<String, String> p, User u) {
		JsonObject b = null;
		for (JsonObject o : s.bookings)
			if (o.get("fid").getAsString().equals(p.get("iParkingID")) && o.get("fUserID").getAsLong() == u.id
					&& o.get("fCarNumber").getAsString().equals(p.get("strCarNumber")))
				b = o;
		if (b != null && ENTERED.equals(b.get("fStatus").getAsString()))
			return ParkServer.result(-2);
		if (b == null || !BOOKED.equals(b.get("fStatus").getAsString()))
			return ParkServer.result(-1);
		b.addProperty("fStatus", "取消");
		JsonObject spot = s.spot(b);
		if (!spot.has("fUserID"))
			spot.addProperty("free", true);
		for (JsonObject c : cards)
			if (c.get("fid").equals(b.get("fCode")))
				c.addProperty("fStatus", "未使用");
		if (b.get("fPayment").getAsDouble() > 0)
			Wallet.record(u, b.get("fPayment").getAsDouble(), "退款收入", "取消预订 " + b.get("fCarNumber").getAsString());
		return ParkServer.result(b.get("fid"));
	}

	// The user's cards usable now.
	private JsonObject cards(Map<String, String> p, User u) {
		JsonArray a = new JsonArray();
		long now = System.currentTimeMillis();
		for (JsonObject c : cards)
			if (usable(c, u, now))
				a.add(c);
		return ParkServer.result(a);
	}

	private static boolean usable(JsonObject c, User u, long now) {
		return c.get("fUserID").getAsLong() == u.id && "未使用".equals(c.get("fStatus").getAsString())
				&& ParkServer.ms(c, "fStartDateTime") <= now && now <= ParkServer.ms(c, "fEndDateTime");
	}

	private static boolean active(JsonObject b) {
		String st = b.has("fStatus") ? b.get("fStatus").getAsString() : "";
		return st.equals(BOOKED) || st.equals(ENTERED);
	}
}
