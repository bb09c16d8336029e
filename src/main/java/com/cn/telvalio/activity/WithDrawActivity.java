/*
 * Lets the user request a cash withdrawal from their wallet. The screen shows the cached wallet
 * balance, fills in the last used account and name from preferences, and posts the request to
 * Api.WALLET_CASH_OUT. initUI finds the views, initDate fills them from SharedPreferredUtility,
 * and initDom attaches this activity as click listener, so the views must exist before those later
 * steps run. onClick checks the three fields in order, saves account and name back into
 * preferences, and sends the request asynchronously. The commit button stays disabled until either
 * callback turns it back on.
 */
package com.cn.telvalio.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.network.Api;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class WithDrawActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText accountText;
	private EditText nameText;
	private EditText withDrawView;
	private TextView blanceView;
	private ImageView backView;
	private Button commitButton;
	private InputMethodManager manager;
	/**
	 * Logged-in phone read from preferences, sent as strUserName in the cash-out request.
	 */
	private String phone;
	/**
	 * Cached balance shown on screen; it stays 0.00 (displayed as "0.0") when no walletMoney value
	 * is stored.
	 */
	private double blance = 0.00;

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_withdraw);
		ApplicationContext.getInstance().addActivity(this);
		backView = (ImageView) this.findViewById(R.id.withdraw_back);
		accountText = (EditText) this.findViewById(R.id.et_account);
		nameText = (EditText) this.findViewById(R.id.et_name);
		blanceView = (TextView) this.findViewById(R.id.tv_balance_demo);
		withDrawView = (EditText) this
				.findViewById(R.id.withdraw_blance_demo);
		commitButton = (Button) this.findViewById(R.id.withdraw_commit);
		manager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		// Fields start empty; initDate then overwrites account and name with the saved values when
		// they exist.
		accountText.setText("");
		nameText.setText("");
		withDrawView.setText("");
	}

	@Override
	protected void initDate() {
		// An empty string means nothing is saved; a stored value must parse as a double or
		// parseDouble throws.
		String money = SharedPreferredUtility.get("walletMoney");
		if (!money.equals("")) {
			blance = Double.parseDouble(money);
		}
		// String concatenation prints Java's double form, so 12.5 shows as "12.5" and 100 as
		// "100.0".
		blanceView.setText(blance + "");
		String account = SharedPreferredUtility.get("walletAcoountName");
		if (!account.equals("")) {
			accountText.setText(account);
		}
		String name = SharedPreferredUtility.get("walletUserName");
		if (!name.equals("")) {
			nameText.setText(name);
		}
		phone = SharedPreferredUtility.get("uPhone");
	}

	@Override
	protected void renderUI() {

	}

	@Override
	protected void onBindEvent(boolean bindOption) {

	}

	@Override
	protected void initDom() {
		// Relies on initUI having already assigned both views.
		backView.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	protected void refreshDate() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.withdraw_back:
			finish();
			break;
		case R.id.withdraw_commit:
			// Inputs are trimmed, so a field holding only spaces counts as empty.
			String account = accountText.getText().toString().trim();
			String name = nameText.getText().toString().trim();
			String withdrawBlance = withDrawView.getText().toString().trim();
			// Checks run account, then name, then amount; the first empty field gets a toast and
			// keyboard focus, and the submit stops there.
			if (account.equals("")) {
				ToastUtility.show("请输入提款账号");
				accountText.setFocusable(true);
				accountText.setFocusableInTouchMode(true);
				accountText.requestFocus();
				return;
			}
			if (name.equals("")) {
				ToastUtility.show("请输入姓名");
				nameText.setFocusable(true);
				nameText.setFocusableInTouchMode(true);
				nameText.requestFocus();
				return;
			}
			if (withdrawBlance.equals("")) {
				ToastUtility.show("请输入提现金额");
				withDrawView.setFocusable(true);
				withDrawView.setFocusableInTouchMode(true);
				withDrawView.requestFocus();
				return;
			}
			// Account and name are saved before the amount is checked, so they are remembered for
			// next time even if the amount is rejected below.
			SharedPreferredUtility.put("walletAcoountName", account);
			SharedPreferredUtility.put("walletUserName", name);
			// The amount must be a whole multiple of 50: 100 passes (100 % 50 is 0) and 120 fails
			// (remainder 20). Zero and negative multiples such as -50 also pass here and are
			// caught by the next check.
			if (Double.valueOf(withdrawBlance) % 50 != 0) {
				ToastUtility.show("请输入50元整数倍的提现金额");
				return;
			}
			if (Double.valueOf(withdrawBlance) <= 0) {
				ToastUtility.show("输入的提现金额只能大于0");
				return;
			}
			RequestParams params = new RequestParams();
			params.add("strUserName", phone);
			params.add("strPassWord",
					MD5Utility.Encrypt(phone));
			params.add("dMoney", withdrawBlance);
			params.add("strName", name);
			params.add("strAccount", account);
			// Disabled while the request is in flight so repeated taps don't send duplicate
			// withdrawals; both callbacks turn it back on.
			commitButton.setClickable(false);
			ApplicationContext.getInstance().getAsyncHttpClient()
					.post(Api.WALLET_CASH_OUT, params,
							new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode, Header[] headers,
										byte[] responseBody) {
									commitButton.setClickable(true);
									// A parse error or a missing result field (contains on null
									// throws) lands in the catch and shows the failure toast.
									try {
										JSONObject jsObject = JSON
												.parseObject(new String(responseBody,
														"UTF-8"));
										String result = jsObject
												.getString("result");
										// Success is decided by the result text containing "true",
										// not by an exact match.
										if (result.contains("true")) {
											ToastUtility.show("提现已成功受理，请耐心等待");
										} else {
											ToastUtility.show("提现受理失败，稍后请重试");
										}
									} catch (Exception e) {
										ToastUtility.show("提现受理失败，稍后请重试");
									}
								}

								@Override
								public void onFailure(int statusCode, Header[] headers,
										byte[] responseBody, Throwable error) {
									commitButton.setClickable(true);
									ToastUtility.show("提现受理失败，稍后请重试");
								}
							});
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity itself on ACTION_DOWN dismiss the focused view's soft
		// keyboard; the event is passed to the superclass in every case.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v == null || v.getWindowToken() == null) {
				return super.onTouchEvent(event);
			}
			manager.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics page name differs from the class name; onPause ends the same name, so both
		// must change together.
		MobclickAgent.onPageStart("WalletWithDrawActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WalletWithDrawActivity");
		MobclickAgent.onPause(this);
	}
}
