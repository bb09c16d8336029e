// Stand-in server area: a user's balance and its records, cash-out to Alipay, WeChat top-up orders, and suggestions.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.ParkServer.User;

final class Wallet {
	static final String WX_APP_ID = "wxstandin0000000";
	static final String WX_PARTNER_ID = "1000000001";
	static final String WX_KEY = "standinkey";
	private final SecureRandom random = new SecureRandom();
	/** Suggestions of every user: fUserId, fTitle, fContent, fDateTime. */
	private final List<JsonObject> suggestions = new ArrayList<>();

	Wallet(ParkServer s) {
		s.on("/user/GetMyBalance", true, (p, u) -> ParkServer.result(String.format(Locale.ROOT, "%.2f", u.balance)));
		s.on("/user/QueryBalanceList", true, this::queryBalanceList);
		s.on("/alipay/CashOut", true, this::cashOut);
		s.on("/wx/APPWXRecharge", true, this::recharge);
		s.on("/user/SaveSuggestion", true, this::saveSuggestion);
	}

	/**
	 * Changes u's balance by money (+ in, - out) and adds its record, which the wallet lists newest first.
	 * The list colours a record by a word in its type: 充值/收入 (in), 支出/提现 (out), 补贴/赠送/提成 (bonus).
	 */
	static void record(User u, double money, String type, String remark) {
		u.balance = Math.round((u.balance + money) * 100) / 100.0;
		JsonObject r = new JsonObject();
		r.addProperty("fid", u.records.size() + 1);
		r.addProperty("fUserId", u.id);
		r.addProperty("fType", type);
		r.addProperty("fDateTime", ParkServer.date(System.currentTimeMillis()));
		r.addProperty("fMoney", String.format(Locale.ROOT, "%+.2f", money));
		r.addProperty("fRemark", remark);
		u.records.add(r);
	}

	private JsonObject queryBalanceList(Map<String, String> p, User u) {
		JsonArray list = new JsonArray();
		for (int i = u.records.size() - 1; i >= 0; i--)
			list.add(u.records.get(i));
		return ParkServer.result(list);
	}

	private static double money(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException | NullPointerException e) {
			return Double.NaN;
		}
	}

	private JsonObject cashOut(Map<String, String> p, User u) {
		double money = money(p.get("dMoney"));
		if (!(money > 0) || p.getOrDefault("strAccount", "").isEmpty() || p.getOrDefault("strName", "").isEmpty())
			return ParkServer.result("提现信息不完整");
		if (money > u.balance)
			return ParkServer.result("余额不足");
		record(u, -money, "提现", "提现到支付宝 " + p.get("strAccount") + "（" + p.get("strName") + "）");
		return ParkServer.result(true);
	}

	// A WeChat app-pay order: the parameters the app hands to WeChat, signed as WeChat signs them. The balance changes only
	// when WeChat confirms a payment, which its stand-in never does, so nothing here credits it.
	private JsonObject recharge(Map<String, String> p, User u) {
		if (!(money(p.get("fMoney")) > 0))
			return ParkServer.result(JsonNull.INSTANCE);
		JsonObject o = new JsonObject();
		o.addProperty("appid", WX_APP_ID);
		o.addProperty("noncestr", Long.toHexString(random.nextLong()));
		o.addProperty("package", "Sign=WXPay");
		o.addProperty("partnerid", WX_PARTNER_ID);
		// The prepay id is a random value made here. A real WeChat app-pay order gets its prepay
		// id from WeChat's unified-order call, so WeChat would not open a payment for this order.
		o.addProperty("prepayid", "wx" + Long.toHexString(random.nextLong()));
		o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		StringBuilder sb = new StringBuilder();
		for (String k : o.keySet())
			sb.append(k).append('=').append(o.get(k).getAsString()).append('&');
		o.addProperty("sign", ParkServer.md5(sb + "key=" + WX_KEY).toUpperCase(Locale.ROOT));
		return ParkServer.result(o);
	}

	private JsonObject saveSuggestion(Map<String, String> p, User u) {
		if (p.getOrDefault("strContent", "").isEmpty())
			return ParkServer.result("内容不能为空");
		JsonObject o = new JsonObject();
		o.addProperty("fUserId", u.id);
		o.addProperty("fTitle", p.getOrDefault("strTitle", ""));
		o.addProperty("fContent", p.get("strContent"));
		o.addProperty("fDateTime", ParkServer.date(System.currentTimeMillis()));
		suggestions.add(o);
		return ParkServer.result(true);
	}
}
