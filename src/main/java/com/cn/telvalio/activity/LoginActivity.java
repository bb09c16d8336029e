/*
 * Runs the phone-number login screen, which requests a texted verification code, fills that code
 * in automatically from incoming SMS, and posts phone plus code to the server to register or log
 * in. initUI registers an SMS content observer that onDestroy unregisters. The observer hands each
 * found code through the shared vCode field to smsHandler, which writes it into the captcha box.
 * onClick drives both network calls. A 120-second TimeRound locks the captcha button between
 * requests, and touch dispatch hides the soft keyboard when the user taps away from the focused
 * field.
 */
package com.cn.telvalio.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "LoginActivity";
	private EditText editCaptcha;
	private EditText editPhone;
	private String iphone;
	private Button buttonLogin;
	private Button buttonCaptcha;
	private String strContent;
	private ScrollView mScrollView;
	private RelativeLayout rLayout;
	private InputMethodManager manager;
	private TextView protocol;
	private TextView vesionView;
	private IntentFilter filter2;
	private int isScroll = 0;
	private ContentResolver smsContentResolver = null;
	private Uri smsUri = null;
	private ContentObserver smsObserver;
	private TimeRound timeRound;
	private int heightDiff = 0;
	private String pushIdString = "";
	/**
	 * Runs on the thread that created the activity, so the observer's code reaches the EditText
	 * through this handler rather than being set directly.
	 */
	private Handler smsHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1122849:
				editCaptcha.setText(vCode);
				break;
			default:
				break;
			}
		};
	};

	private Handler scrollHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 19009825:
				mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Rescans the SMS store on every change under the observed URI, so one incoming message can
	 * trigger several scans.
	 */
	private class MySMSContentObserver extends ContentObserver {
		public MySMSContentObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);

			// The query has no selection and sorts by date descending, so the newest message is
			// seen first and the scan stops at the first body containing the marker.
			String[] projection = new String[] { "_id", "address", "body",
					"type" };
			String selection = null;
			String selectionArgs[] = null;
			String sortOrder = "date desc";
			Cursor cursor = smsContentResolver.query(smsUri, projection,
					selection, selectionArgs, sortOrder);

			while (cursor.moveToNext()) {

				String sms_num = cursor.getString(cursor
						.getColumnIndex("address"));
				String sms_body = cursor.getString(cursor
						.getColumnIndex("body"));
				int sms_id = cursor.getInt(cursor.getColumnIndex("_id"));
				String sms_type = cursor.getString(cursor
						.getColumnIndex("type"));

				// Takes the four characters right after the marker; Math.min stops at the end of a
				// short body, so a body ending "验证码是48" yields "48".
				if (sms_body.contains("验证码是")) {
					int indexOfCode = sms_body.indexOf("验证码是");
					vCode = sms_body.substring(indexOfCode + 4, Math.min(indexOfCode + 8, sms_body.length()));
					Message msg = new Message();
					msg.what = 1122849;
					smsHandler.sendMessage(msg);
					break;
				}
			}
			cursor.close();
		}
	}

	/**
	 * Written by the observer and read by smsHandler.
	 */
	private String vCode = null;

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_login);
		ApplicationContext.getInstance().addActivity(this);
		// 不限于WiFi环境下检测更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// 自动检测更新
		UmengUpdateAgent.update(this);
		MobclickAgent.openActivityDurationTrack(false); // 禁止默认的页面统计方式
		smsUri = Uri.parse("content://sms");
		smsContentResolver = getContentResolver();
		smsObserver = new MySMSContentObserver(new Handler());
		smsContentResolver.registerContentObserver(smsUri, true, smsObserver);

		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		editCaptcha = (EditText) findViewById(R.id.login_editcaptcha);
		editPhone = (EditText) findViewById(R.id.login_editphone);
		buttonLogin = (Button) findViewById(R.id.login_loginbutton);
		buttonCaptcha = (Button) findViewById(R.id.login_buttoncaptcha);
		mScrollView = (ScrollView) findViewById(R.id.login_scrollview);
		rLayout = (RelativeLayout) findViewById(R.id.login_relativelayout);
		mScrollView.setVerticalScrollBarEnabled(false);
		mScrollView.setHorizontalScrollBarEnabled(false);
		mScrollView.scrollBy(0, 400);
		protocol = (TextView) this.findViewById(R.id.login_agreetext);
		this.vesionView = (TextView) this.findViewById(R.id.vsersion);

	}

	@Override
	protected void initDate() {

		// Compares the window's root height with this layout's height; a gap over 100 pixels is
		// taken to mean the soft keyboard is open, and the form is scrolled up by that gap.
		final View activityRootView = findViewById(R.id.login_relativelayout);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						heightDiff = activityRootView.getRootView().getHeight()
								- activityRootView.getHeight();
						if (heightDiff > 100) {
							mScrollView.smoothScrollTo(0, heightDiff);
						}
					}
				});
		// Holds "a" plus the stored pushId without lowercasing; this is the value the captcha
		// request sends.
		pushIdString = "a"
				+ SharedPreferredUtility.get("pushId");
		vesionView.setText(getVersion());

	}

	@Override
	protected void renderUI() {
	}

	@Override
	protected void onBindEvent(boolean tobind) {
	}

	@Override
	protected void initDom() {
		buttonLogin.setFocusable(false);
		buttonLogin.setOnClickListener(this);
		buttonCaptcha.setOnClickListener(this);
		protocol.setOnClickListener(this);
	}

	@Override
	protected void refreshDate() {
	}

	/**
	 * 点击事件的监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_loginbutton:
			iphone = editPhone.getText().toString().trim();
			strContent = editCaptcha.getText().toString().trim();
			// Both checks must pass to send the request. Otherwise the branches below pick one
			// toast in order: empty phone, bad phone format, then empty code.
			if (isPhoneNum(iphone) == true
					&& !editCaptcha.getText().toString().trim().equals("")) {

				// Shadows the field with a lowercased copy, used only by this login request.
				String pushIdString = "a"
						+ SharedPreferredUtility.get("pushId").toLowerCase();
				RequestParams params = new RequestParams();
				params.put("strUserName", iphone);
				params.put("strPassWord", MD5Utility.Encrypt(iphone));
				params.put("strVCode", strContent);
				System.out.println(pushIdString);
				params.put("strPushID", pushIdString);
				ApplicationContext
						.getShareInstance()
						.getAsyncHttpClient()
						.post("http://203.0.113.10:3000/user/UseRegister",
								params, new AsyncHttpResponseHandler() {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers, byte[] responseBody) {
										Log.i(TAG, "statusCode: " + statusCode);
										try {
											Log.i("LoginActivity",
													"responseBody: "
															+ new String(responseBody,
																	"UTF-8"));
											JSONObject result = JSON
													.parseObject(new String(
															responseBody, "UTF-8"));

											String suces = result
													.getString("result");

											// A server reply of "注册成功" (registered) or "登录成功"
											// (logged in) stores the phone, user type and
											// needLogin=false and opens MainActivity. Any other
											// result text is shown to the user as a toast.
											if (suces.equals("注册成功")) {

												SharedPreferredUtility.put(
														"uPhone", iphone);
												SharedPreferredUtility.put(
														"uType", "common");
												SharedPreferredUtility.put(
														"needLogin", "false");
												Intent intent = new Intent(
														LoginActivity.this,
														MainActivity.class);
												finish();
												startActivity(intent);
											} else if (suces.equals("登录成功")) {
												SharedPreferredUtility.put(
														"uPhone", iphone);
												SharedPreferredUtility.put(
														"uType", "common");
												SharedPreferredUtility.put(
														"needLogin", "false");
												Intent intent = new Intent(
														LoginActivity.this,
														MainActivity.class);
												finish();
												startActivity(intent);
											} else {
												Toast.makeText(
														getApplicationContext(),
														suces,
														Toast.LENGTH_SHORT)
														.show();
											}
										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}
									}

									@Override
									public void onFailure(int statusCode,
											Header[] headers, byte[] responseBody,
											Throwable error) {

									}
								});

			} else if (iphone.equals("")) {
				Toast.makeText(getApplicationContext(), "电话号码不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (isPhoneNum(iphone) == false) {
				Toast.makeText(getApplicationContext(), "输入电话号码长度不对",
						Toast.LENGTH_SHORT).show();
			} else if (editCaptcha.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "验证码不能为空",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.login_buttoncaptcha:
			// Focus moves to the code box first, so getCurrentFocus below is non-null when the
			// keyboard is hidden.
			editCaptcha.requestFocus();
			iphone = editPhone.getText().toString().trim();
			if (isPhoneNum(iphone) == false) {
				Toast.makeText(getApplicationContext(), "请输入正确的手机号",
						Toast.LENGTH_SHORT).show();

			} else {

				// 开启倒计时
				timeRound = new TimeRound(120000, 1000); // 第一个参数 总计时时间
															// 第二个参数 间隔时间
				timeRound.start();

				System.out.println("captcha  click");
				if (heightDiff > 100) {
					manager.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏软键盘
				}
				RequestParams param = new RequestParams();
				param.put("strUserName", iphone);
				param.put("strPushID", pushIdString);
				System.out.println("pushIdString == " + pushIdString);
				ApplicationContext.getShareInstance().getAsyncHttpClient()
						.post("http://203.0.113.10:3000/user/GetRegisterVCode",
								param, new AsyncHttpResponseHandler() {

									@Override
									public void onFailure(int statusCode,
											Header[] headers, byte[] responseBody,
											Throwable error) {
									}

									@Override
									public void onSuccess(int statusCode,
											Header[] headers, byte[] responseBody) {
										try {
											JSONObject result = JSON
													.parseObject(new String(
															responseBody, "UTF-8"));
											String reString = result
													.getString("result");

											// Only the exact string "true" counts as success; any
											// other result shows a retry-later toast.
											if (!reString.equals("true")) {
												Toast.makeText(
														getApplicationContext(),
														"短信验证码获取失败，请稍后获取",
														Toast.LENGTH_SHORT)
														.show();
											}
										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}

									}
								});

			}
			break;
		case R.id.login_agreetext:
			Intent intent = new Intent(LoginActivity.this,
					WebViewActivity.class);
			intent.putExtra("URL", "http://203.0.113.10:3000"
					+ "/Source/protocol");
			intent.putExtra("data", "用户使用协议");
			startActivity(intent);
			break;
		}
	};

	/**
	 * The pattern needs one or more 1s, one or more digits 3 to 8, then exactly nine digits, and
	 * matches() covers the whole string. "13812345678" passes, while an empty string or a 10-digit
	 * number fails.
	 */
	public boolean isPhoneNum(String phoneNumber) {
		// 以1开头，第二位为3到8的手机号
		Pattern p = Pattern.compile("^[1]+[3-8]+\\d{9}");
		Matcher m = p.matcher(phoneNumber);
		return m.matches();
	}

	/**
	 * Reports only whether the input method manager is active, as returned by isActive().
	 */
	public boolean keyBoard(EditText editText) {
		boolean bool = false;
		// 判断键盘是开还是关
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			bool = true;
		}
		return bool;
	}

	/**
	 * Pairs with the registration in initUI, so the observer stops reading SMS once the screen is
	 * gone.
	 */
	public void onDestroy() {
		smsContentResolver.unregisterContentObserver(smsObserver);
		super.onDestroy();
	};

	public void onBackPressed() {

		super.onBackPressed();
		// Called after the default back handling, which has already finished this activity.
		ApplicationContext.getInstance().exit();
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoginActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Checks only ACTION_DOWN and always passes the event on to the normal dispatch afterwards.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/*
	 * 点击空白区域隐藏软键盘
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight() * 2
					+ 30, right = left + v.getWidth();

			int left1 = l[0], top1 = l[1] - v.getHeight() - 20, bottom1 = top1
					+ v.getHeight();

			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {

				return false;
			} else {

				if (event.getX() > left1 && event.getX() < right
						&& event.getY() > top1 && event.getY() < bottom1) {

					return false;
				} else {

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 多种隐藏软件盘方法的其中一种
	 * 
	 * @param token
	 */
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Shows the installed versionName prefixed with "V "; any lookup failure yields a fixed
	 * fallback text instead of throwing.
	 */
	public String getVersion() {
		try {
			// 相当于GPS，获取管理者
			PackageManager manager = this.getPackageManager();
			// 相当于GPS获得位置信息，获得信息
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			return "V " + version;
		} catch (Exception e) {
			e.printStackTrace();
			return "can_not_find_version_name";
		}

	}

	/**
	 * 获取倒计时
	 */
	class TimeRound extends CountDownTimer {

		public TimeRound(long millisInFuture, long countDownIntervale) {
			super(millisInFuture, countDownIntervale);
		}

		@Override
		public void onFinish() {// 计时完毕
			buttonCaptcha.setText("获取验证码");
			buttonCaptcha.setClickable(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程
			// Disabled again on every tick, and re-enabled only in onFinish.
			buttonCaptcha.setClickable(false);// 防止重复点击

			buttonCaptcha.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}

	}
}
