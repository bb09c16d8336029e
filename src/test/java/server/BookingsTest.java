package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.cn.telvalio.AppTest;
import com.cn.telvalio.utils.MD5Utility;

import java.text.SimpleDateFormat;

import org.junit.Test;

/** The booking area's server rules: which spot, plate and card a booking may use, and who may cancel it. */
public class BookingsTest extends AppTest {
	private static final String A = "13800000411", B = "13800000412";

	private String as(String phone, String path, String form) throws Exception {
		return JSON.parseObject(post(path, "strUserName=" + phone + "&strPassWord=" + MD5Utility.Encrypt(phone) + "&" + form)).getString("result");
	}

	private String book(String phone, Object park, Object spot, int car, long card) throws Exception {
		return as(phone, "/park/BookParking", "iParkID=" + park + "&iParkDetailID=" + spot + "&iCarID=" + car + "&iCode=" + card);
	}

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
		long theirs = Bookings.give(server, B, 5, now - 1000, now + 86400_000L), expired = Bookings.give(server, A, 5, now - 2000, now - 1000);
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
		as(B, "/park/SetMyParkShareTime", "iParkDetailID=" + shared + "&strType=单次&strWeek=&strRemark=长期&strCost=16&strStartDateTime="
				+ f.format(now - 3600_000L) + "&strEndDateTime=" + f.format(now + 8 * 86400_000L));
		assertEquals("1", book(A, 1, shared, 1, 0));
		assertEquals("-3", book(B, 1, shared, 2, 0));
		assertEquals("出租中", JSON.parseArray(as(B, "/park/GetMyParkDetail", "")).getJSONObject(0).getString("fType"));
		assertTrue(as(A, "/car/QueryMyParkinging", "").contains("\"fNumber\":\"A101\""));
	}

	@Test
	public void onlyTheBookerCancelsABookedPlateAndGetsTheMoneyAndCardBack() throws Exception {
		twoUsers();
		long now = System.currentTimeMillis();
		long card = Bookings.give(server, A, 9, now - 1000, now + 86400_000L);
		String id = book(A, 1, 101, 1, card);
		assertEquals("[]", as(A, "/card/GetUserCodeList", ""));
		assertEquals("-1", as(B, "/park/CancelParking", "iParkingID=" + id + "&strCarNumber=粤A 12345"));
		assertEquals("-1", as(A, "/park/CancelParking", "iParkingID=" + id + "&strCarNumber=粤B 12345"));
		assertEquals(id, as(A, "/park/CancelParking", "iParkingID=" + id + "&strCarNumber=粤A 12345"));
		assertEquals("-1", as(A, "/park/CancelParking", "iParkingID=" + id + "&strCarNumber=粤A 12345"));
		assertTrue(as(A, "/card/GetUserCodeList", "").contains("\"fid\":" + card));
		assertEquals("50.00", as(A, "/user/GetMyBalance", ""));
		assertEquals("2", book(B, 1, 101, 2, 0));
	}
}
