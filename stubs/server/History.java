// Stand-in backend area: the history screen's records (starts and pauses of my shared spots, my finished bookings), newest first, in pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.ParkServer.User;

/**
 * Share rows come from Shares.events. Rent rows are the user's bookings with fStatus 完成, newest start first, with their
 * park name and spot number; fPayment is what the user paid, as money out (negative, -0.0 too). A paid parking gives CARDS
 * red cards to share by a link to the server's red-card page (fUrlParameter); an unpaid one gives none (fLessCodeCount -1).
 */
public class History {
	static final int PAGE = 10, CARDS = 5;
	private final ParkServer s;

	History(ParkServer s) {
		this.s = s;
		s.on("/park/GetParkDetailHistory", true, (p, u) -> page(s.shares.events(u), p.get("strPage")));
		s.on("/user/QueryMyAllParkingEx", true, (p, u) -> page(rents(u), p.get("iPage")));
	}

	private static JsonObject page(List<JsonObject> rows, String page) {
		int from = (Integer.parseInt(page) - 1) * PAGE;
		JsonArray a = new JsonArray();
		for (int i = Math.max(from, 0); i < Math.min(from + PAGE, rows.size()); i++)
			a.add(rows.get(i));
		return ParkServer.result(a);
	}

	private List<JsonObject> rents(User u) {
		List<JsonObject> rows = new ArrayList<>();
		for (int i = s.bookings.size() - 1; i >= 0; i--) {
			JsonObject b = s.bookings.get(i);
			if (b.get("fUserID").getAsLong() != u.id || !b.has("fStatus") || !"完成".equals(b.get("fStatus").getAsString()))
				continue;
			JsonObject spot = s.spot(b), o = new JsonObject();
			o.add("fName", s.park(b.get("fParkID").getAsString()).get("fName"));
			o.addProperty("fNumber", spot == null ? "" : spot.get("fNumber").getAsString());
			o.add("fStartDateTime", b.get("fStartDateTime"));
			o.add("fEndDateTime", b.get("fEndDateTime"));
			o.add("fStatus", b.get("fStatus"));
			double paid = b.get("fPayment").getAsDouble();
			o.addProperty("fPayment", String.valueOf(-paid)); // text, so that a zero keeps its minus sign through the app's fastjson
			o.addProperty("fLessCodeCount", paid > 0 ? CARDS : -1);
			o.addProperty("fUrlParameter", s.base + "/Source/RedCard?parking=" + b.get("fid").getAsString());
			rows.add(o);
		}
		rows.sort(Comparator.comparingLong((JsonObject o) -> ParkServer.ms(o, "fStartDateTime")).reversed());
		return rows;
	}
}
