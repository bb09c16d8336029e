/*
 * Drives ParkInfoActivity, the map and list screen for finding car parks, and also sends direct
 * requests to the test server's park and booking endpoints. The user's location is set through the
 * telvalio.lat and telvalio.lng system properties, and the server address through telvalio.server;
 * a test that changes one clears or restores it. panel reads the slide-up info panel's offset once
 * animations have run, and list and book are shared with other tests. Bookings are added directly
 * into server.bookings, so no booking screen is needed to seed a user's history.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.ParkDetailActivity;
import com.cn.telvalio.activity.ParkInfoActivity;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.view.HistoryUsedDialog;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Finding a car park on the map and in the lists of ParkInfoActivity. */
public class ParkSearchTest extends AppTest {
	private static String text(ParkInfoActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static float panel(ParkInfoActivity a) {
		// One second of looper time lets the panel's slide finish before its offset is read; a
		// negative translation means the panel is up, and 0 means it is hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return a.findViewById(R.id.mapmove).getTranslationY();
	}

	@Test
	public void mapShowsNearbyParksAndTheTappedOnesPanel() throws Exception {
		signIn("13800000021");
		// These properties are cleared in finally, so later tests start from the default location.
		System.setProperty("telvalio.lat", "23.1270");
		System.setProperty("telvalio.lng", "113.2700");
		try {
			ParkInfoActivity a = Robolectric.buildActivity(ParkInfoActivity.class).setup().get();
			BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
			assertTrue(waitFor(() -> map.getMarkers().size() == 6));
			map.clickMarker(map.getMarkers().get(0));
			assertEquals("广州市北京路停车场", text(a, R.id.mapparkingname));
			assertEquals("2", text(a, R.id.mapparklotnum));
			int h = LocalTime.now().getHour();
			// This park's day price runs from 07:00 up to 21:00, unlike park 1's window; at 20:30
			// the line reads 3.0 and at 21:00 it reads 1.0.
			assertEquals((h >= 7 && h < 21 ? "3.0" : "1.0") + " 元/15分钟", text(a, R.id.mapparkcount) + " " + text(a, R.id.mapparkinterval));
			assertTrue(panel(a) < 0);
			// Tapping the map away from any marker hides the panel.
			map.clickMap(map.getMapStatus().target);
			assertEquals(0f, panel(a), 0f);

			touch(a.findViewById(R.id.mapzoom_amplification));
			// Starting from zoom 16, one zoom-in gives 17, and two zoom-outs then give 15.
			assertEquals(17f, map.getMapStatus().zoom, 0f);
			touch(a.findViewById(R.id.mapzoom_narrow));
			touch(a.findViewById(R.id.mapzoom_narrow));
			assertEquals(15f, map.getMapStatus().zoom, 0f);
			map.setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLngZoom(map.getMarkers().get(5).getPosition(), 12f));
			// After the map moves to marker 5 at zoom 12, back-to-me must recenter it on the set
			// latitude.
			touch(a.findViewById(R.id.map_backtome));
			assertEquals(23.1270, map.getMapStatus().target.latitude, 1e-9);

			a.findViewById(R.id.ac_back_map).performClick();
			// Back opens MainActivity and finishes the map screen.
			assertTrue(next() instanceof MainActivity);
			assertTrue(a.isFinishing());
		} finally {
			System.clearProperty("telvalio.lat");
			System.clearProperty("telvalio.lng");
		}
	}

	@Test
	public void listSearchesByDistrictAndNameAndOpensTheChosenPark() throws Exception {
		signIn("13800000022");
		ParkInfoActivity a = Robolectric.buildActivity(ParkInfoActivity.class).setup().get();
		BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
		assertTrue(waitFor(() -> map.getMarkers().size() == 6));
		touch(a.findViewById(R.id.edit_map));
		assertEquals(View.VISIBLE, a.findViewById(R.id.listparkinfo).getVisibility());
		// text4 finds no parks and toasts; text5 loads a list holding 北京路停车场 into the pager.
		a.findViewById(R.id.text4).performClick();
		assertTrue(waitFor(() -> "抱歉，没有找到相关的停车场".equals(toast())));
		a.findViewById(R.id.text5).performClick();
		ListView[] yuexiu = new ListView[1];
		// The one-element array lets the lambda hand out the list it finds.
		assertTrue(waitFor(() -> (yuexiu[0] = list(a.findViewById(R.id.vPager), "北京路停车场")) != null));

		EditText edit = a.findViewById(R.id.edit_list);
		edit.setText("花城");
		ListView byName = a.findViewById(R.id.listsearchbyword);
		assertTrue(waitFor(() -> byName.getCount() == 1 && byName.getAdapter().getItem(0).equals("珠江新城花城广场停车场")));
		// Clearing the text hides the name results; retyping searches again.
		edit.setText("");
		assertEquals(View.GONE, byName.getVisibility());
		edit.setText("花城");
		assertTrue(waitFor(() -> byName.getCount() == 1));
		// Choosing a name result opens the map panel on that park.
		byName.performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.mapparkinfo).getVisibility());
		assertEquals("广州市珠江新城花城广场停车场", text(a, R.id.mapparkingname));
		assertTrue(panel(a) < 0);
	}

	/** The list in a view tree whose rows include the name. */
	static ListView list(View v, String name) {
		// Searches depth first and returns the first ListView, from the root down, whose joined
		// text contains name.
		if (v instanceof ListView && texts(v).contains(name))
			return (ListView) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				if (list(((android.view.ViewGroup) v).getChildAt(i), name) != null)
					return list(((android.view.ViewGroup) v).getChildAt(i), name);
		// null when no list in the tree matches.
		return null;
	}

	@Test
	public void parksUsedBeforeListTheBookedParksAndOpenTheChosenOne() throws Exception {
		signIn("13800000023");
		// One finished and one reserved booking, at parks 1 and 3, give the two rows below.
		book(this, "13800000023", 1, 101, "完成", 0);
		book(this, "13800000023", 3, 301, "预约", 0);
		ParkInfoActivity a = Robolectric.buildActivity(ParkInfoActivity.class).setup().get();
		touch(a.findViewById(R.id.edit_map));
		a.findViewById(R.id.history_used).performClick();
		ListView used = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HistoryUsedDialog).findFirst().get().findViewById(R.id.history_listview);
		assertTrue(waitFor(() -> used.getCount() == 2));
		// The reserved booking's park is listed first.
		assertEquals("北京路停车场 | 天河城停车场 |", texts(used));
		used.performItemClick(null, 0, 0);
		Activity detail = next();
		assertTrue(detail instanceof ParkDetailActivity);
		assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).startsWith("北京路停车场")));
	}

	@Test
	public void serverKeepsToTheDistanceAndToEachUsersOwnFollowAndBookings() throws Exception {
		signIn("13800000024");
		// Both users exist, so the second user's booking below is real and must not appear in the
		// first user's lists.
		signIn("13800000025");
		String me = "strUserName=13800000024&strPassWord=" + MD5Utility.Encrypt("13800000024");
		// Distant=3 keeps parks no farther than 3 from the point; two qualify, at 0.02 and 2.6,
		// nearest first.
		JSONArray near = JSON.parseObject(post("/park/GetFreeParkListByDistance", me + "&Latitude=23.127&Longtitude=113.27&Distant=3")).getJSONArray("result");
		assertEquals(2, near.size());
		assertEquals("北京路停车场 0.02 江南西停车场 2.6", near.getJSONObject(0).getString("fName") + " " + near.getJSONObject(0).getString("fDistant")
				+ " " + near.getJSONObject(1).getString("fName") + " " + near.getJSONObject(1).getString("fDistant"));
		// Following the unknown park 99 is refused; with no follow set, disabling returns false
		// and reading returns an empty object.
		assertEquals("{\"result\":\"false\"}", post("/user/SetParkAttention", me + "&iParkID=99&dtStart=2015-01-29 08:00:00&dtEnd=2015-01-29 09:00:00"));
		assertEquals("{\"result\":\"false\"}", post("/user/DisabletParkAttention", me));
		assertEquals("{}", post("/user/GetParkAttention", me));
		// A booking by the other user, ending an hour from now.
		book(this, "13800000025", 1, 101, "预约", 3600_000L);
		assertEquals("{\"result\":[]}", post("/car/QueryMyParkinging", me));
		assertEquals("{\"result\":[]}", post("/car/GetMyParkHistory", me));
		// A window from 21:00 to 07:30 crosses midnight, so the stored end must fall on the next
		// day.
		post("/user/SetParkAttention", me + "&iParkID=2&dtStart=2015-01-29 21:00:00&dtEnd=2015-01-29 07:30:00");
		JSONObject follow = JSON.parseObject(post("/user/GetParkAttention", me)).getJSONObject("result");
		// Dates come back in the "/Date(ms)/" form, and stripping the non-digits leaves the
		// milliseconds.
		long start = Long.parseLong(follow.getString("fStartDateTime").replaceAll("\\D", ""));
		// 21:00 to 07:30 the next day is 10.5 hours, which is 37,800,000 ms.
		assertEquals(10.5 * 3600_000, Long.parseLong(follow.getString("fEndDateTime").replaceAll("\\D", "")) - start, 0);
	}

	@Test
	public void aFailedNearbySearchIsToldAndAskedAgainAndTheMapKeepsToTheUserOnReturn() throws Exception {
		signIn("13800000026");
		// Nothing answers on port 1, so the nearby search fails and raises the toast.
		System.setProperty("telvalio.server", "http://127.0.0.1:1");
		ActivityController<ParkInfoActivity> c = Robolectric.buildActivity(ParkInfoActivity.class).setup();
		assertTrue(waitFor(() -> "请求服务器异常，请稍后再试".equals(toast())));
		// Pointing back at the test server lets the restart retry the search, which must now place
		// all six markers.
		System.setProperty("telvalio.server", "http://127.0.0.1:" + server.port());
		c.pause().stop().restart().resume();
		BaiduMap map = ((MapView) c.get().findViewById(R.id.bmapView)).getMap();
		assertTrue(waitFor(() -> map.getMarkers().size() == 6));
		// A second restart after a successful load must leave the map on the user's location at
		// latitude 23.1291.
		c.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(23.1291, map.getMapStatus().target.latitude, 1e-9);
	}

	@Test
	public void aParkPickedFromTheListOutsideTheNearbyResultsOpensNoEmptyPanel() throws Exception {
		signIn("13800000027");
		// A latitude far from the seeded parks, so the picked park is outside the nearby results;
		// it is cleared in finally.
		System.setProperty("telvalio.lat", "39.9");
		try {
			ParkInfoActivity a = Robolectric.buildActivity(ParkInfoActivity.class).setup().get();
			touch(a.findViewById(R.id.edit_map));
			((EditText) a.findViewById(R.id.edit_list)).setText("花城");
			ListView byName = a.findViewById(R.id.listsearchbyword);
			assertTrue(waitFor(() -> byName.getCount() == 1));
			byName.performItemClick(null, 0, 0);
			// The panel stays hidden rather than opening with no content.
			assertEquals(0f, panel(a), 0f);
		} finally {
			System.clearProperty("telvalio.lat");
		}
	}

	/** A booking the booking screens would have made for the phone's user (setup); ends endMs from now. */
	static void book(AppTest t, String phone, long park, long spot, String status, long endMs) throws Exception {
		String user = t.post("/user/getalluserinfo", "strUserName=" + phone + "&strPassWord=" + MD5Utility.Encrypt(phone));
		JsonObject b = new JsonObject();
		// Ids follow the list size, so the first booking gets 1 and each later one the next
		// number.
		b.addProperty("fid", t.server.bookings.size() + 1);
		// The user's fid comes from getalluserinfo, so the booking belongs to that phone.
		b.addProperty("fUserID", JSON.parseObject(user).getJSONObject("userResult").getLongValue("fid"));
		b.addProperty("fParkID", park);
		b.addProperty("fParkDetailID", spot);
		b.addProperty("fCarID", 1);
		b.addProperty("fCarNumber", "粤A12345");
		// Dates use the "/Date(ms)/" form; start is now and end is now plus endMs, so an endMs of
		// 0 gives a booking that ends as it starts.
		b.addProperty("fStartDateTime", "/Date(" + System.currentTimeMillis() + ")/");
		b.addProperty("fEndDateTime", "/Date(" + (System.currentTimeMillis() + endMs) + ")/");
		b.addProperty("fStatus", status);
		b.addProperty("fPayment", 0);
		t.server.bookings.add(b);
	}
}
