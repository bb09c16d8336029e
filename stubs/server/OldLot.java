// Stand-in backend, the other version's "my shared lot" (network.api.ParkingApi): a user's spot (User.spots) with its
// share schedule (s.schedules), stopping the share, and the property's side of a lot: monthly and management fees, the
// date they are paid to, the fee payments and the plates the lot lets in (the owner's User.cars).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import server.ParkServer.User;

public class OldLot {
	static final Map<ParkServer, OldLot> BY_SERVER = new WeakHashMap<>();
	private static final String[][] SCHEDULE_KEYS = { { "fType", "ftype" }, { "fRemark", "fremark" }, { "fStatus", "fStatus" },
			{ "fWeek", "fWeek" }, { "fStartDateTime", "fStartDateTime" }, { "fEndDateTime", "fEndDateTime" } };
	private static final String NOT_MANAGED = "该车位暂未开通月保缴费，请联系物业";
	private final ParkServer s;
	private final SecureRandom random = new SecureRandom();
	/** Lots the property manages, by spot id: fMonthlyPrice, fManagementPrice, fValidEnd ("yyyy-MM-dd", absent until paid). */
	private final Map<Long, JsonObject> managed = new HashMap<>();
	/** Fee payments at the property's desk, with FeeRecordBean's keys. */
	private final List<JsonObject> records = new ArrayList<>();

	OldLot(ParkServer s) {
		this.s = s;
		BY_SERVER.put(s, this);
		s.on("/park/StopShare", false, this::stopShare);
		s.on("/fee/GetManagementFee", false, this::managementFee);
		s.on("/fee/GetPaymentAmount", false, this::paymentAmount);
		s.on("/fee/WXPayManagementFee", false, this::payOrder);
		s.on("/fee/GetFeeRecords", false, this::feeRecords);
		s.on("/fee/GetLotPlates", false, this::lotPlates);
	}

	/** A spot of this user that has passed review, as the share area keeps it (待分享, no schedule). For tests and tries. */
	public static JsonObject spot(ParkServer s, String phone, int parkId, String number) {
		synchronized (s) {
			JsonObject spot = new JsonObject();
			long id = 10001;
			for (User o : s.users.values())
				for (JsonObject sp : o.spots)
					id = Math.max(id, sp.get("fID").getAsLong() + 1);
			JsonObject park = s.park(parkId);
			spot.addProperty("fID", id);
			spot.addProperty("fParkID", parkId);
			spot.addProperty("fUserID", s.users.get(phone).id);
			spot.addProperty("fNumber", number);
			spot.addProperty("fCost", park.get("fDayQuarterCost").getAsString());
			spot.addProperty("fname", park.get("fName").getAsString());
			spot.addProperty("fType", "待分享");
			spot.addProperty("fRemark", "");
			s.users.get(phone).spots.add(spot);
			return spot;
		}
	}

	/** A share schedule of the spot, switched on (the spot is then 待租用). For tests and tries. */
	public static void share(ParkServer s, JsonObject spot, String type, String week, long startMs, long endMs, String remark) {
		synchronized (s) {
			JsonObject sc = new JsonObject();
			sc.addProperty("fid", s.schedules.size() + 1);
			sc.add("fParkDetailID", spot.get("fID"));
			sc.add("fUserID", spot.get("fUserID"));
			sc.addProperty("fType", type);
			sc.addProperty("fWeek", week);
			sc.addProperty("fStartDateTime", ParkServer.date(startMs));
			sc.addProperty("fEndDateTime", ParkServer.date(endMs));
			sc.addProperty("fStatus", "启用");
			sc.add("fCost", spot.get("fCost"));
			sc.addProperty("fRemark", remark);
			s.schedules.add(sc);
			spot.addProperty("fType", "待租用");
		}
	}

	/**
	 * The property's side: it manages the lot at these monthly prices; paidTo ("yyyy-MM-dd", or null for none yet) is
	 * what the owner paid at its desk. For tests and tries.
	 */
	public static void manage(ParkServer s, long lotId, double monthly, double management, String paidTo) {
		synchronized (s) {
			OldLot area = BY_SERVER.get(s);
			JsonObject fee = new JsonObject();
			fee.addProperty("fMonthlyPrice", monthly);
			fee.addProperty("fManagementPrice", management);
			area.managed.put(lotId, fee);
			if (paidTo == null)
				return;
			JsonObject spot = null;
			User owner = null;
			for (User o : s.users.values())
				for (JsonObject sp : o.spots)
					if (sp.get("fID").getAsLong() == lotId) {
						spot = sp;
						owner = o;
					}
			LocalDate from = LocalDate.now(), to = LocalDate.parse(paidTo);
			JsonObject r = new JsonObject();
			r.addProperty("fid", area.records.size() + 1);
			r.add("fParkName", spot.get("fname"));
			r.add("fParkID", spot.get("fParkID"));
			r.addProperty("fLotID", lotId);
			r.add("fNumber", spot.get("fNumber"));
			r.addProperty("fMoney", amount(fee, from, to));
			r.addProperty("fType", "月保缴费");
			r.addProperty("fMoneyCash", amount(fee, from, to));
			r.addProperty("fDateTime", ParkServer.date(System.currentTimeMillis()));
			r.addProperty("fMobile", owner.phone);
			r.addProperty("fValidStartDateTime", ParkServer.date(ms(from)));
			r.addProperty("fValidEndDateTime", ParkServer.date(ms(to)));
			r.addProperty("fStatus", "已缴费");
			area.records.add(r);
			fee.addProperty("fValidEnd", paidTo);
		}
	}

	// ---- the lot screen ----

	/** The user's spot iParkingID as the lot screen reads it, or null when it is none of theirs (then it names a parking). */
	JsonObject detail(Map<String, String> p, User u) {
		s.shares.refresh(u);
		JsonObject spot = spot(u, p.get("iParkingID"));
		if (spot == null)
			return null;
		long id = spot.get("fID").getAsLong();
		JsonObject lot = new JsonObject(), sc = null, fee = managed.get(id);
		for (JsonObject o : s.schedules)
			if (o.get("fParkDetailID").getAsLong() == id)
				sc = o;
		lot.addProperty("fid", id);
		lot.addProperty("fparkdetailid", id);
		lot.addProperty("fLotID", id);
		lot.add("fParkID", spot.get("fParkID"));
		lot.add("fname", spot.get("fname"));
		lot.add("fnumber", spot.get("fNumber"));
		lot.addProperty("fuserid", u.id);
		lot.add("fDetailtype", spot.get("fType"));
		for (String[] k : SCHEDULE_KEYS)
			lot.addProperty(k[1], sc == null ? "" : sc.get(k[0]).getAsString());
		lot.addProperty("fValidEndDateTime", validEnd(fee));
		lot.addProperty("isShowValidEndDateTime", fee != null);
		lot.addProperty("isShowCarNumber", fee != null);
		lot.addProperty("isShowShare", !spot.get("fType").getAsString().equals("审核中"));
		if (!u.cars.isEmpty()) {
			JsonObject car = new JsonObject();
			car.add("fCarID", u.cars.get(0).get("fid"));
			car.add("fPlate", u.cars.get(0).get("fCarNumber"));
			lot.add("fCar", car);
		}
		return typed(1, lot);
	}

	private JsonObject stopShare(Map<String, String> p, User u) {
		if (u == null)
			return typed(-2, ParkServer.BAD_LOGIN);
		JsonObject spot = spot(u, p.get("iParkDetailID"));
		if (spot == null)
			return typed(-1, "没有这个车位");
		List<JsonObject> on = new ArrayList<>();
		for (JsonObject sc : s.schedules)
			if (sc.get("fParkDetailID").equals(spot.get("fID")) && sc.get("fStatus").getAsString().equals("启用"))
				on.add(sc);
		if (on.isEmpty())
			return stopped("false", "该车位未在分享中");
		if (spot.get("fType").getAsString().equals("出租中"))
			return stopped("false", "该车位正在出租中，不能停止分享");
		on.forEach(sc -> sc.addProperty("fStatus", "停用"));
		spot.addProperty("fType", "待分享");
		return stopped("true", "已停止分享");
	}

	// ---- fees ----

	private JsonObject managementFee(Map<String, String> p, User u) {
		JsonObject spot = spot(u, p.get("iLotID"));
		JsonObject fee = spot == null ? null : managed.get(spot.get("fID").getAsLong());
		if (fee == null)
			return coded(u == null ? ParkServer.BAD_LOGIN : spot == null ? "没有这个车位" : NOT_MANAGED, null);
		JsonObject r = new JsonObject();
		r.add("iLotID", spot.get("fID"));
		r.add("iParkID", spot.get("fParkID"));
		r.add("strParkName", spot.get("fname"));
		r.add("strParkLotName", spot.get("fNumber"));
		r.add("dMonthlyPrice", fee.get("fMonthlyPrice"));
		r.add("dManagementPrice", fee.get("fManagementPrice"));
		r.addProperty("dtValidEndDateTime", validEnd(fee));
		return coded(null, r);
	}

	// The fee screen asks for the amount without the user's name: the lot's prices, day by day, from start to end.
	private JsonObject paymentAmount(Map<String, String> p, User u) {
		JsonObject fee = managed.get(Long.parseLong(p.getOrDefault("iLotID", "0")));
		if (fee == null)
			return coded(NOT_MANAGED, null);
		int amount = amount(fee, p.get("strStartTime"), p.get("strEndTime"));
		return amount > 0 ? coded(null, new JsonPrimitive(amount)) : coded("缴费时间有误", null);
	}

	// A WeChat app-pay order for the fee (what the app hands to WeChat). The fee is paid only when WeChat confirms the
	// payment, which its stand-in never does, so nothing here changes the lot.
	private JsonObject payOrder(Map<String, String> p, User u) {
		JsonObject spot = spot(u, p.get("iLotID"));
		JsonObject fee = spot == null ? null : managed.get(spot.get("fID").getAsLong());
		if (fee == null)
			return coded(u == null ? ParkServer.BAD_LOGIN : NOT_MANAGED, null);
		if (amount(fee, p.get("strStartTime"), p.get("strEndTime")) <= 0)
			return coded("缴费时间有误", null);
		JsonObject o = new JsonObject();
		o.addProperty("appid", Wallet.WX_APP_ID);
		o.addProperty("noncestr", Long.toHexString(random.nextLong()));
		o.addProperty("package", "Sign=WXPay");
		o.addProperty("partnerid", Wallet.WX_PARTNER_ID);
		o.addProperty("prepayid", "wx" + Long.toHexString(random.nextLong()));
		o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		StringBuilder sb = new StringBuilder();
		for (String k : o.keySet())
			sb.append(k).append('=').append(o.get(k).getAsString()).append('&');
		o.addProperty("sign", ParkServer.md5(sb + "key=" + Wallet.WX_KEY).toUpperCase(Locale.ROOT));
		return coded(null, o);
	}

	private JsonObject feeRecords(Map<String, String> p, User u) {
		JsonObject spot = spot(u, p.get("iLotID"));
		if (spot == null)
			return coded(u == null ? ParkServer.BAD_LOGIN : "没有这个车位", null);
		JsonArray list = new JsonArray();
		for (int i = records.size() - 1; i >= 0; i--)
			if (records.get(i).get("fLotID").equals(spot.get("fID")))
				list.add(records.get(i));
		return listed(list);
	}

	// The lot lets in its owner's plates while its fees are paid.
	private JsonObject lotPlates(Map<String, String> p, User u) {
		JsonObject spot = spot(u, p.get("iLotID"));
		if (spot == null || !spot.get("fParkID").getAsString().equals(p.get("iParkID")))
			return coded(u == null ? ParkServer.BAD_LOGIN : "没有这个车位", null);
		JsonObject fee = managed.get(spot.get("fID").getAsLong());
		String end = validEnd(fee);
		JsonArray list = new JsonArray();
		for (JsonObject car : u.cars) {
			JsonObject plate = new JsonObject();
			plate.add("fid", car.get("fid"));
			plate.add("fPlate", car.get("fCarNumber"));
			plate.add("fParkID", spot.get("fParkID"));
			plate.add("fLotID", spot.get("fID"));
			plate.addProperty("fType", "自用");
			plate.addProperty("fValid", end != null && !LocalDate.parse(fee.get("fValidEnd").getAsString()).isBefore(LocalDate.now()) ? "有效" : "无效");
			plate.addProperty("fValidEndDateTime", end == null ? "" : end);
			list.add(plate);
		}
		return listed(list);
	}

	// ---- helpers ----

	private static int amount(JsonObject fee, String start, String end) {
		try {
			return amount(fee, LocalDate.parse(start), LocalDate.parse(end));
		} catch (DateTimeParseException | NullPointerException e) {
			return 0;
		}
	}

	private static int amount(JsonObject fee, LocalDate from, LocalDate to) {
		double price = fee.get("fMonthlyPrice").getAsDouble() + fee.get("fManagementPrice").getAsDouble(), sum = 0;
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
			sum += price / d.lengthOfMonth();
		return (int) Math.round(sum);
	}

	/** When the lot's fees are paid to, as "/Date(ms)/", or null (not managed, or nothing paid yet). */
	private static String validEnd(JsonObject fee) {
		return fee == null || !fee.has("fValidEnd") ? null : ParkServer.date(ms(LocalDate.parse(fee.get("fValidEnd").getAsString())));
	}

	private static long ms(LocalDate d) {
		return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static JsonObject spot(User u, String id) {
		if (u != null)
			for (JsonObject sp : u.spots)
				if (sp.get("fID").getAsString().equals(id))
					return sp;
		return null;
	}

	private static JsonObject typed(int type, Object result) {
		JsonObject o = ParkServer.result(result);
		o.addProperty("type", type);
		return o;
	}

	private static JsonObject stopped(String result, String message) {
		JsonObject o = typed(1, result);
		o.addProperty("strMessage", message);
		return o;
	}

	/** {result: {Code, Message, Result}}: Code 0 with the result, or 1 with the refusal. */
	private static JsonObject coded(String refusal, JsonElement result) {
		JsonObject r = new JsonObject();
		r.addProperty("Code", refusal == null ? 0 : 1);
		r.addProperty("Message", refusal == null ? "" : refusal);
		if (result != null)
			r.add("Result", result);
		return ParkServer.result(r);
	}

	private static JsonObject listed(JsonArray list) {
		JsonObject o = coded(null, null);
		o.getAsJsonObject("result").addProperty("Count", list.size());
		o.getAsJsonObject("result").add("List", list);
		return o;
	}
}
