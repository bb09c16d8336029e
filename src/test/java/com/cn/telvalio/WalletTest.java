/*
 * Exercises the wallet screen, both withdraw screens (a free-amount WithDrawActivity and a
 * preset-amount WalletWithDrawActivity) and top-up. Each test checks the toast or text shown, then
 * the balance the server reports. signInWith signs in the one fixed phone and credits money
 * through Tries.credit, while balance and USER query the server directly with that phone's
 * credentials. type sets a field's text outright, whereas keys feeds key events so the field's
 * input type filters them. The tests expect withdraw amounts to be positive multiples of 50 that
 * the balance covers.
 */
package com.cn.telvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.telvalio.activity.MainActivity;
import com.cn.telvalio.activity.ParkInfoActivity;
import com.cn.telvalio.activity.WalletActivity;
import com.cn.telvalio.activity.WalletRechargeActivity;
import com.cn.telvalio.activity.WalletWithDrawActivity;
import com.cn.telvalio.activity.WithDrawActivity;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Tries;

/** The wallet: balance and records, the two withdraw screens, top-up. */
public class WalletTest extends AppTest {
	private static final String PHONE = "13800000061";
	/**
	 * The password is the MD5 of the phone itself, the same form ShareTest builds.
	 */
	private static final String USER = "strUserName=" + PHONE + "&strPassWord=" + MD5Utility.Encrypt(PHONE);

	private void signInWith(double money) throws Exception {
		signIn(PHONE);
		// Credits only positive amounts, so signInWith(0) leaves the balance at zero.
		if (money > 0)
			Tries.credit(server, PHONE, money, "车位收入");
	}

	private String balance() throws Exception {
		return post("/user/GetMyBalance", USER);
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Types on the field's keys, as a keyboard does, so the field's input type decides what it takes. */
	private static void keys(Activity a, int id, String s) {
		EditText e = a.findViewById(id);
		// Clears the field first, so the keys replace any earlier text rather than append to it.
		e.setText("");
		for (char c : s.toCharArray()) {
			// '.' maps to KEYCODE_PERIOD and each digit to KEYCODE_0 plus its value, e.g. '5'
			// gives KEYCODE_5; any other character yields a wrong code.
			int code = c == '.' ? KeyEvent.KEYCODE_PERIOD : KeyEvent.KEYCODE_0 + c - '0';
			e.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent clicked(Activity a, int id) {
		a.findViewById(id).performClick();
		// Reads the next start intent recorded on the application, whichever screen started it.
		return shadowOf(app()).getNextStartedActivity();
	}

	@Test
	public void walletRetriesWhenServerDownThenListsRecordsAndBalanceAndOpensItsScreens() throws Exception {
		signInWith(200);
		String up = System.getProperty("telvalio.server");
		// Port 1 refuses connections, so the wallet's first load fails; the saved URL is restored
		// below before the retry.
		System.setProperty("telvalio.server", "http://127.0.0.1:1");
		WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
		assertTrue(waitFor(() -> "当前网络环境差，请稍后查询".equals(toast())));
		// After the failure, the refresh panel is left visible for a manual retry.
		assertEquals(View.VISIBLE, a.findViewById(R.id.mywallet_refreshrelative).getVisibility());
		System.setProperty("telvalio.server", up);
		a.findViewById(R.id.mywallet_refreshbutton).performClick();
		// The head balance is shown with two decimals, e.g. 200 as 200.00.
		assertTrue(waitFor(() -> "200.00".equals(text(a, R.id.mywallet_headRMB))));
		ListView list = (ListView) a.findViewById(R.id.mywallet_listview);
		String row = texts(list.getAdapter().getView(0, null, list));
		assertTrue(row, row.contains("车位收入") && row.contains("+200.00"));

		assertEquals(WalletRechargeActivity.class.getName(), clicked(a, R.id.mywallet_topup).getComponent().getClassName());
		assertEquals(ParkInfoActivity.class.getName(), clicked(a, R.id.mywallet_parkcar).getComponent().getClassName());
		assertEquals(WithDrawActivity.class.getName(), clicked(a, R.id.mywallet_barwithdraw).getComponent().getClassName());
		Intent home = clicked(a, R.id.mywallet_sharecar);
		MainActivity m = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		// The home screen opened from the wallet's share button shows the share tab's text in
		// white.
		assertEquals(android.graphics.Color.WHITE, ((TextView) m.findViewById(R.id.main_tab_share)).getCurrentTextColor());
	}

	@Test
	public void withdrawFromTheWalletTakesTheMoneyOutAndRemembersTheAccount() throws Exception {
		signInWith(100);
		WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
		// The wallet saves the balance in the walletMoney preference, which the withdraw screen
		// then reads.
		assertTrue(waitFor(() -> "100.00".equals(SharedPreferredUtility.get("walletMoney"))));
		w.findViewById(R.id.mywallet_barwithdraw).performClick();
		Activity a = next();
		// The withdraw screen shows the same balance as 100.0, with one decimal.
		assertEquals("100.0", text(a, R.id.tv_balance_demo));
		type(a, R.id.et_account, "pay@example.com");
		type(a, R.id.et_name, "张三");
		type(a, R.id.withdraw_blance_demo, "100");
		a.findViewById(R.id.withdraw_commit).performClick();
		assertTrue(waitFor(() -> "提现已成功受理，请耐心等待".equals(toast())));
		assertTrue(balance().contains("\"0.00\""));
		// The withdrawal appears in the records as -100.00.
		assertTrue(post("/user/QueryBalanceList", USER).contains("-100.00"));
		Activity again = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
		assertEquals("pay@example.com", text(again, R.id.et_account));
		// A fresh withdraw screen comes prefilled with the account and name used last time.
		assertEquals("张三", text(again, R.id.et_name));
	}

	@Test
	public void withdrawChecksItsFieldsAndIsRefusedPastTheBalance() throws Exception {
		signInWith(100);
		Activity a = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
		// Each row is account, name, amount and the expected toast, in the order the screen checks
		// them. 0 passes the multiple-of-50 check and is then refused as not above zero.
		// 99999999999 leaves remainder 49 on division by 50.
		String[][] steps = { { "", "", "", "请输入提款账号" }, { "pay@example.com", "", "", "请输入姓名" },
				{ "pay@example.com", "张三", "", "请输入提现金额" }, { "pay@example.com", "张三", "30", "请输入50元整数倍的提现金额" },
				{ "pay@example.com", "张三", "0", "输入的提现金额只能大于0" },
				{ "pay@example.com", "张三", "99999999999", "请输入50元整数倍的提现金额" } };
		for (String[] s : steps) {
			type(a, R.id.et_account, s[0]);
			type(a, R.id.et_name, s[1]);
			type(a, R.id.withdraw_blance_demo, s[2]);
			a.findViewById(R.id.withdraw_commit).performClick();
			assertEquals(s[3], toast());
		}
		// Whether or not the field accepts the period, 100.5 or 1005 is no multiple of 50.
		keys(a, R.id.withdraw_blance_demo, "100.5");
		a.findViewById(R.id.withdraw_commit).performClick();
		assertEquals("请输入50元整数倍的提现金额", toast());
		type(a, R.id.withdraw_blance_demo, "150");
		View commit = a.findViewById(R.id.withdraw_commit);
		commit.performClick();
		// The button is disabled while the request is in flight, so a second tap can't send it
		// twice.
		assertFalse(commit.isClickable());
		// 150 exceeds the balance of 100, so the server refuses, and the button becomes clickable
		// again.
		assertTrue(waitFor(() -> "提现受理失败，稍后请重试".equals(toast()) && commit.isClickable()));
		assertTrue(balance().contains("\"100.00\""));
	}

	@Test
	public void presetWithdrawAsksThenTakesTheMoneyOut() throws Exception {
		signInWith(300);
		// The preset screen shows the walletMoney preference, so it is set here directly.
		SharedPreferredUtility.put("walletMoney", "300.00");
		WalletWithDrawActivity a = Robolectric.buildActivity(WalletWithDrawActivity.class).setup().get();
		// The phone is shown with its middle four digits masked as ****.
		assertEquals("138****0061", text(a, R.id.mywallet_withdraw_relative1text2));
		assertEquals("300.00", text(a, R.id.mywallet_withdraw_money2));
		a.findViewById(R.id.mywallet_withdraw_rg2_twohundred).performClick();
		type(a, R.id.mywallet_withdraw_account, "pay@example.com");
		type(a, R.id.mywallet_withdraw_account_name, "张三");
		a.findViewById(R.id.withdraw_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(a::isFinishing));
		// The 200 option leaves 300 - 200 = 100.
		assertTrue(balance().contains("\"100.00\""));
	}

	@Test
	public void presetWithdrawPastTheBalanceSaysItFailedAndTakesNoSecondTapMeanwhile() throws Exception {
		signInWith(100);
		WalletWithDrawActivity a = Robolectric.buildActivity(WalletWithDrawActivity.class).setup().get();
		a.findViewById(R.id.mywallet_withdraw_rg2_twohundred).performClick();
		type(a, R.id.mywallet_withdraw_account, "pay@example.com");
		type(a, R.id.mywallet_withdraw_account_name, "张三");
		View withdraw = a.findViewById(R.id.withdraw_button);
		withdraw.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertFalse(withdraw.isClickable());
		// 200 exceeds the balance of 100, so the request fails and the button becomes clickable
		// again.
		assertTrue(waitFor(() -> "提现失败".equals(toast()) && withdraw.isClickable()));
		assertTrue(balance().contains("\"100.00\""));
	}

	@Test
	public void presetWithdrawChecksAmountAndAccountAndTakesACustomAmount() throws Exception {
		signInWith(300);
		WalletWithDrawActivity a = Robolectric.buildActivity(WalletWithDrawActivity.class).setup().get();
		a.findViewById(R.id.withdraw_button).performClick();
		assertEquals("请选择或者自定义提现金额", toast());
		// Each row is custom amount, account, name and the expected toast; amount is checked
		// before account, and account before name.
		String[][] steps = { { "70", "", "", "请输入50元整数倍的提现金额" }, { "0", "", "", "输入的提现金额只能大于0" },
				{ "150", "", "", "请输入提款账号" }, { "150", "pay@example.com", "", "请输入提款账户对应的真实姓名" },
				{ "99999999999", "pay@example.com", "", "请输入50元整数倍的提现金额" } };
		for (String[] s : steps) {
			type(a, R.id.mywallet_withdraw_relative3edittext, s[0]);
			type(a, R.id.mywallet_withdraw_account, s[1]);
			type(a, R.id.mywallet_withdraw_account_name, s[2]);
			a.findViewById(R.id.withdraw_button).performClick();
			assertEquals(s[3], toast());
		}
		keys(a, R.id.mywallet_withdraw_relative3edittext, "100.5");
		a.findViewById(R.id.withdraw_button).performClick();
		assertEquals("请输入50元整数倍的提现金额", toast());
		type(a, R.id.mywallet_withdraw_relative3edittext, "150");
		// With 150 typed and the 50 option then tapped, the custom 150 is the amount taken, since
		// 300 - 150 leaves the 150.00 checked below.
		a.findViewById(R.id.mywallet_withdraw_rg2_fifty).performClick();
		type(a, R.id.mywallet_withdraw_account_name, "张三");
		a.findViewById(R.id.withdraw_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.de_btnleft).performClick();
		assertTrue(waitFor(a::isFinishing));
		assertTrue(balance().contains("\"150.00\""));
	}

	@Test
	public void topUpFromTheWalletIsUnpaidAndTheBalanceStays() throws Exception {
		signInWith(0);
		WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
		w.findViewById(R.id.mywallet_topup).performClick();
		Activity a = next();
		a.findViewById(R.id.recharge_pay).performClick();
		assertEquals("请输入充值金额", toast());
		// A lone period counts as no amount.
		keys(a, R.id.recharge_money, ".");
		a.findViewById(R.id.recharge_pay).performClick();
		assertEquals("请输入充值金额", toast());
		type(a, R.id.recharge_money, "50");
		a.findViewById(R.id.recharge_pay).performClick();
		assertTrue(waitFor(() -> "支付未完成，余额未变".equals(text(a, R.id.recharge_tip))));
		// WXAPIFactory.lastReq holds the last payment request sent; its prepay id must start with
		// "wx".
		assertTrue(((PayReq) WXAPIFactory.lastReq).prepayId.startsWith("wx"));
		// The payment never completes, so the balance stays at zero.
		assertTrue(balance().contains("\"0.00\""));
	}

	@Test
	public void serverRefusesIncompleteOrUncoveredCashOutBadTopUpAndEmptyFeedback() throws Exception {
		signInWith(100);
		// An empty name, and on the next line a negative amount, both count as incomplete details.
		assertTrue(post("/alipay/CashOut", USER + "&dMoney=50&strName=&strAccount=a").contains("提现信息不完整"));
		assertTrue(post("/alipay/CashOut", USER + "&dMoney=-50&strName=n&strAccount=a").contains("提现信息不完整"));
		assertTrue(post("/alipay/CashOut", USER + "&dMoney=150&strName=n&strAccount=a").contains("余额不足"));
		// A top-up of zero returns an empty JSON object.
		assertEquals("{}", post("/wx/APPWXRecharge", USER + "&fMoney=0"));
		assertTrue(post("/user/SaveSuggestion", USER + "&strContent=").contains("内容不能为空"));
		assertTrue(balance().contains("\"100.00\""));
	}
}
