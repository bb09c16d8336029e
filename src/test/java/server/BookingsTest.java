/*
 * Checks the server's booking rules through AppTest's post, sending the phone as user name and its
 * MD5 as password each time and comparing the reply's result field as text. Each test starts with
 * twoUsers. Cards come from Bookings.give and gate passes from Bookings.gate, and one test
 * rewrites a booking in server.bookings under the server's lock. Refusals come back as negative
 * codes and successes as the booking id.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.cn.telvalio.AppTest;
import com.cn.telvalio.utils.MD5Utility;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;

import org.junit.Test;

/** The booking area's server rules: which spot, plate and card a booking may use, who may cancel it, and the gate. */
public class BookingsTest extends AppTest {
	private static final String A = "13800000411", B = "13800000412";

	/**
	 * Returns only the result field as text, so codes are compared as strings such as "-1".
	 */
	private String as(String phone, String path, String form) throws Exception {
		return JSON.parseObject(post(path, "strUserName=" + phone + "&strPassWord=" + MD5Utility.Encrypt(phone) + "&" + form)).getString("result");
	}

	private String book(String phone, Object park, Object spot, int car, long card) throws Exception {
		return as(phone, "/park/BookParking", "iParkID=" + park + "&iParkDetailID=" + spot + "&iCarID=" + car + "&iCode=" + card);
	}

	/**
	 * A's plate is added first, so the tests treat car 1 as A's and car 2 as B's; the 50 credited
	 * is the balance the charge checks start from.
	 */
	private void twoUsers() throws Exception {
		for (String p : new String[] { A, B }) {
			signIn(p);
			as(p, "/car/AddCar", "strCarNumber=粤" + (p.equals(A) ? "A" : "B") + " 12345");
			Tries.credit(server, p, 50, "充值");
		}
	}

	@Test
	public void aBookingNeedsTheParksSpotMyPlateMyUsableCardAndAFreeOrSharedSpot() throws Exception {
		twoUsers();
		long now = System.currentTimeMillis();
		// These are cards of value 5: theirs belongs to B and runs for a day, and expired is A's
		// and ended a second ago; both give -5 below.
		long theirs = Bookings.give(server, B, 5, now - 1000, now + 86400_000L), expired = Bookings.give(server, A, 5, now - 2000, now - 1000);
		// Each -1 is one wrong input: spot 999 outside park 1, spot 101 asked under park 2, and
		// car 2, which is B's.
		assertEquals("-1", book(A, 1, 999, 1, 0));
		assertEquals("-1", book(A, 2, 101, 1, 0));
		assertEquals("-1", book(A, 1, 101, 2, 0));
		assertEquals("-5", book(A, 1, 101, 1, theirs));
		assertEquals("-5", book(A, 1, 101, 1, expired));
		assertEquals("-3", book(A, 1, 103, 1, 0));

		as(B, "/park/RegisterParkDetail", "iParkID=1&strParkNumber=A101");
		long shared = JSON.parseArray(as(B, "/park/GetMyParkDetail", "")).getJSONObject(0).getLongValue("fID");
		server.shares.approve(shared);
		assertEquals("-3", book(A, 1, shared, 1, 0));
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A one-off window from an hour ago to eight days ahead covers now, so A's booking
		// succeeds, and after it even the owner gets -3.
		as(B, "/park/SetMyParkShareTime", "iParkDetailID=" + shared + "&strType=单次&strWeek=&strRemark=长期&strCost=16&strStartDateTime="
				+ f.format(now - 3600_000L) + "&strEndDateTime=" + f.format(now + 8 * 86400_000L));
		assertEquals("1", book(A, 1, shared, 1, 0));
		assertEquals("-3", book(B, 1, shared, 2, 0));
		assertEquals("出租中", JSON.parseArray(as(B, "/park/GetMyParkDetail", "")).getJSONObject(0).getString("fType"));
		assertTrue(as(A, "/car/QueryMyParkinging", "").contains("\"fNumber\":\"A101\""));
	}

	/** Park 1's price of the charge unit starting at ms: 3 by day (08:00 to 20:00), else 1. */
	private static double unitAt(long ms) {
		// The hour is read in the JVM's default zone, so a unit starting at 19:59 costs 3 and one
		// at 20:00 costs 1.
		int h = LocalTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).getHour();
		return h >= 8 && h < 20 ? 3 : 1;
	}

	@Test
	public void theGateLetsABookedCarInThenOutChargingTheStayLessTheCard() throws Exception {
		twoUsers();
		long now = System.currentTimeMillis();
		long card = Bookings.give(server, A, 2, now - 1000, now + 86400_000L);
		long id = Long.parseLong(book(A, 1, 101, 1, card));
		Bookings.gate(server, id);
		assertTrue(as(A, "/car/QueryMyParkinging", "").contains("\"fStatus\":\"进场\""));
		assertEquals("-2", as(A, "/park/CancelParking", "iParkingID=" + id + "&strCarNumber=粤A 12345"));
		long start = now - 40 * 60_000L; // the booking began 40 minutes ago: three charge units begun
		synchronized (server) {
			// This is the only booking; its start is written in the /Date(ms)/ form that
			// ParkServer.ms reads back.
			server.bookings.get(0).addProperty("fStartDateTime", "/Date(" + start + ")/");
		}
		Bookings.gate(server, id);
		// Units begin at start, +15 and +30 minutes, less the card's 2: all by day gives 3+3+3-2 =
		// 7 and a balance of 43.00, and all by night gives 1+1+1-2 = 1.
		double paid = unitAt(start) + unitAt(start + 15 * 60_000L) + unitAt(start + 30 * 60_000L) - 2;
		assertEquals(String.format("%.2f", 50 - paid), as(A, "/user/GetMyBalance", ""));
		assertTrue(as(A, "/user/QueryBalanceList", "").contains("\"fType\":\"停车支出\""));
		String row = as(A, "/user/QueryMyAllParkingEx", "iPage=1");
		// fPayment is the charge negated, printed as Java prints a double, such as -7.0.
		assertTrue(row, row.contains("\"fPayment\":\"" + -paid + "\"") && row.contains("\"fStatus\":\"完成\""));
		assertTrue(ParkServer.ms(server.bookings.get(0), "fEndDateTime") >= now);
		assertEquals("[]", as(A, "/car/QueryMyParkinging", ""));
		assertTrue(as(A, "/park/GetFreeParkDetailList", "iParkID=1").contains("\"fID\":101,"));
	}

	@Test
	public void onlyTheBookerCancelsABookedPlateAndGetsTheMoneyAndCardBack() throws Exception {
		twoUsers();
		long now = System.currentTimeMillis();
		long card = Bookings.give(server, A, 9, now - 1000, now + 86400_000L);
		String id = book(A, 1, 101, 1, card);
		assertEquals("[]", as(A, "/card/GetUserCodeList", ""));
		// Another user, or the booker naming another plate, gets -1, and so does cancelling the
		// same booking twice.
		assertEquals("-1", as(B, "/park/CancelParking", "iParkingID=" + id + "&strCarNumber=粤A 12345"));
		assertEquals("-1", as(A, "/park/CancelParking", "iParkingID=" + id + "&strCarNumber=粤B 12345"));
		assertEquals(id, as(A, "/park/CancelParking", "iParkingID=" + id + "&strCarNumber=粤A 12345"));
		assertEquals("-1", as(A, "/park/CancelParking", "iParkingID=" + id + "&strCarNumber=粤A 12345"));
		assertTrue(as(A, "/card/GetUserCodeList", "").contains("\"fid\":" + card));
		assertEquals("50.00", as(A, "/user/GetMyBalance", ""));
		assertEquals("2", book(B, 1, 101, 2, 0));
	}
}
