/*
 * Checks the server's spot-sharing rules: registering a spot, approving it through server.shares,
 * setting schedules and the codes bad requests return, and whether a time window falls inside a
 * schedule. Requests go through AppTest's post with the phone and its MD5 as credentials, and the
 * result field is compared as text. One test also runs the app's screens under Robolectric against
 * the same server. It waits for the local database to fill before pressing pause-share, then lets
 * the renter in and out at the gate and checks the owner's income.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cn.telvalio.AppTest;
import com.cn.telvalio.R;
import com.cn.telvalio.activity.AccountInfoActivity;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.TimeSettingActivity;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.ParkDetailDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The share area's server rules: review, schedule codes, rented spots, the rent side's window check, plates, avatar. */
public class SharesTest extends AppTest {
	/**
	 * Formats the times sent to the share endpoints and, through at, parses those given to
	 * shares.rentable, so both sides use the JVM's default zone.
	 */
	private static final SimpleDateFormat F = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private String as(String phone, String path, String form) throws Exception {
		return JSON.parseObject(post(path, "strUserName=" + phone + "&strPassWord=" + MD5Utility.Encrypt(phone) + "&" + form)).getString("result");
	}

	/**
	 * The id is read from the last entry of the owner's list, so this relies on a newly registered
	 * spot being listed last.
	 */
	private long spot(String phone, int park, String number) throws Exception {
		as(phone, "/park/RegisterParkDetail", "iParkID=" + park + "&strParkNumber=" + number);
		JSONArray mine = JSON.parseArray(as(phone, "/park/GetMyParkDetail", ""));
		return mine.getJSONObject(mine.size() - 1).getLongValue("fID");
	}

	/**
	 * Cost is always 16 and the remark empty; the reply is the schedule id or a negative code, and
	 * week holds day digits.
	 */
	private String share(String phone, long spot, String type, String week, String from, String to) throws Exception {
		return as(phone, "/park/SetMyParkShareTime", "iParkDetailID=" + spot + "&strType=" + type + "&strWeek=" + week
				+ "&strRemark=&strCost=16&strStartDateTime=" + from + "&strEndDateTime=" + to);
	}

	/** A signed-in driver books the spot of park 3 from now, as the booking screen does; returns the booking's id. */
	private long book(String driver, long spot) throws Exception {
		as(driver, "/car/AddCar", "strCarNumber=粤C 12345");
		Tries.credit(server, driver, 50, "充值");
		return Long.parseLong(as(driver, "/park/BookParking", "iParkID=3&iParkDetailID=" + spot + "&iCarID=1&iCode=0"));
	}

	private static long at(String time) throws Exception {
		return F.parse(time).getTime();
	}

	@Test
	public void registrationReviewAndScheduleCodes() throws Exception {
		signIn("13800000071");
		signIn("13800000072");
		String a = "13800000071";
		assertEquals("不存在车位所在的停车场", as(a, "/park/RegisterParkDetail", "iParkID=99&strParkNumber=A100"));
		long id = spot(a, 1, "A100");
		// a100 clashes with the A100 just registered, so spot numbers match without regard to
		// case.
		assertEquals("新增失败，该车位已被登记", as("13800000072", "/park/RegisterParkDetail", "iParkID=1&strParkNumber=a100"));
		// Sharing is refused with -6 before approval, and again below when another user tries
		// after approval.
		assertEquals("-6", share(a, id, "单次", "0", "2030-01-01 08:00:00", "2030-01-01 18:00:00"));
		// Approving an unknown id reports false; approving a real one adds it to park 1's entry in
		// server.parks.
		assertFalse(server.shares.approve(999));
		assertTrue(server.shares.approve(id));
		assertTrue(server.parks.get(0).toString().contains("\"fID\":" + id));
		assertEquals("-6", share("13800000072", id, "单次", "0", "2030-01-01 08:00:00", "2030-01-01 18:00:00"));
		// Each row gives type, expected code and an optional start and end, with 08:00 to 18:00
		// when none is given: 按月 gets -4; a one-off window of zero length gets -2 and one of 15
		// minutes -22; a weekly window of 25 hours gets -3 and one of 15 minutes -33; and a start
		// that is not a date gets -7.
		String[][] codes = { { "按月", "-4" }, { "单次", "-2", "2030-01-01 08:00:00", "2030-01-01 08:00:00" }, { "单次", "-22", "2030-01-01 08:00:00", "2030-01-01 08:15:00" },
				{ "周期", "-3", "2030-01-01 08:00:00", "2030-01-02 09:00:00" }, { "周期", "-33", "2030-01-01 08:00:00", "2030-01-01 08:15:00" },
				{ "单次", "-7", "明天", "2030-01-01 08:15:00" } };
		for (String[] c : codes)
			assertEquals(c[0], c[1], share(a, id, c[0], "2", c.length > 2 ? c[2] : "2030-01-01 08:00:00", c.length > 2 ? c[3] : "2030-01-01 18:00:00"));
		String first = share(a, id, "单次", "0", "2030-01-01 08:00:00", "2030-01-01 18:00:00");
		// The spot already has a one-off schedule, so a second one is refused with -5 even on
		// another day.
		assertEquals("-5", share(a, id, "单次", "0", "2030-01-02 08:00:00", "2030-01-02 18:00:00"));
		// Updating keeps the schedule id while changing it to a weekly night window.
		assertEquals(first, as(a, "/park/UpdateMyParkShareTime", "iParkDetailSchedule=" + first + "&iParkDetailID=" + id
				+ "&strType=周期&strWeek=26&strRemark=&strCost=16&strStartDateTime=2030-01-01 22:00:00&strEndDateTime=2030-01-02 06:00:00"));
		assertEquals("-6", as("13800000072", "/park/UpdateMyParkShareTime", "iParkDetailSchedule=" + first + "&iParkDetailID=" + id
				+ "&strType=单次&strWeek=0&strRemark=&strCost=16&strStartDateTime=2030-01-01 08:00:00&strEndDateTime=2030-01-01 18:00:00"));
	}

	@Test
	public void aSharedSpotIsRentableOnlyInsideItsSchedule() throws Exception {
		signIn("13800000073");
		String a = "13800000073";
		long once = spot(a, 2, "B100"), weekly = spot(a, 2, "B101");
		server.shares.approve(once);
		assertFalse(server.shares.rentable(once, at("2030-01-01 09:00:00"), at("2030-01-01 10:00:00")));
		server.shares.approve(weekly);
		share(a, once, "单次", "0", "2030-01-01 08:00:00", "2030-01-01 18:00:00");
		assertTrue(server.shares.rentable(once, at("2030-01-01 09:00:00"), at("2030-01-01 10:00:00")));
		assertFalse(server.shares.rentable(once, at("2030-01-01 17:00:00"), at("2030-01-01 19:00:00")));
		// Mondays (2) and Fridays (6), 22:00 to 06:00 the next morning; 2030-01-07 is a Monday.
		String id = share(a, weekly, "周期", "26", "2030-01-07 22:00:00", "2030-01-08 06:00:00");
		// 2030-01-14 is the next Monday, so 23:00 to 05:00 sits inside its night; 2030-01-19 is a
		// Saturday, and 01:00 to 02:00 falls in Friday's night, which runs to 06:00.
		assertTrue(server.shares.rentable(weekly, at("2030-01-14 23:00:00"), at("2030-01-15 05:00:00")));
		assertTrue(server.shares.rentable(weekly, at("2030-01-19 01:00:00"), at("2030-01-19 02:00:00")));
		// Tuesday is not a chosen day, and the next window starts at 21:00, before the 22:00
		// start.
		assertFalse(server.shares.rentable(weekly, at("2030-01-15 23:00:00"), at("2030-01-16 01:00:00")));
		assertFalse(server.shares.rentable(weekly, at("2030-01-14 21:00:00"), at("2030-01-14 23:00:00")));
		assertEquals("true", as(a, "/park/DisableMyParkDetailSchedule", "iParkScheduleID=" + id));
		assertFalse(server.shares.rentable(weekly, at("2030-01-14 23:00:00"), at("2030-01-15 05:00:00")));
	}

	@Test
	public void aRentedSpotCannotBePausedResharedOrDeleted() throws Exception {
		signIn("13800000077");
		signIn("13800000074");
		String a = "13800000074";
		long id = spot(a, 3, "F100");
		// Disabling the spot fails both before approval and, below, while a schedule is active.
		assertEquals("false", as(a, "/park/DisableMyParkDetail", "iParkDetailID=" + id));
		server.shares.approve(id);
		String schedule = share(a, id, "单次", "0", F.format(System.currentTimeMillis()), "2030-01-01 18:00:00");
		assertEquals("false", as(a, "/park/DisableMyParkDetail", "iParkDetailID=" + id));
		// waitFor polls until the app has saved a user id in preferences.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(waitFor(() -> !SharedPreferredUtility.get("uId").isEmpty()));
		// The wait ends when the local database holds one schedule and the spot shows 待租用.
		Robolectric.buildActivity(AccountInfoActivity.class).setup();
		DaoSession db = ApplicationContext.getDaoSession(app());
		ParkDetailDao spots = db.getParkDetailDao();
		assertTrue(waitFor(() -> db.getParkingScheduleDao().count() == 1 && "待租用".equals(spots.loadAll().get(0).getPdStatus())));
		long booking = book("13800000077", id);
		Intent open = new Intent(app(), TimeSettingActivity.class).putExtra("detailId", id);
		TimeSettingActivity t = Robolectric.buildActivity(TimeSettingActivity.class, open).setup().get();
		// With the local record still at 待租用, pause opens a confirm dialog, and its left button
		// leads to a toast saying sharing will pause once the spot is free.
		t.findViewById(R.id.pause_share_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(() -> "等车位空闲时会自动暂停分享".equals(toast())));
		// While the spot is rented, its schedule cannot be changed (-8) and the spot cannot be
		// disabled.
		assertEquals("-8", as(a, "/park/UpdateMyParkShareTime", "iParkDetailSchedule=" + schedule + "&iParkDetailID=" + id
				+ "&strType=单次&strWeek=0&strRemark=长期&strCost=16&strStartDateTime=2030-01-01 08:00:00&strEndDateTime=2031-01-01 08:00:00"));
		assertEquals("false", as(a, "/park/DisableMyParkDetail", "iParkDetailID=" + id));
		// A fresh MainActivity brings the local status to 出租中, and pause then shows the rented
		// message in its dialog.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(waitFor(() -> "出租中".equals(spots.loadAll().get(0).getPdStatus())));
		t = Robolectric.buildActivity(TimeSettingActivity.class, open).setup().get();
		t.findViewById(R.id.pause_share_btn).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该车位正在出租中，待车位空闲后会自动暂停分享。"));
		// The first gate pass lets the car in and the second lets it out, which ends the rental.
		Bookings.gate(server, booking);
		Bookings.gate(server, booking);
		// The regex keeps the digits after the minus sign in fPayment, so paid is the positive
		// charge.
		String paid = as("13800000077", "/user/QueryMyAllParkingEx", "iPage=1").replaceAll(".*\"fPayment\":\"-([\\d.]+)\".*", "$1");
		assertTrue(paid, Double.parseDouble(paid) > 0);
		// The owner's balance matches the whole charge to two decimals and is recorded as 车位收入.
		assertEquals(String.format("%.2f", Double.parseDouble(paid)), as(a, "/user/GetMyBalance", ""));
		assertTrue(as(a, "/user/QueryBalanceList", "").contains("\"fType\":\"车位收入\""));
		// With the booking over, the schedule and then the spot can be disabled, and the spot
		// leaves both the owner's list and park 3's entry.
		assertEquals("true", as(a, "/park/DisableMyParkDetailSchedule", "iParkScheduleID=" + schedule));
		assertEquals("true", as(a, "/park/DisableMyParkDetail", "iParkDetailID=" + id));
		assertEquals("[]", as(a, "/park/GetMyParkDetail", ""));
		assertFalse(server.parks.get(2).toString().contains("\"fID\":" + id));
	}

	@Test
	public void platesAreUniqueAndOnlyTheOwnersAndAvatarsMustBePictures() throws Exception {
		signIn("13800000075");
		signIn("13800000076");
		assertEquals("-1", as("13800000075", "/car/AddCar", "strCarNumber= &strCarLabel="));
		assertTrue(as("13800000075", "/car/AddCar", "strCarNumber=粤B 88888&strCarLabel=").matches("\\d+"));
		// The same plate with a lower-case letter counts as a duplicate (-4), and only the owner
		// may delete a plate.
		assertEquals("-4", as("13800000076", "/car/AddCar", "strCarNumber=粤b 88888&strCarLabel="));
		assertEquals("false", as("13800000076", "/car/DeleteCar", "strCarNumber=粤B 88888"));
		assertEquals("上传头像失败，图片无法识别", as("13800000075", "/user/UserUploadIcon", "strIcon=bm90IGEgcGljdHVyZQ=="));
	}
}
