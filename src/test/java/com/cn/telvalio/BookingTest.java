/*
 * Robolectric tests that drive the plate, booking, card and cancel screens, checking results
 * through toasts and through direct form posts to the per-test server. home() must run first: it
 * sets the phone that as() and bookOn() put into every request, and stores the user's id and
 * plates locally. The booking screen reads the chosen plate as an index from the lastParkLotUse
 * setting. Tests either set that index or pick a plate in ParkLotChoose and hand its result back
 * with receiveResult.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.telvalio.activity.AccountInfoActivity;
import com.cn.telvalio.activity.CardChooseActivity;
import com.cn.telvalio.activity.ParkLotActivity;
import com.cn.telvalio.activity.ParkLotChoose;
import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.WalletRechargeActivity;
import com.cn.telvalio.dao.Parking;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;

import java.time.LocalTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Bookings;
import server.Tries;

/** Booking a free spot with one of my plates and a parking card, cancelling it, topping up when short. */
public class BookingTest extends AppTest {
	/**
	 * Set by home() and null before it, so as() must not be used earlier.
	 */
	private String phone;

	private String as(String form) {
		// The password is the MD5 of the phone, matching how signIn registered it.
		return "strUserName=" + phone + "&strPassWord=" + MD5Utility.Encrypt(phone) + "&" + form;
	}

	/** Signs in with these plates (added on the server) and opens the home screen, which stores them and saves uId. */
	private void home(String p, String... plates) throws Exception {
		phone = p;
		signIn(p);
		// Plates go to the server before the home screen loads, so the screen finds them.
		for (String plate : plates)
			post("/car/AddCar", as("strCarNumber=" + plate + "&strCarLabel="));
		Robolectric.buildActivity(MainActivity.class).setup();
		// uId reads "" until the home screen's reply is handled; waiting for it makes sure the
		// account data is stored before the test goes on.
		assertTrue(waitFor(() -> !SharedPreferredUtility.get("uId").equals("")));
	}

	/** The booking screen for spot 101 of park 1, as the park detail screen opens it. */
	private static ParkLotActivity lot() {
		// The spot ends seven days from now (7 x 86,400,000 ms) and charges per 15-minute unit.
		String spot = "{\"fID\":101,\"fParkID\":1,\"fNumber\":\"B1-023\",\"fname\":\"天河城停车场\",\"fShowParkingEndDateTime\":\"多于1天\","
				+ "\"fParkingEndDateTime\":\"/Date(" + (System.currentTimeMillis() + 86400_000L * 7) + ")/\",\"EachHourCost\":3.0,\"ParkingInterval\":15}";
		return Robolectric.buildActivity(ParkLotActivity.class, new Intent().putExtra("ParkId", 1).putExtra("parklot", spot)).setup().get();
	}

	private static void tap(ListView list, int position) {
		// The row view is built fresh from the adapter, and the position doubles as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Types the rest of a plate in the add dialog and confirms it. */
	private static void addPlate(ParkLotChoose c, String rest) {
		c.findViewById(R.id.addparkcar).performClick();
		// The latest dialog is the add dialog. Province and letter stay at their defaults, 粤 and
		// A, as the no-plates test shows.
		Dialog add = ShadowDialog.getLatestDialog();
		((EditText) add.findViewById(R.id.parklotda_te1)).setText(rest);
		add.findViewById(R.id.dialog_frame_ok).performClick();
	}

	/** The price of one charge unit at spot 101's park now (day 3, night 1). */
	private static double unit() {
		int h = LocalTime.now().getHour();
		// The day rate applies from 08:00 to 19:59: at 19:59 the unit is 3, at 20:00 it is 1.
		return h >= 8 && h < 20 ? 3 : 1;
	}

	private static void confirmBooking(ParkLotActivity lot) {
		lot.findViewById(R.id.lotbook_ok).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("立即预定!", ((TextView) confirm.findViewById(R.id.dialog_text)).getText().toString());
		// The left button confirms.
		confirm.findViewById(R.id.de_btnleft).performClick();
	}

	private String bookOn(String spot, int car) throws Exception {
		// Books directly on the server for park 1; the reply is the JSON the app itself parses.
		return post("/park/BookParking", as("iParkID=1&iParkDetailID=" + spot + "&iCarID=" + car + "&iCode=0"));
	}

	@Test
	public void aPlateDeletedOnTheAccountIsNoLongerOfferedForBooking() throws Exception {
		home("13800000409", "粤A 11111", "粤A 22222");
		// Index 1 chooses the second plate.
		SharedPreferredUtility.put("lastParkLotUse", "1");
		assertEquals("粤A 22222", ((TextView) lot().findViewById(R.id.parklot_add)).getText().toString());
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		ListView plates = a.findViewById(R.id.plate_number_list);
		assertTrue(waitFor(() -> plates.getCount() == 2));
		// Long-presses the second plate and confirms the delete dialog.
		plates.getOnItemLongClickListener().onItemLongClick(plates, plates.getAdapter().getView(1, null, plates), 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(() -> "车牌删除成功".equals(toast())));
		// After the delete, a new booking screen shows the remaining plate instead of the deleted
		// one.
		assertEquals("粤A 11111", ((TextView) lot().findViewById(R.id.parklot_add)).getText().toString());
	}

	@Test
	public void choosePlateAddsOneWithThePickersChoosesItAndDeletesOne() throws Exception {
		home("13800000401", "粤A 11111");
		ParkLotActivity lot = lot();
		lot.findViewById(R.id.parklotaddcar).performClick();
		ParkLotChoose c = (ParkLotChoose) next();
		ListView plates = c.findViewById(R.id.parkchoose_list);
		// texts() joins visible texts with " | ", so one row reads "粤A 11111 |".
		assertEquals("粤A 11111 |", texts(plates));
		c.findViewById(R.id.addparkcar).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.parklotda_spin1).performClick();
		// Row 1 of the province picker and row 2 of the letter picker give 京 and C, and the typed
		// digits are upper-cased.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.history_listview), 1);
		add.findViewById(R.id.parklotda_spin2).performClick();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.history_listview), 2);
		((EditText) add.findViewById(R.id.parklotda_te1)).setText("ab123");
		add.findViewById(R.id.dialog_frame_ok).performClick();
		assertTrue(waitFor(() -> "新增车牌成功".equals(toast())));
		assertEquals("粤A 11111 | 京C AB123 |", texts(plates));
		// The new plate is also in the local car table.
		assertEquals(2, ApplicationContext.getDaoSession(c).getCarDao().count());
		tap(plates, 1);
		assertEquals("1", SharedPreferredUtility.get("lastParkLotUse"));
		assertTrue(c.isFinishing());
		// Only the result code is handed back; the chosen index travels through lastParkLotUse, so
		// no data intent is needed.
		shadowOf(lot).receiveResult(new Intent(lot, ParkLotChoose.class), shadowOf(c).getResultCode(), null);
		assertEquals("京C AB123", ((TextView) lot.findViewById(R.id.parklot_add)).getText().toString());

		lot.findViewById(R.id.parklotaddcar).performClick();
		ParkLotChoose again = (ParkLotChoose) next();
		ListView list = again.findViewById(R.id.parkchoose_list);
		// Long-presses with a null view, since the delete uses only the position.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(() -> list.getCount() == 1));
		assertEquals("粤A 11111 |", texts(list));
		again.findViewById(R.id.ac_back5).performClick();
		shadowOf(lot).receiveResult(new Intent(lot, ParkLotChoose.class), shadowOf(again).getResultCode(), null);
		// With the chosen second plate deleted, the booking screen falls back to the first.
		assertEquals("粤A 11111", ((TextView) lot.findViewById(R.id.parklot_add)).getText().toString());
		assertEquals(1, ApplicationContext.getDaoSession(c).getCarDao().count());
		// Only the first plate, id 1, is left on the server.
		assertTrue(post("/user/getalluserinfo", as("")).contains("\"carResult\":[{\"fid\":1"));
	}

	@Test
	public void aUserWithNoPlatesAddsTheFirstFromTheBookingScreen() throws Exception {
		home("13800000410");
		ParkLotActivity lot = lot();
		lot.findViewById(R.id.parklotaddcar).performClick();
		ParkLotChoose c = (ParkLotChoose) next();
		addPlate(c, "ab123");
		assertTrue(waitFor(() -> "新增车牌成功".equals(toast())));
		// With the default province and letter, the first plate becomes 粤A plus the upper-cased
		// digits.
		assertEquals("粤A AB123 |", texts(c.findViewById(R.id.parkchoose_list)));
	}

	@Test
	public void aSavedPlateChoiceBeyondThePlatesOrEmptyOpensTheScreensWithNoChoice() throws Exception {
		home("13800000411", "粤A 11111");
		SharedPreferredUtility.put("lastParkLotUse", "2"); // left by a user with three plates
		ParkLotActivity lot = lot();
		TextView plate = lot.findViewById(R.id.parklot_add);
		// An index past the stored plates shows the choose-a-plate prompt instead of a plate.
		assertEquals("请点击选择车牌", plate.getText().toString());
		lot.findViewById(R.id.parklotaddcar).performClick();
		ParkLotChoose c = (ParkLotChoose) next();
		c.findViewById(R.id.ac_back5).performClick();
		shadowOf(lot).receiveResult(new Intent(lot, ParkLotChoose.class), shadowOf(c).getResultCode(), null);
		// Backing out without picking keeps the prompt.
		assertEquals("请点击选择车牌", plate.getText().toString());
		SharedPreferredUtility.put("lastParkLotUse", ""); // as deleting the last plate leaves it
		lot.findViewById(R.id.parklotaddcar).performClick();
		// An empty index still lets the chooser open.
		assertTrue(next() instanceof ParkLotChoose);
	}

	@Test
	public void aPlateOfTheOtherProvinceIsSentAloneAfterARefusedOne() throws Exception {
		home("13800000412", "粤A 11111");
		ParkLotChoose c = Robolectric.buildActivity(ParkLotChoose.class).setup().get();
		addPlate(c, "11111");
		// The default province and letter give 粤A 11111, which is already on the account, so it is
		// refused.
		assertTrue(waitFor(() -> "新增的车牌已经启用".equals(toast())));
		c.findViewById(R.id.addparkcar).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.parklotda_spin1).performClick();
		ListView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.history_listview);
		// Taps the last province row.
		tap(provinces, provinces.getCount() - 1);
		((EditText) add.findViewById(R.id.parklotda_te1)).setText("wj123");
		add.findViewById(R.id.dialog_frame_ok).performClick();
		assertTrue(waitFor(() -> "新增车牌成功".equals(toast())));
		// That row sends the digits alone, with neither province nor letter.
		assertEquals("粤A 11111 | WJ123 |", texts(c.findViewById(R.id.parkchoose_list)));
	}

	@Test
	public void addPlateChecksAndTheServersRefusalsShowTheirMessages() throws Exception {
		// Four plates, so the 55555 step adds the fifth and 66666 would be a sixth.
		home("13800000402", "粤A 11111", "粤A 22222", "粤A 33333", "粤A 44444");
		ParkLotChoose c = Robolectric.buildActivity(ParkLotChoose.class).setup().get();
		// Each step's toast differs from the one before, so a wait cannot pass on an old toast.
		String[][] steps = { { "1234", "车牌号码的位数不对" }, { "12o45", "抱歉，车牌号码不能包含IOio" }, { "11111", "新增的车牌已经启用" },
				{ "55555", "新增车牌成功" }, { "66666", "服务器貌似又调皮了,暂时新增不了" } };
		for (String[] s : steps) {
			addPlate(c, s[0]);
			assertTrue(s[1], waitFor(() -> s[1].equals(toast())));
		}
		// The last check expects the same toast as the final step, so the old one is cleared
		// first.
		ShadowToast.reset();
		c.findViewById(R.id.addparkcar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.parklotda_spin1).performClick();
		ListView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.history_listview);
		tap(provinces, provinces.getCount() - 1);
		// Presses OK with the last province row and no digits typed.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_frame_ok).performClick();
		assertTrue(waitFor(() -> "服务器貌似又调皮了,暂时新增不了".equals(toast())));
		// The refusals added nothing, so there are still five plates.
		assertEquals(5, ((ListView) c.findViewById(R.id.parkchoose_list)).getCount());
	}

	@Test
	public void bookASpotFromTheParkDetailAndSeeItOnTheRentTab() throws Exception {
		home("13800000403", "粤A 11111");
		// Gives the account a balance of 50 on the server.
		Tries.credit(server, phone, 50, "充值");
		ParkDetailTest.mapWithPanel(1).findViewById(R.id.maprela4).performClick();
		Activity d = next();
		assertTrue(waitFor(() -> d.findViewById(R.id.parkdetailrecommendrela).getVisibility() == View.VISIBLE));
		d.findViewById(R.id.recommendparklot).performClick();
		ParkLotActivity lot = (ParkLotActivity) next();
		// unit() is a double, so by day the price reads "3.0元/15分钟".
		assertTrue(texts(lot.getWindow().getDecorView()).startsWith("预订车位 | 天河城停车场 | B1-023 | 多于1天 | " + unit() + "元/15分钟 | 请点击选择车牌"));
		lot.findViewById(R.id.lotbook_ok).performClick();
		// Booking with no plate chosen only shows a warning.
		assertEquals("您还未选择选择车牌", toast());
		lot.findViewById(R.id.parklotaddcar).performClick();
		ParkLotChoose c = (ParkLotChoose) next();
		tap(c.findViewById(R.id.parkchoose_list), 0);
		shadowOf(lot).receiveResult(new Intent(lot, ParkLotChoose.class), shadowOf(c).getResultCode(), null);
		confirmBooking(lot);
		assertTrue(waitFor(() -> "预订成功".equals(toast())));
		// A successful booking opens the home screen, whose rent tab lists the spot.
		MainActivity home = (MainActivity) next();
		View rows = home.findViewById(R.id.secondlayouts);
		assertTrue(waitFor(() -> texts(rows).length() > 0));
		assertEquals("天河城停车场 B1-023 | 粤A 11111 | 多于一天 |", texts(rows));
		Parking p = ApplicationContext.getDaoSession(home).getParkingDao().loadAll().get(0);
		// The local parking row keeps park 1, spot 101 and the plate.
		assertEquals("1 101 粤A 11111", p.getGPId() + " " + p.getGPdId() + " " + p.getPgCNumber());
		// The trailing comma keeps ids such as 1010 from matching.
		assertTrue(!post("/park/GetFreeParkDetailList", as("iParkID=1")).contains("\"fID\":101,"));
		// One unit is charged, leaving 47.00 by day or 49.00 at night.
		assertTrue(post("/user/GetMyBalance", as("")).contains(String.format("%.2f", 50 - unit())));
	}

	@Test
	public void bookingRefusalsShowTheCodesMessages() throws Exception {
		signIn("13800000405");
		// phone is not set yet, so the other user's credentials are built by hand.
		String other = "strUserName=13800000405&strPassWord=" + MD5Utility.Encrypt("13800000405") + "&";
		post("/car/AddCar", other + "strCarNumber=粤B 11111");
		Tries.credit(server, "13800000405", 50, "充值");
		// The other user takes spot 101 first.
		post("/park/BookParking", other + "iParkID=1&iParkDetailID=101&iCarID=1&iCode=0");
		home("13800000404");
		// With no plates, the booking screen refuses before asking for confirmation.
		lot().findViewById(R.id.lotbook_ok).performClick();
		assertEquals("您目前没有车牌录入，请认领车牌后再预定车位", toast());
		post("/car/AddCar", as("strCarNumber=粤A 11111"));
		post("/car/AddCar", as("strCarNumber=粤A 22222"));
		// A new home screen stores the two plates just added on the server.
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitFor(() -> ApplicationContext.getDaoSession(m).getCarDao().count() == 2));
		Tries.credit(server, phone, 50, "充值");
		SharedPreferredUtility.put("lastParkLotUse", "0");
		confirmBooking(lot());
		// Spot 101 is already taken by the other user.
		assertTrue(waitFor(() -> "本车位已被租用".equals(toast())));
		// Books spot 102 with car id 2, which the next refusal shows is the plate at index 0; the
		// reply carries a numeric result.
		assertTrue(bookOn("102", 2).matches("\\{\"result\":\\d+,.*"));
		confirmBooking(lot());
		// Plate 0 already has a booking.
		assertTrue(waitFor(() -> "该车牌已经预定了车位".equals(toast())));
		SharedPreferredUtility.put("lastParkLotUse", "1");
		confirmBooking(lot());
		// Plate 1 is free, but this user already holds a spot.
		assertTrue(waitFor(() -> "您已经租用了一个车位,不能同时租用两个车位".equals(toast())));
	}

	@Test
	public void pickARedCardAndBookWithIt() throws Exception {
		home("13800000406", "粤A 11111");
		Tries.credit(server, phone, 50, "充值");
		long now = System.currentTimeMillis();
		// A 2-yuan card valid from yesterday to tomorrow; the 9-yuan card below ended yesterday.
		long card = Bookings.give(server, phone, 2, now - 86400_000L, now + 86400_000L);
		Bookings.give(server, phone, 9, now - 2 * 86400_000L, now - 86400_000L);
		SharedPreferredUtility.put("lastParkLotUse", "0");
		ParkLotActivity lot = lot();
		TextView tip = lot.findViewById(R.id.cardtiptext);
		// Only the valid card counts, so the tip names 2.
		assertTrue(waitFor(() -> "2￥抵用券".equals(tip.getText().toString())));
		lot.findViewById(R.id.parklotcard).performClick();
		Activity cards = next();
		ListView list = cards.findViewById(R.id.cardchoose_list);
		// The list holds the valid card and the no-card row; the expired card is not listed.
		assertEquals(2, list.getCount());
		// Month and day are not zero-padded.
		java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-M-d");
		assertEquals("￥2 | " + day.format(now - 86400_000L) + " |  至  | " + day.format(now + 86400_000L) + " |", texts(list.getAdapter().getView(0, null, list)));
		assertEquals("不使用停车券 |", texts(list.getAdapter().getView(1, null, list)));
		tap(list, 1);
		shadowOf(lot).receiveResult(new Intent(lot, CardChooseActivity.class), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
		// This is the no-card row.
		assertEquals("暂不使用", tip.getText().toString());
		lot.findViewById(R.id.parklotcard).performClick();
		Activity again = next();
		tap(again.findViewById(R.id.cardchoose_list), 0);
		shadowOf(lot).receiveResult(new Intent(lot, CardChooseActivity.class), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		assertEquals("2元抵用券", tip.getText().toString());
		confirmBooking(lot);
		assertTrue(waitFor(() -> "预订成功".equals(toast())));
		assertEquals(card, server.bookings.get(0).get("fCode").getAsLong());
		// The card covers up to 2 of the unit. By day that is 50 - (3 - 2) = 49.00. At night 1 - 2
		// is clamped to 0, leaving 50.00.
		assertTrue(post("/user/GetMyBalance", as("")).contains(String.format("%.2f", 50 - Math.max(0, unit() - 2))));
		// The used card is gone and the expired one is not returned.
		assertEquals("{\"result\":[]}", post("/card/GetUserCodeList", as("")));
	}

	@Test
	public void cancelABookingOnTheRentTabFreesTheSpot() throws Exception {
		home("13800000407", "粤A 11111");
		Tries.credit(server, phone, 50, "充值");
		bookOn("101", 1);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The cancel button exists once the rent data has arrived.
		assertTrue(waitFor(() -> home.findViewById(R.id.first_button) != null));
		// Switches to the rent tab first.
		home.findViewById(R.id.secondPart).performClick();
		home.findViewById(R.id.first_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(() -> "成功结束预订".equals(toast())));
		assertTrue(waitFor(() -> ((ViewGroup) home.findViewById(R.id.secondlayouts)).getChildCount() == 0));
		assertTrue(post("/park/GetFreeParkDetailList", as("iParkID=1")).contains("\"fID\":101,"));
		// Cancelling refunds the charge, so the balance is back to 50.00.
		assertTrue(post("/user/GetMyBalance", as("")).contains("50.00"));
		// The booking is kept, with a cancelled status.
		assertEquals("取消", server.bookings.get(0).get("fStatus").getAsString());

		// Books again and passes the id from the reply to Bookings.gate. The app then refuses to
		// cancel, saying the car has entered.
		Bookings.gate(server, JSON.parseObject(bookOn("101", 1)).getLongValue("result"));
		MainActivity entered = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitFor(() -> entered.findViewById(R.id.first_button) != null));
		entered.findViewById(R.id.first_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(() -> "已经入场了不能取消预订".equals(toast())));
	}

	@Test
	public void lowBalanceOpensTopUpWhichStaysUnpaid() throws Exception {
		home("13800000408", "粤A 11111");
		// 19.99 is just below the 20 that the warning names.
		Tries.credit(server, phone, 19.99, "充值");
		SharedPreferredUtility.put("lastParkLotUse", "0");
		ParkLotActivity lot = lot();
		confirmBooking(lot);
		// Waits until the low-balance dialog is the latest dialog.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.topup_text) != null));
		Dialog low = ShadowDialog.getLatestDialog();
		assertEquals("您的余额不足20元，请及时充值!", ((TextView) low.findViewById(R.id.topup_text)).getText().toString());
		low.findViewById(R.id.de_btnleft).performClick();
		Activity top = next();
		// Confirming opens the top-up screen and closes the booking screen.
		assertTrue(top instanceof WalletRechargeActivity && lot.isFinishing());
		((EditText) top.findViewById(R.id.recharge_money)).setText("50");
		top.findViewById(R.id.recharge_pay).performClick();
		TextView said = top.findViewById(R.id.recharge_tip);
		// The payment does not complete, so the screen reports that the balance is unchanged.
		assertTrue(waitFor(() -> "支付未完成，余额未变".equals(said.getText().toString())));
		assertTrue(post("/user/GetMyBalance", as("")).contains("19.99"));
		// No booking was made.
		assertTrue(server.bookings.isEmpty());
	}

	@Test
	public void aRecycledCardRowShowsItsOwnCard() throws Exception {
		home("13800000409", "粤A 11111");
		long now = System.currentTimeMillis();
		Bookings.give(server, phone, 2, now - 86400_000L, now + 86400_000L);
		Bookings.give(server, phone, 5, now - 86400_000L, now + 86400_000L);
		ParkLotActivity lot = lot();
		// Waits until the cards have loaded.
		assertTrue(waitFor(() -> ((TextView) lot.findViewById(R.id.cardtiptext)).getText().toString().endsWith("抵用券")));
		lot.findViewById(R.id.parklotcard).performClick();
		ListView list = next().findViewById(R.id.cardchoose_list);
		String second = texts(list.getAdapter().getView(1, null, list));
		// Row 1 drawn into row 0's recycled view must show the same texts as a fresh row 1, so
		// nothing of the first card is left behind.
		assertEquals(second, texts(list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list)));
	}
}
