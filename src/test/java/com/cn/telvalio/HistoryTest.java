/*
 * Exercises the history screen's two pages, share records and rent records, under Robolectric
 * against the test server. Data is seeded either through the form posts the app sends, using the
 * phone as user name and its MD5 as password, or by appending booking objects straight into
 * server.bookings. The screen is reached through the home menu, and its lists are read through the
 * wrapped adapter so that header and footer rows are not counted. Paging is driven by clicking the
 * footer; a failed page is forced by pointing the telvalio.server property at an address that
 * cannot connect. A downward drag reloads from page one.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cn.telvalio.activity.HistoryRecordActivity;
import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.WalletActivity;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Bookings;

/** The history screen: its two pages, share and rent records with paging, sharing a rent record's red card. */
public class HistoryTest extends AppTest {
	static final String ME = "13800000081";
	/**
	 * A fixed instant keeps booking times independent of the clock while the tests run.
	 */
	static final long T0 = 1_900_000_000_000L;

	/**
	 * Prepends ME's credentials; with an empty form, as in booking, the body ends in a bare
	 * ampersand.
	 */
	private String me(String form) {
		return "strUserName=" + ME + "&strPassWord=" + MD5Utility.Encrypt(ME) + "&" + form;
	}

	/** Opens the history screen from the home screen's side menu. */
	private HistoryRecordActivity open() throws Exception {
		signIn(ME);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		touch(home.findViewById(R.id.menu_third_layout));
		// The touch on the third menu row must have started the history screen, or this cast
		// fails.
		return (HistoryRecordActivity) next();
	}

	/**
	 * Sends a down, ten evenly spaced moves and an up, with event times running from 0 to 110 ms;
	 * for a drag from 20 to 280 the fifth move lands at x = 150.
	 */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/** The rows (header and footer left out) of a history list. */
	private static int rows(ListView list) {
		// ListView wraps its adapter in HeaderViewListAdapter only when it has a header or footer,
		// so this cast relies on the history lists having one.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private static View row(ListView list, int i) {
		// Builds a fresh row with no recycled view, so it reflects the adapter's current data
		// rather than the view on screen.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
	}

	private static TextView footer(ListView list) {
		// The last adapter position is the footer, whose text switches between the load-more and
		// no-more labels.
		return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	/** A booking of ME at spot 101 of park 1 (setup, as the booking screens make them), starting i hours after T0, 90 minutes long. */
	private void booking(int i, String status, double paid) throws Exception {
		long start = T0 + i * 3600_000L;
		JsonObject b = new JsonObject();
		// Ids follow insertion order starting at 1, which the red-card links rely on; the user id
		// is fetched from the server on every call.
		b.addProperty("fid", server.bookings.size() + 1);
		b.addProperty("fUserID", JSON.parseObject(post("/user/getalluserinfo", me(""))).getJSONObject("userResult").getLongValue("fid"));
		b.addProperty("fParkID", 1);
		b.addProperty("fParkDetailID", 101);
		// A negative i gives a start before T0, so booking(-1, ...) is older than any booking with
		// i of 0 or more.
		b.addProperty("fStartDateTime", "/Date(" + start + ")/");
		b.addProperty("fEndDateTime", "/Date(" + (start + 90 * 60_000L) + ")/");
		b.addProperty("fStatus", status);
		b.addProperty("fPayment", paid);
		server.bookings.add(b);
	}

	@Test
	public void historyScreenFromTheMenuSwitchesPagesByTabAndSwipe() throws Exception {
		HistoryRecordActivity h = open();
		ViewPager pager = h.findViewById(R.id.viewpager);
		assertEquals(View.VISIBLE, h.findViewById(R.id.share_image).getVisibility());
		h.findViewById(R.id.rent_layout).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.GONE, h.findViewById(R.id.share_image).getVisibility());
		assertEquals(h.getResources().getColor(R.color.style_color), ((TextView) h.findViewById(R.id.rent_text)).getCurrentTextColor());
		// A rightward drag across the whole window swipes the pager back from the rent page to the
		// share page.
		drag(h.getWindow().getDecorView(), 20, 300, 280, 300);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, h.findViewById(R.id.share_image).getVisibility());
		assertEquals(View.GONE, h.findViewById(R.id.rent_image).getVisibility());
		h.findViewById(R.id.top_left_btn).performClick();
		assertEquals(View.VISIBLE, h.findViewById(R.id.menu).getVisibility());
		touch(h.findViewById(R.id.menu_forth_layout));
		assertTrue(next() instanceof WalletActivity);
	}

	@Test
	public void shareHistoryListsStartsAndPausesInPagesAndReloadsOnPullDown() throws Exception {
		signIn(ME);
		post("/park/RegisterParkDetail", me("iParkID=1&strParkNumber=A100"));
		server.shares.approve(10001);
		// Each day gets one share period and one pause, twelve records in all, so the first page
		// holds ten and the second holds two.
		for (int i = 1; i <= 6; i++) {
			post("/park/SetMyParkShareTime", me("iParkDetailID=10001&strType=单次&strWeek=0&strRemark=&strCost=16&strStartDateTime=2030-01-0" + i
					+ " 08:00:00&strEndDateTime=2030-01-0" + i + " 18:00:00"));
			post("/park/DisableMyParkDetailSchedule", me("iParkScheduleID=" + i));
		}
		ListView list = open().findViewById(R.id.share_history_list);
		assertTrue(waitFor(() -> rows(list) == 10));
		String first = texts(row(list, 0));
		assertTrue(first, first.matches("\\d+月\\d+日 \\d\\d:\\d\\d \\| 天河城停车场 A100 \\| 结束分享 \\|"));
		assertTrue(texts(row(list, 1)).endsWith("天河城停车场 A100 | 开始分享 |"));
		String up = System.getProperty("telvalio.server");
		// Nothing accepts connections on port 1 of the loopback, so the next page request fails,
		// and the footer must still allow a retry afterwards.
		System.setProperty("telvalio.server", "http://127.0.0.1:1"); // the next page fails once, then is asked for again
		footer(list).performClick();
		assertTrue(waitFor(() -> "请求服务器异常，请稍后再试".equals(toast())));
		System.setProperty("telvalio.server", up);
		footer(list).performClick();
		// After the short second page the footer still offers more; only the next request turns it
		// to the no-more label, and the count stays twelve.
		assertTrue(waitFor(() -> rows(list) == 12 && footer(list).getText().equals("加载更多")));
		footer(list).performClick();
		assertTrue(waitFor(() -> footer(list).getText().equals("没有更多了")));
		assertEquals(12, rows(list));

		post("/park/SetMyParkShareTime", me("iParkDetailID=10001&strType=单次&strWeek=0&strRemark=&strCost=16&strStartDateTime=2030-01-08 08:00:00&strEndDateTime=2030-01-08 18:00:00"));
		// A downward drag from the top pulls to refresh and reloads page one: ten rows, the eighth
		// day's new start first, and a refresh-time label.
		drag(list, 100, 10, 100, 400);
		assertTrue(waitFor(() -> rows(list) == 10 && footer(list).getText().equals("加载更多")));
		assertTrue(texts(row(list, 0)).endsWith("开始分享 |"));
		assertTrue(texts(list).contains("更新于"));
	}

	@Test
	public void rentHistoryListsFinishedBookingsInPagesAndExpandsATappedRow() throws Exception {
		signIn(ME);
		// Eleven finished bookings paying 12, one cancelled after them and one free finished
		// booking before T0; twelve rows must show, so the cancelled one is dropped and the newest
		// row is i = 10.
		for (int i = 0; i < 11; i++)
			booking(i, "完成", 12);
		booking(11, "取消", 0);
		booking(-1, "完成", 0);
		HistoryRecordActivity h = open();
		h.findViewById(R.id.rent_layout).performClick();
		ListView list = h.findViewById(R.id.rent_history_list);
		assertTrue(waitFor(() -> rows(list) == 10));
		SimpleDateFormat f = new SimpleDateFormat("M月d日 HH:mm");
		String from = f.format(new Date(T0 + 10 * 3600_000L)), to = f.format(new Date(T0 + 10 * 3600_000L + 90 * 60_000L));
		// Spot 101 of park 1 is shown as B1-023, and the paid amount is shown negated.
		assertEquals(from + " | 天河城停车场 B1-023 | " + from + " 至 " + to + " | -12.0 |", texts(row(list, 0)));
		// Position 1 is the first data row because the header takes position 0; one tap expands
		// the row's detail and a second tap collapses it.
		list.performItemClick(null, 1, 1);
		// The 90-minute span is summed as 1 hour 30 minutes beside the 12.0 fee.
		assertEquals("租用时间累计： 1小时30分钟 | 车位费用： 12.0 |", texts(row(list, 0).findViewById(R.id.layout_two)));
		list.performItemClick(null, 1, 1);
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_two).getVisibility());
		String up = System.getProperty("telvalio.server");
		System.setProperty("telvalio.server", "http://127.0.0.1:1");
		footer(list).performClick();
		assertTrue(waitFor(() -> "请求服务器异常，请稍后再试".equals(toast())));
		System.setProperty("telvalio.server", up);
		footer(list).performClick();
		assertTrue(waitFor(() -> rows(list) == 12 && footer(list).getText().equals("加载更多")));
		footer(list).performClick();
		assertTrue(waitFor(() -> footer(list).getText().equals("没有更多了")));
	}

	@Test
	public void redCardOfARentRecordIsSharedToFriendsOrMoments() throws Exception {
		signIn(ME);
		booking(0, "完成", 12);
		booking(1, "完成", 6);
		booking(2, "完成", 0);
		HistoryRecordActivity h = open();
		h.findViewById(R.id.rent_layout).performClick();
		ListView list = h.findViewById(R.id.rent_history_list);
		// Row 0 is the newest booking, which paid 0 and so hides its share card; rows 1 and 2 are
		// the bookings with fids 2 and 1.
		assertTrue(waitFor(() -> rows(list) == 3));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.sharecard).getVisibility());
		String[] links = new String[2];
		for (int i = 1; i <= 2; i++) {
			// Clearing the last request first makes the wait see only the request this click
			// sends.
			WXAPIFactory.lastReq = null;
			row(list, i).findViewById(R.id.sharecard).performClick();
			// The first pass shares to a chat session and the second to the timeline, matching the
			// scene checked below.
			ShadowDialog.getLatestDialog().findViewById(i == 1 ? R.id.sharetofriend : R.id.sharetozone).performClick();
			assertTrue(waitFor(() -> WXAPIFactory.lastReq != null));
			SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
			assertEquals("我了个喵 互助停车卡卷", req.message.title + " " + req.message.description);
			assertEquals(i == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
			links[i - 1] = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
		}
		assertEquals("http://127.0.0.1:" + server.port() + "/Source/RedCard?parking=2", links[0]);
		assertEquals("http://127.0.0.1:" + server.port() + "/Source/RedCard?parking=1", links[1]);
		// The shared link must serve a page from the test server that contains the card's wording.
		assertTrue(new String(new URL(links[0]).openStream().readAllBytes(), "UTF-8").contains("互助停车卡券"));
		drag(list, 100, 10, 100, 400);
		// The pull-down reload brings back the same three records.
		assertTrue(waitFor(() -> texts(list).contains("更新于")));
		assertEquals(3, rows(list));
	}

	@Test
	public void recordsAreTheUsersOwnNewestFirstWithOnlyRealStartsAndPauses() throws Exception {
		signIn(ME);
		signIn("13800000082");
		post("/park/RegisterParkDetail", me("iParkID=1&strParkNumber=A100"));
		server.shares.approve(10001);
		String set = "iParkDetailID=10001&strType=单次&strWeek=0&strRemark=&strCost=16&strStartDateTime=2030-01-01 08:00:00&strEndDateTime=2030-01-01 18:00:00";
		post("/park/SetMyParkShareTime", me(set));
		post("/park/UpdateMyParkShareTime", me("iParkDetailSchedule=1&" + set));
		booking(0, "进场", 0);
		// Moving the entered booking onto spot 10001 puts a renter on the shared spot, and the
		// pause that follows is refused.
		server.bookings.get(0).addProperty("fParkDetailID", 10001);
		assertTrue(post("/park/DisableMyParkDetailSchedule", me("iParkScheduleID=1")).contains("false"));
		Bookings.gate(server, 1);
		// After Bookings.gate runs for booking 1, the pause is accepted; the repeated pause, the
		// update and the refused pause add no record, leaving two.
		post("/park/DisableMyParkDetailSchedule", me("iParkScheduleID=1"));
		post("/park/DisableMyParkDetailSchedule", me("iParkScheduleID=1"));
		JSONArray shares = JSON.parseObject(post("/park/GetParkDetailHistory", me("strPage=1"))).getJSONArray("result");
		// Newest first: the pause, then the original start.
		assertEquals("停用 启用", shares.getJSONObject(0).getString("fNewStatus") + " " + shares.getJSONObject(1).getString("fNewStatus"));
		assertEquals(2, shares.size());
		String other = "strUserName=13800000082&strPassWord=" + MD5Utility.Encrypt("13800000082") + "&";
		assertEquals("{\"result\":[]}", post("/park/GetParkDetailHistory", other + "strPage=1"));
		// A wrong password yields the error text instead of a list.
		assertEquals("{\"result\":\"用户名或密码错误\"}", post("/user/QueryMyAllParkingEx", "strUserName=" + ME + "&strPassWord=x&iPage=1"));

		booking(1, "完成", 3.5);
		booking(2, "预约", 8);
		booking(3, "完成", 8);
		// Booking 3 is moved to user 2, so it is left out, as is the reserved booking 2; the
		// remaining entries are booking 1 at B1-023 and booking 0 at A100.
		server.bookings.get(3).addProperty("fUserID", 2);
		JSONArray rents = JSON.parseObject(post("/user/QueryMyAllParkingEx", me("iPage=1"))).getJSONArray("result");
		assertEquals(2, rents.size());
		// Payment is listed negated, -3.5 for 3.5, and both entries carry an fLessCodeCount of 5.
		assertEquals("B1-023 -3.5 5", rents.getJSONObject(0).getString("fNumber") + " " + rents.getJSONObject(0).getDouble("fPayment") + " " + rents.getJSONObject(0).getInteger("fLessCodeCount"));
		assertEquals("A100 5", rents.getJSONObject(1).getString("fNumber") + " " + rents.getJSONObject(1).getInteger("fLessCodeCount"));
		// Both records fit on page 1, so page 2 is empty.
		assertEquals("{\"result\":[]}", post("/user/QueryMyAllParkingEx", me("iPage=2")));

		// A stored phone that is not signed in sends the history screen straight to login.
		SharedPreferredUtility.put("uPhone", "13800000089");
		Robolectric.buildActivity(HistoryRecordActivity.class).setup();
		assertTrue(next() instanceof LoginActivity);
	}
}
