/*
 * Drives the account, spot-registration, share-schedule and share-tab screens under Robolectric,
 * and checks both what each screen shows and what the server and the local DAO tables hold
 * afterwards. Each test first calls home to sign in a distinct phone and wait until the home
 * screen has saved uId. It then uses as to build form bodies that carry that phone's credentials,
 * and spot to register a spot, and optionally approve it, straight through the server. Screens are
 * built directly or followed with next(). Rows are tapped through tap and longPress so the list's
 * own listeners run, and waitFor polls until asynchronous requests settle.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cn.telvalio.activity.AccountInfoActivity;
import com.cn.telvalio.activity.AppendDetailActivity;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.RepeatTimeSelectActivity;
import com.cn.telvalio.activity.SingleTimeSelectActivity;
import com.cn.telvalio.activity.TimeSettingActivity;
import com.cn.telvalio.dao.UserDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.utils.DateUtility;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** My account, plates, my spots and their share schedules, and the share tab. */
public class ShareTest extends AppTest {
	/**
	 * Set only by home and read by as, so as must not run before home, or the form carries
	 * strUserName=null.
	 */
	private String phone;

	/** Signs a phone in and opens the home screen, which saves uId, as a user arrives. */
	private void home(String p) throws Exception {
		phone = p;
		signIn(p);
		Robolectric.buildActivity(MainActivity.class).setup();
		// Blocks until the home screen's request has stored a non-empty uId, so later screens
		// start after it is saved.
		assertTrue(waitFor(() -> !SharedPreferredUtility.get("uId").equals("")));
	}

	private String as(String form) {
		// Credentials come first, and the caller's fields follow an ampersand, so as("") yields a
		// body ending in a bare '&'.
		return "strUserName=" + phone + "&strPassWord=" + MD5Utility.Encrypt(phone) + "&" + form;
	}

	/** Registers a spot on the server for the signed-in phone; returns its id. */
	private long spot(int park, String number, boolean approve) throws Exception {
		// Registration returns nothing used here; the id is read back from the full list
		// afterwards.
		post("/park/RegisterParkDetail", as("iParkID=" + park + "&strParkNumber=" + number));
		JSONArray mine = JSON.parseObject(post("/park/GetMyParkDetail", as(""))).getJSONArray("result");
		// Takes the last entry's fID, so the server must append new spots at the end; e.g. the
		// second spot a test registers is read as entry 1 of two.
		long id = mine.getJSONObject(mine.size() - 1).getLongValue("fID");
		// Unapproved spots stay in review, shown as 审核中, and the app refuses to manage or delete
		// them.
		if (approve)
			server.shares.approve(id);
		return id;
	}

	private static void tap(ListView list, int position) {
		// Builds a fresh row view from the adapter and passes position as both position and id, so
		// the list's OnItemClickListener runs as for a real tap.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void longPress(ListView list, int position) {
		// Calls the long-click listener directly with a freshly built row; a list without one
		// fails here with NullPointerException.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void accountShowsUserSpotsAndPlates() throws Exception {
		home("13800000051");
		post("/car/AddCar", as("strCarNumber=粤A 12345&strCarLabel="));
		long id = spot(1, "A101", true);
		// A weekly schedule with strWeek=23, which the assertion below expects the account screen
		// to render as 周一,二 with the 08:00-18:00 window.
		post("/park/SetMyParkShareTime", as("iParkDetailID=" + id + "&strType=周期&strWeek=23&strRemark=&strCost=16"
				+ "&strStartDateTime=2030-01-01 08:00:00&strEndDateTime=2030-01-01 18:00:00"));
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		ListView spots = a.findViewById(R.id.park_detail_list);
		// The spot list fills asynchronously, so the row count is polled before the screen text is
		// read.
		assertTrue(waitFor(() -> spots.getAdapter().getCount() == 1));
		String shown = texts(a.getWindow().getDecorView());
		// Expects the phone masked as 138xxxx0051, park 1 shown by name joined to the spot number,
		// and 待租用 as the status once a share time exists.
		assertTrue(shown, shown.contains("138xxxx0051") && shown.contains("粤A 12345") && shown.contains("天河城停车场A101")
				&& shown.contains("待租用") && shown.contains("周一,二08:00-18:00"));
		// Loading the account screen also writes the spot's schedule into the local
		// ParkingSchedule table, one row for the one schedule.
		assertEquals(1, ApplicationContext.getDaoSession(a).getParkingScheduleDao().count());
	}

	@Test
	public void avatarFromGalleryIsUploadedAndStored() throws Exception {
		home("13800000052");
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		a.findViewById(R.id.account_info_ico).performClick();
		// Item 1 of the photo dialog is the gallery choice, as the ACTION_PICK check below
		// confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		UserDao users = ApplicationContext.getDaoSession(a).getUserDao();
		// Polls until the stored icon is an http URL, meaning the upload finished and the local
		// user row was updated.
		assertTrue(waitFor(() -> users.loadAll().get(0).getUIcon().startsWith("http:")));
		String url = users.loadAll().get(0).getUIcon();
		// ImageIO.read returns null when the bytes can't be decoded, so this checks that the URL
		// serves a real image.
		assertTrue(ImageIO.read(new URL(url)) != null);
		assertTrue(post("/user/getalluserinfo", as("")).contains(url));
	}

	@Test
	public void avatarFailuresShowTheirMessages() throws Exception {
		home("13800000053");
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		// With external storage removed, the camera choice (item 0) fails at once with a toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		a.findViewById(R.id.account_info_ico).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("拍照失败", toast());
		a.findViewById(R.id.account_info_ico).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// A result intent with no data URI makes reading the gallery photo fail.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		assertEquals("获取系统照片失败", toast());
	}

	@Test
	public void platesAreAddedAndDeletedOnTheAccount() throws Exception {
		home("13800000054");
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		ListView plates = a.findViewById(R.id.plate_number_list);
		a.findViewById(R.id.plate_number_append).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.parklotda_spin1).performClick();
		// Each spinner opens its own picker dialog; row 1 in both pickers gives the 京 and B prefix
		// checked below.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.history_listview), 1);
		add.findViewById(R.id.parklotda_spin2).performClick();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.history_listview), 1);
		((EditText) add.findViewById(R.id.parklotda_te1)).setText("12345");
		add.findViewById(R.id.dialog_frame_ok).performClick();
		assertTrue(waitFor(() -> "新增车牌成功".equals(toast())));
		// The list holds exactly one row, the new plate with its chosen prefix.
		assertEquals("京B 12345 |", texts(plates));
		// Each pair is an input and the toast it must raise. The third repeats the plate already
		// added, so the duplicate check runs after the format checks pass.
		for (String[] bad : new String[][] { { "1234O", "抱歉，车牌号码不能包含IOio" }, { "123", "车牌号码的位数不正确" }, { "12345", "插入的车牌已经启用" } }) {
			a.findViewById(R.id.plate_number_append).performClick();
			((EditText) add.findViewById(R.id.parklotda_te1)).setText(bad[0]);
			add.findViewById(R.id.dialog_frame_ok).performClick();
			assertTrue(bad[1], waitFor(() -> bad[1].equals(toast())));
		}
		longPress(plates, 0);
		// The long press opens a confirmation dialog, and de_btnleft confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(() -> "车牌删除成功".equals(toast())));
		assertEquals(0, plates.getCount());
		// The server's user record must now list no plates at all.
		assertTrue(post("/user/getalluserinfo", as("")).contains("\"carResult\":[]"));
	}

	@Test
	public void registeringASpotLeavesItUnderReview() throws Exception {
		home("13800000055");
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		a.findViewById(R.id.park_detail_append).performClick();
		IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
		AppendDetailActivity add = Robolectric.buildActivity(AppendDetailActivity.class, opened.intent).setup().get();
		ListView parks = add.findViewById(R.id.search_park_list);
		// Before any filter, the park list loads two parks.
		assertTrue(waitFor(() -> parks.getCount() == 2));
		GridView districts = add.findViewById(R.id.district_gridView);
		// Grid position 2 filters the list down to one park; the null view is accepted because
		// only the position is used.
		districts.performItemClick(null, 2, 2);
		assertTrue(waitFor(() -> texts(parks).equals("北京路停车场 |")));
		add.findViewById(R.id.search_image).performClick();
		// Searching with an empty box only raises a toast and does not query.
		assertEquals(">.<输入点东西再搜索吧", toast());
		((EditText) add.findViewById(R.id.search_edittext)).setText("江南");
		add.findViewById(R.id.search_image).performClick();
		assertTrue(waitFor(() -> texts(parks).equals("江南西停车场 |")));
		tap(parks, 0);
		Dialog number = ShadowDialog.getLatestDialog();
		assertEquals("例如：B031", ((TextView) number.findViewById(R.id.edit_hint)).getText().toString());
		// An empty number and a bare "31" are both refused before any request; the hint shows the
		// expected form, e.g. B031.
		for (String[] bad : new String[][] { { "", "亲  新增分享的车位号码不能为空哦" }, { "31", "请按下面格式输入>.<" } }) {
			((EditText) number.findViewById(R.id.edit_text)).setText(bad[0]);
			number.findViewById(R.id.dialog_frame_ok).performClick();
			assertEquals(bad[1], toast());
		}
		((EditText) number.findViewById(R.id.edit_text)).setText("B031");
		number.findViewById(R.id.dialog_frame_ok).performClick();
		// On success the add screen finishes itself, which is what lets its result be read below.
		assertTrue(waitFor(() -> "亲 新增分享车位成功 请耐心等待审核通过".equals(toast()) && add.isFinishing()));
		// Activities built separately don't pass results to each other, so the add screen's result
		// is handed back to the account screen by hand.
		shadowOf(a).receiveResult(opened.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		ListView spots = a.findViewById(R.id.park_detail_list);
		assertTrue(waitFor(() -> texts(spots).equals("江南西停车场B031 | 审核中 |")));
		tap(spots, 0);
		// Tapping a spot under review shows a toast instead of opening its schedule.
		assertEquals("请耐心等待车位通过审核", toast());
	}

	@Test
	public void onlyASpotWaitingToBeSharedIsDeleted() throws Exception {
		home("13800000056");
		long id = spot(3, "F201", false);
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		ListView spots = a.findViewById(R.id.park_detail_list);
		assertTrue(waitFor(() -> spots.getCount() == 1));
		longPress(spots, 0);
		// A spot still under review refuses deletion.
		assertEquals("亲，只有待分享的车位才能删除哦", toast());
		server.shares.approve(id);
		// A fresh account screen is built so the list reloads the now-approved state.
		a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		ListView approved = a.findViewById(R.id.park_detail_list);
		assertTrue(waitFor(() -> texts(approved).contains("待分享")));
		longPress(approved, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(() -> "车位删除成功".equals(toast())));
		assertEquals(0, approved.getCount());
		// The server's list for this phone is empty after the delete.
		assertTrue(post("/park/GetMyParkDetail", as("")).contains("[]"));
	}

	/** Opens the schedule screen of the user's one spot by tapping it on the account screen. */
	private TimeSettingActivity schedule(String status) {
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		ListView spots = a.findViewById(R.id.park_detail_list);
		// Waiting for the status text ensures the list has loaded, and that the spot is in the
		// expected state, before it is tapped.
		assertTrue(waitFor(() -> texts(spots).contains(status)));
		tap(spots, 0);
		// The cast fails with ClassCastException if the tap opened any other screen.
		return (TimeSettingActivity) next();
	}

	@Test
	public void aSingleShareIsSetFromTheSpot() throws Exception {
		home("13800000057");
		long id = spot(2, "B201", true);
		TimeSettingActivity t = schedule("待分享");
		// Switches to single mode, the one whose end time the next tap edits.
		t.findViewById(R.id.time_setting_single_toggle).performClick();
		t.findViewById(R.id.share_end_text_demo).performClick();
		IntentForResult end = shadowOf(t).getNextStartedActivityForResult();
		SingleTimeSelectActivity pick = Robolectric.buildActivity(SingleTimeSelectActivity.class, end.intent).setup().get();
		((NumberPicker) pick.findViewById(R.id.day_Picker)).setValue(1);
		((NumberPicker) pick.findViewById(R.id.hour_Picker)).setValue(10);
		((NumberPicker) pick.findViewById(R.id.min_Picker)).setValue(2);
		pick.findViewById(R.id.single_select_ensure).performClick();
		// The picker's result is forwarded by hand for the same reason as in the add-spot flow.
		shadowOf(t).receiveResult(end.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		// Day value 1, hour 10 and minute value 2 are shown as 明天10:30, so day 1 is tomorrow and
		// minute value 2 is displayed as :30.
		assertEquals("明天10:30", ((TextView) t.findViewById(R.id.share_end_text_demo)).getText().toString());
		t.findViewById(R.id.begin_share_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(() -> "启动分享时间成功".equals(toast())));
		// After a successful start, the app returns to the home screen.
		assertTrue(next() instanceof MainActivity);
		String mine = post("/park/GetMyParkShareTime", as(""));
		// The server holds an enabled (启用) schedule for this spot's id.
		assertTrue(mine, mine.contains("\"fParkDetailID\":" + id) && mine.contains("\"fStatus\":\"启用\""));
		assertEquals("启用", ApplicationContext.getDaoSession(t).getParkingScheduleDao().loadAll().get(0).getPsStatus());
	}

	@Test
	public void aSharedSpotWhoseScheduleIsNotYetSyncedTakesANewMode() throws Exception {
		home("13800000059");
		long id = spot(2, "B202", true);
		post("/park/SetMyParkShareTime", as("iParkDetailID=" + id + "&strType=周期&strWeek=23&strRemark=&strCost=16"
				+ "&strStartDateTime=2030-01-01 08:00:00&strEndDateTime=2030-01-01 18:00:00"));
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		assertTrue(waitFor(() -> texts(a.findViewById(R.id.park_detail_list)).contains("待租用")
				&& ApplicationContext.getDaoSession(a).getParkingScheduleDao().count() == 1));
		// Empties the local table, so the server has a schedule that the device doesn't.
		ApplicationContext.getDaoSession(a).getParkingScheduleDao().deleteAll();
		// Opens the schedule screen directly with the spot id, skipping the account list.
		Intent open = new Intent(a, TimeSettingActivity.class).putExtra("detailId", id);
		TimeSettingActivity t = Robolectric.buildActivity(TimeSettingActivity.class, open).setup().get();
		t.findViewById(R.id.time_setting_single_toggle).performClick();
		t.findViewById(R.id.begin_share_btn).performClick();
		// Even without a local schedule row, the new single mode still reaches the confirmation
		// dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	private static void ok() {
		// Confirms whichever dialog was shown last; the left button is the confirming one.
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
	}

	@Test
	public void scheduleChecksWeeklyAndLongTermSharesAndPause() throws Exception {
		home("13800000058");
		spot(4, "B032", true);
		TimeSettingActivity t = schedule("待分享");
		View begin = t.findViewById(R.id.begin_share_btn);
		t.findViewById(R.id.time_setting_single_toggle).performClick();
		t.findViewById(R.id.share_end_text_demo).performClick();
		IntentForResult end = shadowOf(t).getNextStartedActivityForResult();
		// Feeds an end of today 00:00:00: substring(0, 11) keeps "yyyy-MM-dd " with its trailing
		// space. An end at that hour is before the start, so begin is refused.
		shadowOf(t).receiveResult(end.intent, Activity.RESULT_OK, new Intent().putExtra("timeType", "end").putExtra("time", DateUtility.getCurDateTime().substring(0, 11) + "00:00:00"));
		begin.performClick();
		assertEquals("亲 结束时间应大于起始时间哦", toast());
		t.findViewById(R.id.time_setting_single_toggle).performClick();
		// A second tap on single turns that mode off; with no mode chosen, begin shows no new
		// dialog, so the shown-dialog count stays the same.
		int dialogs = ShadowDialog.getShownDialogs().size();
		begin.performClick();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		t.findViewById(R.id.time_setting_repeat_toggle).performClick();
		int[] days = { R.id.repeat_seven, R.id.repeat_one, R.id.repeat_two, R.id.repeat_three, R.id.repeat_four, R.id.repeat_five, R.id.repeat_six };
		// DAY_OF_WEEK runs from Sunday = 1, so subtracting 1 indexes the array; e.g. Wednesday (4)
		// gives index 3, repeat_three.
		View today = t.findViewById(days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
		// Today is already selected in repeat mode, so this tap clears it, leaving no weekday and
		// the 请选择周期 toast.
		today.performClick();
		begin.performClick();
		assertEquals("请选择周期", toast());
		today.performClick();
		begin.performClick();
		ok();
		assertTrue(waitFor(() -> "启动分享时间成功".equals(toast())));
		// A spot with a running weekly share is listed as 待租用.
		t = schedule("待租用");
		t.findViewById(R.id.time_setting_secular_toggle).performClick();
		t.findViewById(R.id.begin_share_btn).performClick();
		ok();
		// Long-term sharing asks for confirmation twice.
		ok();
		assertTrue(waitFor(() -> "启动分享成功".equals(toast())));
		// The long-term choice is stored on the server as the remark 长期.
		assertTrue(post("/park/GetMyParkShareTime", as("")).contains("\"fRemark\":\"长期\""));
		t = schedule("长期分享");
		t.findViewById(R.id.pause_share_btn).performClick();
		ok();
		assertTrue(waitFor(() -> "暂定分享成功".equals(toast())));
		assertTrue(next() instanceof MainActivity);
		// Pausing turns the server schedule's status to 停用.
		assertTrue(post("/park/GetMyParkShareTime", as("")).contains("\"fStatus\":\"停用\""));
	}

	@Test
	public void aWeekdayPickedBeforeSwitchingModesIsNotSharedAfterwards() throws Exception {
		home("13800000050");
		spot(4, "B033", true);
		TimeSettingActivity t = schedule("待分享");
		int[] days = { R.id.repeat_seven, R.id.repeat_one, R.id.repeat_two, R.id.repeat_three, R.id.repeat_four, R.id.repeat_five, R.id.repeat_six };
		int w = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		t.findViewById(R.id.time_setting_repeat_toggle).performClick();
		// w % 7 indexes tomorrow's button; e.g. Saturday (7) gives index 0, repeat_seven, which is
		// Sunday.
		t.findViewById(days[w % 7]).performClick();
		// Leaving repeat mode and coming back drops the extra weekday, keeping only today's
		// default.
		t.findViewById(R.id.time_setting_single_toggle).performClick();
		t.findViewById(R.id.time_setting_repeat_toggle).performClick();
		t.findViewById(R.id.begin_share_btn).performClick();
		String start = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.share_start_text)).getText().toString();
		// The dialog's start text opens with today's weekday only; e.g. w = 4 picks charAt(3), 三.
		assertTrue(start, start.startsWith("周" + "日一二三四五六".charAt(w - 1) + " "));
	}

	@Test
	public void aRepeatShareFromThisHourToAnEarlierOneEndsTomorrow() {
		// From this hour to the hour before (at midnight, 1:00 to 0:00, both still today).
		int h = Math.max(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 1);
		// Existing start and end times prefill the pickers; only their hours are changed below.
		Intent times = new Intent().putExtra("startTime", "2030-01-01 08:00:00").putExtra("endTime", "2030-01-01 18:00:00");
		RepeatTimeSelectActivity pick = Robolectric.buildActivity(RepeatTimeSelectActivity.class, times).setup().get();
		((NumberPicker) pick.findViewById(R.id.start_time1_Picker)).setValue(h);
		((NumberPicker) pick.findViewById(R.id.end_time1_Picker)).setValue(h - 1);
		pick.findViewById(R.id.repeat_select_ensure).performClick();
		// Tomorrow is now plus 86,400,000 ms, i.e. 24 hours.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86_400_000L);
		String end = shadowOf(pick).getResultIntent().getStringExtra("endTime");
		// An end hour before the start hour rolls the end to the next day; e.g. start 14, end 13
		// ends tomorrow at 13.
		assertTrue(end, end.startsWith(tomorrow));
	}

	@Test
	public void shareTabListsMySpotsAndFallsBackToTheLocalTables() throws Exception {
		home("13800000060");
		// Three spots in three states: under review, approved with no schedule, and approved with
		// a single share ending tomorrow at 10:30.
		spot(1, "A201", false);
		spot(1, "A202", true);
		long shared = spot(2, "A203", true);
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86_400_000L);
		post("/park/SetMyParkShareTime", as("iParkDetailID=" + shared + "&strType=单次&strWeek=0&strRemark=&strCost=16"
				+ "&strStartDateTime=" + DateUtility.getCurDateTime() + "&strEndDateTime=" + tomorrow + " 10:30:00"));
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		m.findViewById(R.id.main_tab_share).performClick();
		assertTrue(waitFor(() -> m.findViewById(R.id.pull_refresh_list) != null));
		PullToRefreshListView pull = m.findViewById(R.id.pull_refresh_list);
		ListView list = pull.getRefreshableView();
		// Five rows: row 0, the three spots in rows 1 to 3, and row 4.
		assertTrue(waitFor(() -> list.getCount() == 5));
		String shown = texts(list);
		assertTrue(shown, shown.contains("天河城停车场  | A201 | 车位正在审核中") && shown.contains("A202 | 暂未设置分享")
				&& shown.contains("A203 | 分享至 |  明天  |") && shown.contains("10:30"));
		int[] pictures = { R.drawable.checking, R.drawable.wait_share, R.drawable.wait_hire };
		for (int i = 0; i < 3; i++)
			assertEquals(pictures[i], shadowOf(list.getAdapter().getView(i + 1, null, list).findViewById(R.id.btn2).getBackground()).getCreatedFromResId());
		tap(list, 1);
		assertEquals("亲 正在审核的车位不能进行分享管理哦", toast());
		Class<?>[] opens = { TimeSettingActivity.class, AccountInfoActivity.class, AppendDetailActivity.class };
		// Row 3 is the shared spot and opens its schedule; row 0 opens the account screen and row
		// 4 opens spot registration.
		int[] rows = { 3, 0, 4 };
		for (int i = 0; i < 3; i++) {
			tap(list, rows[i]);
			assertEquals(opens[i], next().getClass());
		}
		server.shares.approve(spot(3, "F204", false));
		pull.refresh();
		// After a fourth approved spot, a refresh adds one row, giving six.
		assertTrue(waitFor(() -> list.getCount() == 6));
		// Port 1 on the loopback address accepts no connection, so the next refresh fails.
		System.setProperty("telvalio.server", "http://127.0.0.1:1");
		pull.refresh();
		assertTrue(waitFor(() -> "请求服务器失败,请检查网络连接".equals(toast())));
		shown = texts(list);
		// On failure the list is rebuilt from the local tables, which show five rows with the
		// first three spots and their states.
		assertTrue(shown, list.getCount() == 5 && shown.contains("A201 | 车位正在审核中") && shown.contains("A202 | 暂未设置分享") && shown.contains("A203 | 分享至"));
	}
}
