/*
 * Drives the owner's lot detail screen against the test server. Each test seeds a spot, a share
 * and management data through post and the OldLot helpers, then opens ParkingLotDetailActivity
 * with a ResultBean and reads its text views. Clicks on the screen's layouts are checked either by
 * the intent they start or by the toast they raise. The bean handed to the screen is fetched
 * before the share is set, so the share, plate and fee values it shows must come from the screen's
 * own reload. The last test checks that AppendLotList rows keep their per-position state when
 * views are recycled.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cn.telvalio.Activity.SelfMaintenancePlateActivity;
import com.cn.telvalio.Bean.ShareParkingLotBean;
import com.cn.telvalio.Old.detail.ParkingLotDetailActivity;
import com.cn.telvalio.Old.property_management.fee.PropertyManagementFeeActivity;
import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.activity.TimeSettingActivity;
import com.cn.telvalio.adapter.AppendLotList;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.OldLot;

/** My shared lot (the other version's ParkingLotDetailActivity). */
public class LotDetailTest extends AppTest {
	static final String PHONE = "13800000101";

	static String user(String phone) {
		// The user name is the phone and the password is its MD5Utility hash, so each test phone
		// can sign itself in.
		return "strUserName=" + phone + "&strPassWord=" + MD5Utility.Encrypt(phone);
	}

	/** The lot as the server describes it to its owner: what a list of their lots hands the screen. */
	private ShareParkingLotBean.ResultBean lot(long id) throws Exception {
		// Only the "result" member of the GetParkingDetail reply becomes the bean; Gson turns a
		// missing member into a null bean.
		JsonObject reply = JsonParser.parseString(post("/comment/GetParkingDetail", user(PHONE) + "&iParkingID=" + id)).getAsJsonObject();
		return new Gson().fromJson(reply.get("result"), ShareParkingLotBean.ResultBean.class);
	}

	private static ActivityController<ParkingLotDetailActivity> open(ShareParkingLotBean.ResultBean lot) {
		Intent i = new Intent(app(), ParkingLotDetailActivity.class).putExtra("Bean", lot);
		// setup() runs create, start and resume, so the screen's first load has already begun when
		// the caller reads its views.
		return Robolectric.buildActivity(ParkingLotDetailActivity.class, i).setup();
	}

	private static String text(ParkingLotDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static long today(int hour) {
		Calendar c = Calendar.getInstance();
		// Only hour and minute are set, so seconds and milliseconds stay those of now; an HH:mm
		// display drops them, and today(8) shows as 08:00.
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		return c.getTimeInMillis();
	}

	@Test
	public void mySharedLotShowsItsShareTimePlateAndFeeAndStopsSharing() throws Exception {
		signIn(PHONE);
		post("/car/AddCarPlate", user(PHONE) + "&strCarNumber=粤A12345");
		JsonObject spot = OldLot.spot(server, PHONE, 1, "B1-088");
		long id = spot.get("fID").getAsLong();
		// This bean is read before sharing and managing, so it carries no share time or fee date;
		// the assertions below pass only once the screen reloads the lot itself.
		ShareParkingLotBean.ResultBean before = lot(id);
		// In java.util.Calendar numbering, 2, 4 and 6 are Monday, Wednesday and Friday, the three
		// days the week line must list.
		OldLot.share(server, spot, "周期", "246", today(8), today(18), "");
		// Of these values, only the end date 2030-06-30 is read back below, on the detail screen
		// and on the plate screen.
		OldLot.manage(server, id, 300, 50, "2030-06-30");

		ParkingLotDetailActivity a = open(before).get();
		assertTrue(waitFor(() -> text(a, R.id.status_title).equals("待租用")));
		assertEquals("一，三，五", text(a, R.id.week_type_tv));
		assertEquals("08:00-18:00", text(a, R.id.share_time_tv));
		assertEquals("粤A12345", text(a, R.id.self_car_plate_tv));
		assertEquals("2030-06-30", text(a, R.id.self_car_end_time_tv));

		a.findViewById(R.id.time_layout).performClick();
		// getNextStartedActivity removes the intent it returns, so each click is checked against
		// the one intent that click started.
		Intent time = shadowOf(app()).getNextStartedActivity();
		assertEquals(TimeSettingActivity.class.getName(), time.getComponent().getClassName());
		assertEquals(id, time.getLongExtra("detailId", 0));

		a.findViewById(R.id.valid_time_layout).performClick();
		Intent fee = shadowOf(app()).getNextStartedActivity();
		assertEquals(PropertyManagementFeeActivity.class.getName(), fee.getComponent().getClassName());
		assertEquals("B1-088", fee.getStringExtra("lotName"));

		a.findViewById(R.id.plate_layout).performClick();
		SelfMaintenancePlateActivity plates = (SelfMaintenancePlateActivity) next();
		// The plate row joins number, validity and end date, so the date set by manage must also
		// reach the plate screen.
		assertTrue(waitFor(() -> texts(plates.findViewById(R.id.record_list)).equals("粤A12345 | 有效 至 2030-06-30 |")));

		a.findViewById(R.id.stop_sharing_btn).performClick();
		// Stopping takes a server round trip, so the toast and the new status are polled together;
		// the button must then be disabled.
		assertTrue(waitFor(() -> "已停止分享".equals(toast()) && text(a, R.id.status_title).equals("自用中")));
		assertFalse(a.findViewById(R.id.stop_sharing_btn).isEnabled());
	}

	@Test
	public void aRentedLotKeepsItsShareAndAnUnpaidOrUnreviewedLotOffersLess() throws Exception {
		signIn(PHONE);
		JsonObject spot = OldLot.spot(server, PHONE, 2, "A-01");
		long id = spot.get("fID").getAsLong();
		OldLot.share(server, spot, "单次", "", today(0), today(23), "");
		JsonObject booking = new JsonObject();
		booking.addProperty("fParkDetailID", id);
		// A booking in this state on the spot is what makes the screen report the lot as rented.
		booking.addProperty("fStatus", "预约");
		server.bookings.add(booking);
		// With no end date and no plate added, both self-use lines fall back to the not-added text
		// asserted below.
		OldLot.manage(server, id, 300, 50, null);
		ActivityController<ParkingLotDetailActivity> c = open(lot(id));
		ParkingLotDetailActivity a = c.get();
		assertEquals("出租中", text(a, R.id.status_title));
		assertEquals("单次分享", text(a, R.id.week_type_tv));
		assertEquals("分享至 今天23:00", text(a, R.id.share_time_tv));
		assertEquals("暂未添加", text(a, R.id.self_car_plate_tv));
		assertEquals("暂未添加", text(a, R.id.self_car_end_time_tv));
		// Waits until the screen's background load settles, with the screen still open and no
		// toast raised.
		assertTrue(waitFor(() -> !a.isFinishing() && toast() == null));

		a.findViewById(R.id.time_layout).performClick();
		assertEquals("该车位正在出租中，不能修改分享时间", toast());
		a.findViewById(R.id.valid_time_layout).performClick();
		assertEquals("数据异常，请稍后重试", toast());
		// Neither refused click may have started an activity.
		assertNull(shadowOf(app()).getNextStartedActivity());
		a.findViewById(R.id.stop_sharing_btn).performClick();
		assertTrue(waitFor(() -> "该车位正在出租中，不能停止分享".equals(toast())));

		// The changed type has to reach the screen on its next reload, which the pause and resume
		// trigger.
		spot.addProperty("fType", "审核中");
		c.pause().resume();
		assertTrue(waitFor(() -> text(a, R.id.status_title).equals("审核中")));
		assertEquals(View.GONE, a.findViewById(R.id.time_layout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.stop_sharing_btn).getVisibility());

		signIn("13800000102");
		// A second user asking to stop this spot is refused with type -1.
		assertEquals("{\"result\":\"没有这个车位\",\"type\":-1}", post("/park/StopShare", user("13800000102") + "&iParkDetailID=" + id));
		// An unknown phone in preferences makes the next reload fail sign-in, which must send the
		// user to LoginActivity.
		SharedPreferredUtility.put("uPhone", "13900000099");
		c.pause().resume();
		assertTrue(next() instanceof LoginActivity);
	}

	@Test
	public void aRecycledClaimRowShowsItsOwnSpotAndState() {
		AppendLotList claims = new AppendLotList(app(), Arrays.asList("A101", "A102"));
		// A null convertView makes the adapter inflate a fresh row for position 0.
		View row = claims.getView(0, null, null);
		row.findViewById(R.id.adapter_appendbutton).performClick();
		assertEquals("A101 | 审核中 |", texts(row));
		// Passing row back as convertView recycles it, so position 1 must overwrite the review
		// state left by the click, and position 0 must then bring it back.
		assertEquals("A102 | 申请认领 |", texts(claims.getView(1, row, null)));
		assertEquals("A101 | 审核中 |", texts(claims.getView(0, row, null)));
	}
}
