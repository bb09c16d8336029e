/*
 * Exercises the property-fee flow for a parking lot. A lot is registered on the test server and
 * given monthly fees, and the fee screen is opened with the extras a lot screen would pass. The
 * tests then follow the period picker, the agreement page, payment through the WeChat API factory,
 * the success screen, the plate list and the fee records. Dates are computed from today with
 * monthEnd, so the expectations move with the calendar. Setting WXAPIFactory.payNextAsPaid makes
 * the next payment succeed; without it the payment ends unfinished and the fee stays unpaid.
 */
package com.cn.telvalio;

import static com.cn.telvalio.LotDetailTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cn.telvalio.Activity.DensePaymentActivity;
import com.cn.telvalio.Activity.MonthlyPaymentRecordActivity;
import com.cn.telvalio.Activity.PaySucceedActivity;
import com.cn.telvalio.Activity.PaymentCenterActivity;
import com.cn.telvalio.Activity.SelfMaintenancePlateActivity;
import com.cn.telvalio.Old.property_management.fee.PropertyManagementFeeActivity;
import com.cn.telvalio.activity.WebViewActivity;
import com.cn.telvalio.constant.IntentKeys;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.OldLot;

/** A lot's property fee, its payment, its records and plates (the other version's fee screens). */
public class PropertyFeeTest extends AppTest {
	private static final String PHONE = LotDetailTest.PHONE;

	/**
	 * Formats in the default time zone; this day form is what the server is given as the paid-to
	 * day and what the screens print.
	 */
	private static String day(Calendar c) {
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** The last day of the month, months from now. */
	private static Calendar monthEnd(int months) {
		Calendar c = Calendar.getInstance();
		// Moving to day 1 before adding months keeps the step from depending on today's day, such
		// as the 31st. The day is then set to that month's last day.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, months);
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		// Zeroing the time makes getTimeInMillis equal the midnight value the server returns in
		// /Date(ms)/ form, which the first test compares.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/** The fee screen with the extras the lot screen gives it. */
	private static PropertyManagementFeeActivity fee(long lotId, Calendar paidTo) {
		// The lot id is narrowed to int to match the int extra the screen is given. The paid-to
		// date goes in the same /Date(ms)/ form the server returns.
		Intent i = new Intent(app(), PropertyManagementFeeActivity.class).putExtra("lotID", (int) lotId).putExtra("parkID", 1)
				.putExtra("parkName", "天河城停车场").putExtra("lotName", "B1-088")
				.putExtra("dtValidEndDateTime", "/Date(" + paidTo.getTimeInMillis() + ")/");
		return Robolectric.buildActivity(PropertyManagementFeeActivity.class, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private long managedLot(Calendar paidTo) {
		// Registers spot B1-088 in park 1 for the user, then sets a 300 monthly fee and a 50
		// management fee, paid up to the given day.
		long id = OldLot.spot(server, PHONE, 1, "B1-088").get("fID").getAsLong();
		OldLot.manage(server, id, 300, 50, day(paidTo));
		return id;
	}

	@Test
	public void chooseAPeriodAndPayButThePaymentStandInLeavesTheFeeUnpaid() throws Exception {
		signIn(PHONE);
		long id = managedLot(monthEnd(0));
		PropertyManagementFeeActivity a = fee(id, monthEnd(0));
		// Waits for the first load: one month at 300 + 50 gives 350.
		assertTrue(waitFor(() -> a.findViewById(R.id.submit_btn).isEnabled() && text(a, R.id.payment_tv).equals("350")));
		assertEquals("天河城停车场 | B1-088 | 有效期至 | " + day(monthEnd(0)) + " | 月保费(元/月) | 300.0 | 管理费(元/月) | 50.0 | 缴费至 | 一个月 "
				+ day(monthEnd(1)) + " | 应缴金额(元) | 350 | 缴费即同意《用户使用协议》 | 缴费 |", texts(a.findViewById(R.id.txt_parking).getRootView().findViewById(android.R.id.content)));

		a.findViewById(R.id.pay_to_time).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		NumberPicker wheel = (NumberPicker) d.findViewById(R.id.picker);
		// Setting the value alone does not notify the screen, so the listener is called by hand
		// with the change from 0 to 1. The screen shows that choice as three months.
		wheel.setValue(1);
		shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 1);
		d.findViewById(R.id.picker_confirm).performClick();
		// Three months at 350 each gives 1050, and the period end moves to the last day of the
		// third month ahead.
		assertTrue(waitFor(() -> text(a, R.id.payment_tv).equals("1050")));
		assertEquals("三个月 " + day(monthEnd(3)), text(a, R.id.pay_to_time));

		a.findViewById(R.id.layout_agreement).performClick();
		Activity web = next();
		assertTrue(web instanceof WebViewActivity);
		String page = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
		// Reads the page the web view loaded and checks its content.
		assertTrue(new String(new URL(page).openStream().readAllBytes(), "UTF-8").contains("按时付费"));
		shadowOf(a).clickMenuItem(R.id.menu_record);
		assertTrue(next() instanceof MonthlyPaymentRecordActivity);

		a.findViewById(R.id.submit_btn).performClick();
		PaymentCenterActivity pay = (PaymentCenterActivity) next();
		// The payment screen describes the park, the lot and the 1050.0 total.
		assertEquals("天河城停车场B1-088车位月保管理费1050.0元", text(pay, R.id.pay_detail));
		pay.findViewById(R.id.pay_wx).performClick();
		// After the unfinished payment, the screen stays open and starts nothing further. The
		// server still reports the old paid-to date, the end of this month.
		assertTrue(waitFor(() -> text(pay, R.id.pay_tip).equals("支付未完成，费用未缴")));
		assertFalse(pay.isFinishing());
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertTrue(post("/fee/GetManagementFee", user(PHONE) + "&iLotID=" + id).contains("\"dtValidEndDateTime\":\"/Date(" + monthEnd(0).getTimeInMillis() + ")/\""));
	}

	@Test
	public void paidToTheTwentiethOrEarlierThePeriodShownIsThePeriodPaid() throws Exception {
		signIn(PHONE);
		Calendar paidTo = monthEnd(1);
		// Paid to the 15th of next month: the picker shows the period ending that month, and the
		// same end date goes to the payment screen under the Bundle extra.
		paidTo.set(Calendar.DAY_OF_MONTH, 15);
		PropertyManagementFeeActivity a = fee(managedLot(paidTo), paidTo);
		assertTrue(waitFor(() -> a.findViewById(R.id.submit_btn).isEnabled()));
		assertEquals("本月 " + day(monthEnd(1)), text(a, R.id.pay_to_time));
		a.findViewById(R.id.submit_btn).performClick();
		assertEquals(day(monthEnd(1)), shadowOf(a).getNextStartedActivityForResult().intent.getBundleExtra("Bundle").getString("endTime"));
	}

	@Test
	public void feesRefuseUnmanagedLotsAndWrongPeriodsAndAPaidAnswerShowsWhatWasPaid() throws Exception {
		signIn(PHONE);
		long unmanaged = OldLot.spot(server, PHONE, 2, "A-01").get("fID").getAsLong();
		PropertyManagementFeeActivity a = fee(unmanaged, monthEnd(0));
		// An unmanaged lot gets an alert, and its positive button closes the fee screen.
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "该车位暂未开通月保缴费，请联系物业".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(a::isFinishing));

		long id = managedLot(monthEnd(0));
		String amount = "/fee/GetPaymentAmount?iLotID=" + id;
		// June 16 to 30 is 15 of June's 30 days, so half of the 350 monthly total gives 175. An
		// end before the start is refused with code 1.
		assertEquals("{\"result\":{\"Code\":0,\"Message\":\"\",\"Result\":175}}", post(amount + "&strStartTime=2030-06-16&strEndTime=2030-06-30", ""));
		assertEquals("{\"result\":{\"Code\":1,\"Message\":\"缴费时间有误\"}}", post(amount + "&strStartTime=2030-06-16&strEndTime=2030-06-01", ""));

		WXAPIFactory.payNextAsPaid = true;
		PropertyManagementFeeActivity b = fee(id, monthEnd(0));
		assertTrue(waitFor(() -> b.findViewById(R.id.submit_btn).isEnabled()));
		b.findViewById(R.id.submit_btn).performClick();
		PaymentCenterActivity pay = (PaymentCenterActivity) next();
		pay.findViewById(R.id.pay_wx).performClick();
		assertTrue(waitFor(pay::isFinishing));
		// The payment screen's result code is handed back to the fee screen by hand, and the fee
		// screen then opens the success screen.
		shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, shadowOf(pay).getResultCode(), null);
		Activity done = next();
		assertTrue(done instanceof PaySucceedActivity);
		// The title and trailing separator are stripped, so only the park, the lot and the new
		// paid-to date one month ahead are compared.
		assertEquals("天河城停车场 | B1-088 | 缴费至：" + day(monthEnd(1)), texts(done.findViewById(R.id.succeed_park).getRootView().findViewById(android.R.id.content)).replaceFirst("^支付成功 \\| ", "").replaceFirst(" \\|$", ""));
	}

	@Test
	public void theLotsPlatesAndFeeRecordsListItsOwn() throws Exception {
		signIn(PHONE);
		// Two plates belong to the user, and each lot's plate screen lists both.
		post("/car/AddCarPlate", user(PHONE) + "&strCarNumber=粤A12345");
		post("/car/AddCarPlate", user(PHONE) + "&strCarNumber=粤B54321");
		long id = managedLot(monthEnd(2));
		long other = OldLot.spot(server, PHONE, 2, "A-01").get("fID").getAsLong();
		Intent i = new Intent(app(), SelfMaintenancePlateActivity.class).putExtra(IntentKeys.LOT_ID, (int) id).putExtra(IntentKeys.PARK_ID, 1);
		Activity plates = Robolectric.buildActivity(SelfMaintenancePlateActivity.class, i).setup().get();
		String valid = "有效 至 " + day(monthEnd(2));
		// On the managed lot every plate is valid to its paid-to date. On lot A-01 in park 2,
		// which has no fees, both show as invalid.
		assertTrue(waitFor(() -> texts(plates.findViewById(R.id.record_list)).equals("粤A12345 | " + valid + " | 粤B54321 | " + valid + " |")));
		i.putExtra(IntentKeys.LOT_ID, (int) other).putExtra(IntentKeys.PARK_ID, 2);
		Activity unpaid = Robolectric.buildActivity(SelfMaintenancePlateActivity.class, i).setup().get();
		assertTrue(waitFor(() -> texts(unpaid.findViewById(R.id.record_list)).equals("粤A12345 | 无效 | 粤B54321 | 无效 |")));
		// Lot A-01 paired with park 1 does not match any lot, which brings the no-such-lot toast.
		i.putExtra(IntentKeys.PARK_ID, 1);
		Robolectric.buildActivity(SelfMaintenancePlateActivity.class, i).setup();
		assertTrue(waitFor(() -> "没有这个车位".equals(toast())));

		i = new Intent(app(), MonthlyPaymentRecordActivity.class).putExtra("lotID", (int) id);
		Activity records = Robolectric.buildActivity(MonthlyPaymentRecordActivity.class, i).setup().get();
		// The single record runs from today to the paid-to date. The amount is matched with \d+
		// because it depends on the days covered.
		assertTrue(waitFor(() -> texts(records.findViewById(R.id.record_list)).matches(
				"天河城停车场 B1-088 月保缴费 ¥\\d+\\.0 \\| " + day(Calendar.getInstance()) + " 至 " + day(monthEnd(2)) + " 已缴费 \\|")));
		Activity none = Robolectric.buildActivity(MonthlyPaymentRecordActivity.class, i.putExtra("lotID", (int) other)).setup().get();
		// The other lot has no records, so the empty view shows.
		assertTrue(waitFor(() -> none.findViewById(R.id.record_empty).isShown()));
	}

	@Test
	public void noPasswordPaymentIsOnOnlyWhenWeChatAgrees() {
		Activity a = Robolectric.buildActivity(DensePaymentActivity.class).setup().get();
		a.findViewById(R.id.dense_open).performClick();
		assertTrue(waitFor(() -> "免密支付未开通".equals(toast())));
		// A refused agreement leaves the no-password key unset. Once WeChat agrees, the screen
		// closes and stores 1.
		assertEquals("", SharedPreferredUtility.get("noPasswordType"));
		WXAPIFactory.payNextAsPaid = true;
		a.findViewById(R.id.dense_open).performClick();
		assertTrue(waitFor(a::isFinishing));
		assertEquals("1", SharedPreferredUtility.get("noPasswordType"));
	}
}
