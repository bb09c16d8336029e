/*
 * Covers following a park and the rent tab of the home screen. The first test follows park 1 from
 * its map panel through the time-window pickers, then checks the followed park on the tab and the
 * start time stored on the server. The others seed a follow and bookings directly through server
 * calls. They then check the booking rows and remaining times, the empty panel, ending a follow or
 * a booking, and navigation once a location exists.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.OrderParkLotActivity;
import com.cn.telvalio.activity.ParkInfoActivity;
import com.cn.telvalio.framework.Constants;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Following a park, and the rent tab of the home screen: the followed park, current bookings, the way to the map. */
public class RentTabTest extends AppTest {
	/**
	 * Sets start hour, start quarter, end hour and end quarter on the four pickers, then confirms.
	 * A quarter value of 2 gives 30 minutes, as 7 and 2 show below as 07:30.
	 */
	private static void pick(Activity a, int hour, int quarter, int endHour, int endQuarter) {
		((NumberPicker) a.findViewById(R.id.starttime_Picker1)).setValue(hour);
		((NumberPicker) a.findViewById(R.id.starttime_Picker2)).setValue(quarter);
		((NumberPicker) a.findViewById(R.id.endtime_Picker1)).setValue(endHour);
		((NumberPicker) a.findViewById(R.id.endtime_Picker2)).setValue(endQuarter);
		a.findViewById(R.id.order_confirm).performClick();
	}

	@Test
	public void followAParkForATimeWindowThenSeeItOnTheRentTab() throws Exception {
		signIn("13800000041");
		ParkDetailTest.mapWithPanel(1).findViewById(R.id.maprela4).performClick();
		next().findViewById(R.id.order_parklot).performClick();
		Activity order = next();
		assertTrue(order instanceof OrderParkLotActivity);
		// Equal start and end is refused with a failure toast, and the screen stays.
		pick(order, 9, 0, 9, 0);
		assertTrue(waitFor(() -> "设置关注时间失败".equals(toast())));
		// 21:00 to 07:30 ends before it starts, so the tab marks the end as next day.
		pick(order, 21, 0, 7, 2);
		Activity home = next();
		assertTrue(home instanceof MainActivity);
		assertEquals("true", SharedPreferredUtility.get("isSetFocus"));
		View tab = home.findViewById(R.id.thirdPart);
		assertTrue(waitFor(() -> tab.getVisibility() == View.VISIBLE));
		assertEquals("天河城停车场 | 21:00--07:30 | 次日 |", texts(tab));
		String follow = post("/user/GetParkAttention", "strUserName=13800000041&strPassWord=" + MD5Utility.Encrypt("13800000041"));
		// Strips the /Date( )/ wrapper down to its digits and compares them with today at 21:00
		// local time.
		long start = Long.parseLong(JSON.parseObject(follow).getJSONObject("result").getString("fStartDateTime").replaceAll("\\D", ""));
		assertEquals(LocalDate.now().atTime(21, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), start);
	}

	@Test
	public void rentTabShowsCurrentBookingsCancelsTheFollowAndOpensTheMap() throws Exception {
		signIn("13800000042");
		String me = "strUserName=13800000042&strPassWord=" + MD5Utility.Encrypt("13800000042");
		post("/user/SetParkAttention", me + "&iParkID=2&dtStart=2015-01-29 08:00:00&dtEnd=2015-01-29 18:15:00");
		// The booking at park 3 has 2 hours plus 30 seconds left, so it still reads 2 hours 0
		// minutes after a little test time passes. The finished booking at park 1 is not listed.
		ParkSearchTest.book(this, "13800000042", 3, 301, "预约", 2 * 3600_000L + 30_000);
		ParkSearchTest.book(this, "13800000042", 1, 101, "完成", 0);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		View follow = home.findViewById(R.id.thirdPart);
		assertTrue(waitFor(() -> follow.getVisibility() == View.VISIBLE));
		assertEquals("珠江新城花城广场停车场 | 08:00--18:15 |", texts(follow));
		assertTrue(waitFor(() -> texts(home.findViewById(R.id.secondlayouts)).length() > 0));
		assertEquals("北京路停车场 F2-011 | 粤A12345 | 2小时 0分钟 |", texts(home.findViewById(R.id.secondlayouts)));
		// The empty-bookings panel stays hidden while a booking is current.
		assertEquals(View.GONE, home.findViewById(R.id.forthPart).getVisibility());

		// Clicking the follow row and confirming with the dialog's left button ends the follow and
		// hides the row.
		follow.performClick();
		home.findViewById(R.id.first_button1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(() -> "成功结束关注".equals(toast())));
		assertEquals(View.GONE, follow.getVisibility());

		synchronized (server) { // the home screen's reload after the cancel may still be reading them
			server.bookings.clear();
		}
		// With no bookings, a fresh home screen shows the empty panel, and its first part leads to
		// the park-info screen.
		MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitFor(() -> empty.findViewById(R.id.forthPart).getVisibility() == View.VISIBLE));
		empty.findViewById(R.id.firstPart).performClick();
		assertTrue(next() instanceof ParkInfoActivity);
	}

	@Test
	public void navigateFromTheMapPanelAndFromABookingOnceLocated() throws Exception {
		signIn("13800000043");
		ParkSearchTest.book(this, "13800000043", 3, 301, "进场", 3600_000L);
		// Zeroing both coordinates leaves the app without a location, so navigating from the
		// booking gives a toast and starts nothing.
		Constants.latitude = Constants.lontitude = 0;
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitFor(() -> home.findViewById(R.id.second_button) != null));
		home.findViewById(R.id.secondPart).performClick();
		home.findViewById(R.id.second_button).performClick();
		assertEquals("网络不通畅，地图未初始化成功", toast());
		assertEquals(null, shadowOf(app()).getNextStartedActivity());

		// The map panel's navigate button routes from the fixed start point to park 1. After that,
		// the booking's navigate button reaches its own park.
		ParkDetailTest.mapWithPanel(1).findViewById(R.id.maprela6).performClick();
		assertTrue(texts(next().getWindow().getDecorView()).contains("起点：起点（23.1291, 113.324） | 终点：天河城停车场（23.1375, 113.3291）"));
		home.findViewById(R.id.second_button).performClick();
		assertTrue(texts(next().getWindow().getDecorView()).contains("终点：北京路停车场（23.1268, 113.2699）"));
	}

	@Test
	public void eachBookingShowsItsOwnTimeLeftAndEndingOneKeepsTheRest() throws Exception {
		signIn("13800000044");
		// One booking is 30 minutes and 30 seconds overdue, the other 2 hours and 30 seconds
		// ahead. The overdue one is listed first with minus 30 minutes, and the other keeps black
		// text.
		ParkSearchTest.book(this, "13800000044", 3, 301, "预约", -1800_000L - 30_000);
		ParkSearchTest.book(this, "13800000044", 1, 101, "预约", 2 * 3600_000L + 30_000);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup rows = home.findViewById(R.id.secondlayouts);
		assertTrue(waitFor(() -> rows.getChildCount() == 2));
		assertEquals("北京路停车场 F2-011 | 粤A12345 | 0小时 -30分钟 |", texts(rows.getChildAt(0)));
		TextView left = rows.getChildAt(1).findViewById(R.id.remainTimeText);
		assertEquals("2小时 0分钟 " + Color.BLACK, left.getText() + " " + left.getCurrentTextColor());

		for (int n = 1; n >= 0; n--) { // the empty panel shows once the last booking is ended, not before
			rows.getChildAt(n).findViewById(R.id.first_button).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
			// Copied into an effectively final local so the lambda can use it.
			int rest = n;
			// Waits both for the row to go and for the confirm dialog to close before checking the
			// panel.
			assertTrue(waitFor(() -> rows.getChildCount() == rest && !ShadowDialog.getLatestDialog().isShowing()));
			assertEquals(n == 0 ? View.VISIBLE : View.GONE, home.findViewById(R.id.forthPart).getVisibility());
		}
	}
}
