/*
 * Covers applying for entry to a park without a booking, and managing the plates such an
 * application is for. Tests add plates directly through the server's /car/AddCarPlate. They then
 * drive NoReservationActivity, the plate chooser, CarPlateInfoActivity and the park manager screen
 * with clicks, synthetic touches and dialog buttons. State that carries from one step to the next
 * lives in the server and in SharedPreferredUtility keys such as favorCarPlate, noPasswordType and
 * uPhone. Helpers wait for each list load to finish before its rows are counted or pressed.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.telvalio.Activity.DensePaymentActivity;
import com.cn.telvalio.Old.noreservation.CarPlateChooseForNoBookActivity;
import com.cn.telvalio.Old.noreservation.CarPlateInfoActivity;
import com.cn.telvalio.Old.noreservation.CarPlateNoBookParkManagerActivity;
import com.cn.telvalio.Old.noreservation.NoReservationActivity;
import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.OldApi;

/** No-booking entry to a park and the plates it is for (the other version's Old/noreservation screens). */
public class NoReservationTest extends AppTest {
	private static final String PHONE = "13800000081";

	/** The app's screens stay registered on EventBus.getDefault() after a test; each test has a new one. */
	@Before
	public void newEventBus() throws Exception {
		// EventBus.getDefault() builds its instance lazily while this static field is null, so
		// clearing it by reflection hands the next caller a bus with no subscribers.
		java.lang.reflect.Field f = EventBus.class.getDeclaredField("defaultInstance");
		f.setAccessible(true);
		f.set(null, null);
	}

	private String user(String phone) {
		return "strUserName=" + phone + "&strPassWord=" + MD5Utility.Encrypt(phone);
	}

	/** Adds a plate for the phone on the server; returns its id. */
	private int plate(String phone, String number) throws Exception {
		// The reply's "result" is read as the new plate's id; a result that is not a number makes
		// getAsInt throw, which fails the test during setup.
		return JsonParser.parseString(post("/car/AddCarPlate", user(phone) + "&strCarNumber=" + number)).getAsJsonObject().get("result").getAsInt();
	}

	private static CarPlateChooseForNoBookActivity choose(int parkId) {
		// The ParkID extra ties the chooser to one park; the status column asserted later is read
		// for that park.
		Intent i = new Intent(app(), CarPlateChooseForNoBookActivity.class).putExtra("ParkID", parkId);
		return Robolectric.buildActivity(CarPlateChooseForNoBookActivity.class, i).setup().get();
	}

	/** The plate list once its load is done, checked to hold count rows. */
	private static RecyclerView plates(CarPlateChooseForNoBookActivity a, int count) {
		SwipeRefreshLayout pull = (SwipeRefreshLayout) a.findViewById(R.id.plate_choose_no_book_swiperefreshlayout);
		// The refresh spinner is polled until it stops, so rows are counted only after the load
		// has filled the list.
		assertTrue(waitFor(() -> !pull.isRefreshing()));
		RecyclerView list = (RecyclerView) a.findViewById(R.id.plate_choose_no_book_recyclerview);
		// getChildCount counts the rows currently laid out in the RecyclerView.
		assertEquals(count, list.getChildCount());
		return list;
	}

	/** A finger on the list's row: a tap, or held for a long press. */
	private static void press(RecyclerView list, int row, boolean hold) {
		// Idling first runs pending layout, so getChildAt(row) returns a placed row with a current
		// top.
		shadowOf(Looper.getMainLooper()).idle();
		View item = list.getChildAt(row);
		long t = SystemClock.uptimeMillis();
		// The touch lands 10 pixels inside the row's top edge, in list coordinates, so the list
		// routes it to that row.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, item.getTop() + 10, 0));
		if (hold)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The up event keeps t as its down time, so both events form one gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, item.getTop() + 10, 0));
	}

	private static void confirm() {
		// Only the latest alert dialog is answered, so each call confirms whatever the previous
		// click raised.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Types into the add-plate dialog and confirms. */
	private static void addPlate(CarPlateChooseForNoBookActivity a, String number) {
		a.findViewById(R.id.add_plate_btn).performClick();
		// ShadowDialog tracks every dialog shown, so the add-plate dialog is read from it.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.input_text)).setText(number);
		d.findViewById(R.id.input_confirm).performClick();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void applyForNoBookingEntryWithAChosenPlate() throws Exception {
		signIn(PHONE);
		plate(PHONE, "粤A12345");
		plate(PHONE, "粤B54321");
		Intent i = new Intent(app(), NoReservationActivity.class).putExtra("ParkID", 2).putExtra("carPlate", "粤A12345");
		NoReservationActivity a = Robolectric.buildActivity(NoReservationActivity.class, i).setup().get();
		// The carPlate extra is shown as the chosen plate before any choice is made.
		assertEquals("粤A12345", text(a.getWindow().getDecorView(), R.id.parklot_add));

		a.findViewById(R.id.parklotaddcar).performClick();
		CarPlateChooseForNoBookActivity c = (CarPlateChooseForNoBookActivity) next();
		// A plain tap on row 1 picks the second plate, closes the chooser and hands its number
		// back to the entry screen.
		press(plates(c, 2), 1, false);
		assertTrue(c.isFinishing());
		assertEquals("粤B54321", text(a.getWindow().getDecorView(), R.id.parklot_add));

		a.findViewById(R.id.lotreg_ok).performClick();
		// The first confirm sends the application; the second confirm answers the review notice
		// that follows.
		confirm();
		assertTrue(waitFor(NoReservationTest::reviewShown));
		confirm();
		// Without no-password payment, confirming the notice moves on to DensePaymentActivity and
		// closes the entry screen.
		assertTrue(next() instanceof DensePaymentActivity);
		assertTrue(a.isFinishing());
		// A new chooser for the same park 2 must show the chosen plate's row as under review.
		assertEquals("审核中", text(plates(choose(2), 2).getChildAt(1), R.id.car_plate_status));
	}

	private static boolean reviewShown() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The message is read through the shadow, since AlertDialog has no public getter for it.
		return d.isShowing() && shadowOf(d).getMessage().toString().contains("审核");
	}

	@Test
	public void anAppliedPlateCantApplyAgainAndWithNoPasswordPaymentTheScreenCloses() throws Exception {
		signIn(PHONE);
		plate(PHONE, "粤A12345");
		// With this key set to "1", a successful application closes the screen with a toast
		// instead of moving to payment.
		SharedPreferredUtility.put("noPasswordType", "1");
		Intent i = new Intent(app(), NoReservationActivity.class).putExtra("ParkID", 3).putExtra("carPlate", "粤A12345");
		NoReservationActivity a = Robolectric.buildActivity(NoReservationActivity.class, i).setup().get();
		a.findViewById(R.id.lotreg_ok).performClick();
		confirm();
		assertTrue(waitFor(a::isFinishing));
		assertEquals("申请成功", toast());

		// The same intent is reused, so this screen applies the same plate to park 3 a second time
		// and must be refused while staying open.
		NoReservationActivity again = Robolectric.buildActivity(NoReservationActivity.class, i).setup().get();
		again.findViewById(R.id.lotreg_ok).performClick();
		confirm();
		assertTrue(waitFor(() -> "申请失败".equals(toast())));
		assertFalse(again.isFinishing());

		again.findViewById(R.id.parklotaddcar).performClick();
		// Only one plate exists; once it is picked again after applying, the apply button must be
		// hidden.
		press(plates((CarPlateChooseForNoBookActivity) next(), 1), 0, false);
		assertFalse(again.findViewById(R.id.lotreg_ok).isShown());
	}

	@Test
	public void chooseAddAndDeletePlatesForAPark() throws Exception {
		signIn(PHONE);
		plate(PHONE, "粤A11111");
		// The favorites point at the plate deleted below, so that delete must reset both keys.
		SharedPreferredUtility.put("favorCarPlate", "粤A11111");
		SharedPreferredUtility.put("favorCarPlateID", "7");
		CarPlateChooseForNoBookActivity a = choose(1);
		RecyclerView list = plates(a, 1);

		// This plate is added on the server after the list has loaded, so only a pull-to-refresh
		// can bring it in.
		plate(PHONE, "粤A22222");
		View pull = a.findViewById(R.id.plate_choose_no_book_swiperefreshlayout);
		// Down at y 10, a move to 300 and an up at 400 drag far enough down from the top to start
		// the refresh.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
		plates(a, 2);

		// The plate is typed in lower case; its row must show it upper-cased as 粤C33333.
		addPlate(a, "粤c33333");
		assertTrue(waitFor(() -> "新增车牌成功".equals(toast())));
		assertEquals("粤C33333", text(plates(a, 3).getChildAt(2), R.id.car_plate_num));

		// list is still the same RecyclerView after the refresh; a held press on row 0 asks to
		// delete 粤A11111.
		press(list, 0, true);
		confirm();
		assertTrue(waitFor(() -> "车牌删除成功".equals(toast())));
		assertEquals("粤A22222", text(plates(a, 2).getChildAt(0), R.id.car_plate_num));
		// Deleting the favorite plate leaves favorCarPlate empty and favorCarPlateID "0".
		assertEquals("", SharedPreferredUtility.get("favorCarPlate"));
		assertEquals("0", SharedPreferredUtility.get("favorCarPlateID"));

		// A plain tap chooses a plate and closes the chooser.
		press(list, 1, false);
		assertTrue(a.isFinishing());
	}

	@Test
	public void addingAPlateIsRefusedWithTheServersReasons() throws Exception {
		signIn("13800000082");
		// This plate belongs to another phone, so the third case below is refused as already in
		// use.
		plate("13800000082", "粤A44444");
		signIn(PHONE);
		// Five plates, 粤B12341 to 粤B12345, fill the list before the refused adds.
		for (int n = 1; n <= 5; n++)
			plate(PHONE, "粤B1234" + n);
		CarPlateChooseForNoBookActivity a = choose(1);
		plates(a, 5);
		String[][] cases = { { "粤A123", "车牌号码过短" }, { "ABCDEFG", "服务器貌似又调皮了,暂时新增不了" },
				{ "粤A44444", "插入的车牌已经启用" }, { "粤C12345", "服务器貌似又调皮了,暂时新增不了" } };
		for (String[] c : cases) {
			// The reset clears earlier toasts, so toast() can only match this case's message; if a
			// case times out, its plate text is the failure message.
			ShadowToast.reset();
			addPlate(a, c[0]);
			assertTrue(c[0], waitFor(() -> c[1].equals(toast())));
		}
		// An unknown phone makes the next request fail sign-in, which must show the server's
		// credential message and open LoginActivity.
		SharedPreferredUtility.put("uPhone", "13900000099");
		addPlate(a, "粤C12345");
		assertTrue(waitFor(() -> ShadowToast.showedToast("用户名或者密码不对")));
		assertTrue(next() instanceof LoginActivity);
	}

	@Test
	public void aPlatesParksListedUnlinkedAndAdded() throws Exception {
		signIn(PHONE);
		int car = plate(PHONE, "粤A12345");
		// Two applications, for parks 1 and 2, with only park 1 approved, give one approved row
		// and one pending row.
		post("/car/ApplyNoBookPark", user(PHONE) + "&iCarID=" + car + "&iParkID=1");
		post("/car/ApplyNoBookPark", user(PHONE) + "&iCarID=" + car + "&iParkID=2");
		OldApi.approve(server, car, 1);
		// An empty holderPhone keeps the no-booking park section shown, which the friend case
		// below contrasts.
		Intent i = new Intent(app(), CarPlateInfoActivity.class).putExtra("iCarID", car).putExtra("iCarNum", "粤A12345").putExtra("holderPhone", "");
		ActivityController<CarPlateInfoActivity> info = Robolectric.buildActivity(CarPlateInfoActivity.class, i).setup();
		ViewGroup parks = (ViewGroup) info.get().findViewById(R.id.parklot_list);
		assertTrue(waitFor(() -> parks.getChildCount() == 2));
		assertEquals("天河城停车场 | 已过审 | 删除 |", texts(parks.getChildAt(0)));
		assertEquals("珠江新城花城广场停车场 | 等待审批 | 删除 |", texts(parks.getChildAt(1)));

		// Deleting row 1 drops the pending park and leaves one row.
		parks.getChildAt(1).findViewById(R.id.id_delete).performClick();
		confirm();
		assertTrue(waitFor(() -> parks.getChildCount() == 1 && "删除成功".equals(toast())));

		info.get().findViewById(R.id.add_parkinglot_tv).performClick();
		CarPlateNoBookParkManagerActivity m = (CarPlateNoBookParkManagerActivity) next();
		RecyclerView unlinked = (RecyclerView) m.findViewById(R.id.carplate_nobook_manager_recyclerview);
		assertEquals(5, unlinked.getChildCount());
		assertEquals("北京路停车场", text(unlinked.getChildAt(1), R.id.park_name));
		// Picking a row applies for that park and closes the manager; the info screen shows the
		// new park only after pause and resume reload its list.
		unlinked.getChildAt(1).performClick();
		assertTrue(waitFor(m::isFinishing));
		assertEquals("申请成功", toast());
		info.pause().resume();
		assertTrue(waitFor(() -> parks.getChildCount() == 2));
		assertEquals("北京路停车场 | 等待审批 | 删除 |", texts(parks.getChildAt(1)));
	}

	@Test
	public void aPlatesHolderPhoneAndDeletingThePlate() throws Exception {
		signIn(PHONE);
		int car = plate(PHONE, "粤A12345");
		SharedPreferredUtility.put("favorCarPlate", "粤A12345");
		Intent i = new Intent(app(), CarPlateInfoActivity.class).putExtra("iCarID", car).putExtra("iCarNum", "粤A12345").putExtra("holderPhone", "");
		CarPlateInfoActivity a = Robolectric.buildActivity(CarPlateInfoActivity.class, i).setup().get();
		EditText phone = (EditText) a.findViewById(R.id.holder_phone);
		// Seven digits fail the phone check on the screen, so the field gets an error and no
		// dialog appears.
		phone.setText("1380000");
		a.findViewById(R.id.ensure_car_plate).performClick();
		assertEquals("联系电话不正确", phone.getError().toString());
		phone.setText(PHONE);
		a.findViewById(R.id.ensure_car_plate).performClick();
		confirm();
		// The holder phone may not be the signed-in user's own phone.
		assertTrue(waitFor(() -> "好友电话和当前当前账号使用电话相同，无法添加".equals(toast())));
		phone.setText("13900000001");
		a.findViewById(R.id.ensure_car_plate).performClick();
		confirm();
		assertTrue(waitFor(() -> "修改车牌信息成功".equals(toast()) && a.isFinishing()));
		// Once the plate is lent to another phone, the chooser for park 1 no longer offers it.
		plates(choose(1), 0);

		// putExtra changes i in place, so every later use of i carries this holder phone too.
		CarPlateInfoActivity friend = Robolectric.buildActivity(CarPlateInfoActivity.class, i.putExtra("holderPhone", "13900000001")).setup().get();
		assertFalse(friend.findViewById(R.id.nobook_layout).isShown());
		((EditText) friend.findViewById(R.id.holder_phone)).setText("");
		friend.findViewById(R.id.ensure_car_plate).performClick();
		confirm();
		assertTrue(waitFor(friend::isFinishing));
		plates(choose(1), 1);

		// The finished screen's views still respond, so the delete runs against the same plate id.
		friend.findViewById(R.id.delete_car_plate).performClick();
		confirm();
		assertTrue(waitFor(() -> "删除成功".equals(toast())));
		// Deleting the favorite plate also clears favorCarPlate.
		assertEquals("", SharedPreferredUtility.get("favorCarPlate"));
		plates(choose(1), 0);
	}
}
