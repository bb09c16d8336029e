/*
 * Lets the user pick a start and end time in quarter-hour steps for a parking lot passed in as a
 * JSON string extra, then posts both times with today's date to the server. initDate parses the
 * lot, sizes and limits four NumberPickers, and presets the hours from the clock. orderParkLot
 * turns picker pairs into "HH:mm:00" via getTime and pareTime and sends the request, reusing the
 * stored phone as user name and its MD5 as password. A wrong-credentials reply sends the user to
 * LoginActivity, and "true" records isSetFocus and opens MainActivity.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.utils.DateUtility;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.simonvt.numberpicker.NumberPicker;

import org.apache.http.Header;

public class OrderParkLotActivity extends BaseActivity implements
		View.OnClickListener {
	ImageButton back;
	TextView parkLotAddress;
	TextView confirm;
	JSONObject parkInfo;
	String phone;
	private NumberPicker startTime1;
	private NumberPicker startTime2;
	private NumberPicker endTime1;
	private NumberPicker endTime2;
	private String psStartDateTime;
	private String psEndDateTime;
	/**
	 * Labels for the minute pickers, whose values 0 to 3 index this array.
	 */
	private String[] time = { "00", "15", "30", "45" };

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_orderparklot);
		ApplicationContext.getInstance().addActivity(this);
		parkLotAddress = (TextView) findViewById(R.id.order_parklot_addr);
		confirm = (TextView) findViewById(R.id.order_confirm);
		startTime1 = (NumberPicker) findViewById(R.id.starttime_Picker1);
		startTime2 = (NumberPicker) findViewById(R.id.starttime_Picker2);
		endTime1 = (NumberPicker) findViewById(R.id.endtime_Picker1);
		endTime2 = (NumberPicker) findViewById(R.id.endtime_Picker2);
		back = (ImageButton) findViewById(R.id.ac_back_order);
	}

	@Override
	protected void initDate() {
		phone = SharedPreferredUtility.get("uPhone");
		// Expects a "parkInfo" extra holding a JSON object with at least "fName" for display and
		// "fid" for the request.
		parkInfo = JSONObject.parseObject(getIntent().getExtras().getString(
				"parkInfo"));
		parkLotAddress.setText(parkInfo.getString("fName"));

		setNumberPicker(startTime1);
		setNumberPicker(startTime2);
		setNumberPicker(endTime1);
		setNumberPicker(endTime2);

		startTime1.setMinValue(0);
		startTime1.setMaxValue(23);

		startTime2.setDisplayedValues(time);
		startTime2.setMinValue(0);
		startTime2.setMaxValue(time.length - 1);

		endTime1.setMinValue(0);
		endTime1.setMaxValue(23);

		endTime2.setDisplayedValues(time);
		endTime2.setMinValue(0);
		endTime2.setMaxValue(time.length - 1);

		setNowTime();
	}

	@Override
	protected void initDom() {
		confirm.setOnClickListener(this);

		// Relies on each picker's first child being its text field, and makes it non-focusable so
		// it does not take input focus.
		EditText startTime1Edit = (EditText) startTime1.getChildAt(0);
		startTime1Edit.setFocusable(false);

		EditText startTime2Edit = (EditText) startTime2.getChildAt(0);
		startTime2Edit.setFocusable(false);

		EditText endTime1Edit = (EditText) endTime1.getChildAt(0);
		endTime1Edit.setFocusable(false);

		EditText endTime2Edit = (EditText) endTime2.getChildAt(0);
		endTime2Edit.setFocusable(false);

		back.setOnClickListener(this);
	}

	@Override
	protected void renderUI() {
	}

	@Override
	protected void refreshDate() {
	}

	@Override
	protected void onBindEvent(boolean tobind) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ac_back_order:
            OrderParkLotActivity.this.finish();
			break;
		case R.id.order_confirm:
			orderParkLot();
			break;
		default:
			break;
		}

	}

	/**
	 * Sets only the hour pickers and leaves minutes at index 0. At 14:xx the start picker is set
	 * to 15, and the end picker to (14 + 8) % 24 + 1 = 23.
	 */
	public void setNowTime()// 设置默认系统时间
	{

		Date date = new Date();

		int nowHour = DateUtility.getHour(date);
		startTime1.setValue(nowHour + 1);

		int endHour = (nowHour + 8) % 24;
		endTime1.setValue(endHour + 1);
	}

	/**
	 * Sizes each picker from screen pixels, a quarter of the height and a sixth of the width; a
	 * 1080x1920 screen gives 180x480.
	 */
	public void setNumberPicker(NumberPicker timePicker)// 设置屏幕显示时间选择
	{
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

		int width = mDisplayMetrics.widthPixels;
		int height = mDisplayMetrics.heightPixels;

		android.view.ViewGroup.LayoutParams params = timePicker
				.getLayoutParams();
		params.height = height * 1 / 4;
		params.width = width * 1 / 6;

		timePicker.setLayoutParams(params);
	}

	/**
	 * With hour value 9 and minute index 2 this returns "09:30:00".
	 */
	public String getTime(NumberPicker time1, NumberPicker time2) {

		String TimeString = String.valueOf(time1.getValue());
		String timeTmp = time[time2.getValue()];

		return pareTime(TimeString) + ":" + timeTmp + ":" + "00";
	}

	public String pareTime(String time) {
		int time_int = Integer.parseInt(time);
		if (time_int < 10) {
			return "0" + time;
		} else
			return time;
	}

	private void orderParkLot() {
		psStartDateTime = getTime(startTime1, startTime2);
		psEndDateTime = getTime(endTime1, endTime2);

		RequestParams request = new RequestParams();

		request.add("strUserName", phone);
		request.add("strPassWord", MD5Utility.Encrypt(phone));
		request.add("iParkID", parkInfo.getString("fid"));
		// The pattern ends with a space, so today plus the time forms "yyyy-MM-dd HH:mm:ss". Both
		// ends use today's date.
		String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
		request.add("dtStart", today + psStartDateTime);
		request.add("dtEnd", today + psEndDateTime);

		ApplicationContext
				.getShareInstance()
				.getAsyncHttpClient()
				.post(OrderParkLotActivity.this,
						"http://203.0.113.10:3000/user/SetParkAttention",
						request, new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {
								try {
									JSONObject jsonObj = JSONObject
											.parseObject(new String(responseBody,
													"UTF-8"));
									// Compares the result text exactly. Only "用户名或密码错误" (wrong
									// user or password) redirects to login, and any unexpected
									// result shows a generic failure toast.
									if (jsonObj.getString("result").equals(
											"用户名或密码错误")) {
										Intent intent = new Intent(
												OrderParkLotActivity.this,
												LoginActivity.class);
										startActivity(intent);
										OrderParkLotActivity.this.finish();
									} else if (jsonObj.getString("result")
											.equals("true")) {
										SharedPreferredUtility.put(
												"isSetFocus",
												"true");

										Intent intent = new Intent(
												OrderParkLotActivity.this,
												MainActivity.class);
										startActivity(intent);

									} else {

										System.out.println(jsonObj.toString());
										ToastUtility.show("设置关注时间失败");
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}

							}

							@Override
							public void onFailure(int statusCode, Header[] headers,
									byte[] responseBody, Throwable error) {

							}
						});
		System.out.println(psStartDateTime + "   " + psEndDateTime);
	}
}
