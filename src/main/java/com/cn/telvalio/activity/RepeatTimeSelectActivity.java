/*
 * Lets the user pick a start and an end time in quarter-hour steps and returns them to the caller.
 * initDate fills the four pickers (start hour, start minute, end hour, end minute) from the
 * startTime and endTime extras. On ensure, onClick builds each time with getTime and dates it with
 * pareToTime. pare then moves the end a day later if needed, and both strings go back with
 * RESULT_OK. Back finishes without a result.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn.telvalio.R;
import com.cn.telvalio.framework.BaseActivity;
import com.cn.telvalio.utils.DateUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.simonvt.numberpicker.NumberPicker;

public class RepeatTimeSelectActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView back;
	private ImageView ensure;

	private NumberPicker startTime1;
	private NumberPicker startTime2;
	private NumberPicker endTime1;
	private NumberPicker endTime2;

	private String startTime;
	private String endTime;

	/**
	 * A minute picker's value is an index into this array, and getIndex maps a minute back to that
	 * index.
	 */
	private String[] time = new String[] { "00", "15", "30", "45" };

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_timesetting_repeat);

		back = (ImageView) findViewById(R.id.repeat_select_back);
		ensure = (ImageView) findViewById(R.id.repeat_select_ensure);

		startTime1 = (NumberPicker) findViewById(R.id.start_time1_Picker);
		startTime2 = (NumberPicker) findViewById(R.id.start_time2_Picker);
		endTime1 = (NumberPicker) findViewById(R.id.end_time1_Picker);
		endTime2 = (NumberPicker) findViewById(R.id.end_time2_Picker);

		setNumberPicker(startTime1);
		setNumberPicker(startTime2);
		setNumberPicker(endTime1);
		setNumberPicker(endTime2);

		// 禁止选择器的输入框获取焦点，避免弹出软键盘
		EditText startTime1Edit = (EditText) startTime1.getChildAt(0);
		startTime1Edit.setFocusable(false);

		EditText startTime2Edit = (EditText) startTime2.getChildAt(0);
		startTime2Edit.setFocusable(false);

		EditText endTime1Edit = (EditText) endTime1.getChildAt(0);
		endTime1Edit.setFocusable(false);

		EditText endTime2Edit = (EditText) endTime2.getChildAt(0);
		endTime2Edit.setFocusable(false);
	}

	@Override
	protected void initDate() {

		NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				// Hours below 10 are padded, so 7 shows as 07.
				if (value < 10) {
					return "0" + value;
				} else {
					return "" + value;
				}
			}
		};

		startTime1.setMinValue(0);
		startTime1.setMaxValue(23);
		startTime1.setFormatter(formatter);

		startTime2.setDisplayedValues(time);
		startTime2.setMinValue(0);
		startTime2.setMaxValue(time.length - 1);

		endTime1.setMinValue(0);
		endTime1.setMaxValue(23);
		endTime1.setFormatter(formatter);

		endTime2.setDisplayedValues(time);
		endTime2.setMinValue(0);
		endTime2.setMaxValue(time.length - 1);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		startTime = bundle.getString("startTime");
		endTime = bundle.getString("endTime");
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date startDate;
		Date endDate;
		try {
			// Both extras must use yyyy-MM-dd HH:mm:ss. Both are parsed before any setValue, so if
			// either fails, no picker is set.
			startDate = df.parse(startTime);
			endDate = df.parse(endTime);
			startTime1.setValue(DateUtility.getHour(startDate));
			startTime2.setValue(getIndex(DateUtility.getMin(startDate)));
			endTime1.setValue(DateUtility.getHour(endDate));
			endTime2.setValue(getIndex(DateUtility.getMin(endDate)));
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initDom() {
		back.setOnClickListener(this);
		ensure.setOnClickListener(this);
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

	public void setNumberPicker(NumberPicker timePicker) {

		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		int mScreenWidth = mDisplayMetrics.widthPixels;
		int mScreenHeight = mDisplayMetrics.heightPixels;
		ViewGroup.LayoutParams params = timePicker.getLayoutParams();
		// For example, a 1080 by 1920 screen gives each picker 480 pixels of height and 180 of
		// width. The picker must already have layout params from the inflated layout.
		params.height = (mScreenHeight * 1) / 4;
		params.width = (mScreenWidth * 1) / 6;
		timePicker.setLayoutParams(params);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.repeat_select_back:
			finish();
			break;
		case R.id.repeat_select_ensure:
			startTime = getTime(startTime1, startTime2);
			startTime = pareToTime(startTime);
			endTime = getTime(endTime1, endTime2);
			endTime = pareToTime(endTime);
			// This must follow both pareToTime calls because it compares the dated strings and may
			// rewrite endTime.
			pare();
			Intent intent = new Intent();
			intent.putExtra("startTime", startTime);
			intent.putExtra("endTime", endTime);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}

	}

	public String getTime(NumberPicker time1, NumberPicker time2) {
		String TimeString = String.valueOf(time1.getValue());
		String timeTmp = time[time2.getValue()];// 0.15.30.45
		// For example, hour 7 with minute index 2 gives 07:30:00.
		return pareTime(TimeString) + ":" + timeTmp + ":" + "00";
	}

	public String pareTime(String time) {
		String temp = time;
		// The argument must be numeric. Only values below 10 gain a leading zero, so "7" becomes
		// "07" and "12" stays "12".
		int tmp = Integer.parseInt(time);
		if (tmp < 10) {
			temp = "0" + time;
		}
		return temp;
	}

	public String pareToTime(String time) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		String month = String.valueOf((c.get(Calendar.MONTH) + 1));
		String day = String.valueOf(c.get(Calendar.DATE));
		String dataString = String.valueOf(year) + "-" + pareTime(month) + "-"
				+ pareTime(day) + " " + time;
		// Only hours are compared, and an hour earlier than now moves the date to tomorrow, with
		// month and year rolled by Calendar. At 14:40, a pick of 09:00 lands tomorrow while 14:00
		// stays today.
		if (DateUtility.getHour(DateUtility.getDate(dataString)) < DateUtility
				.getHour(DateUtility.getDate(DateUtility.getCurDateTime()))) {
			c.add(Calendar.DATE, 1);
			dataString = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + time;
		}

		return dataString;
	}

	public int getIndex(int min) {
		// Any minute other than 0, 15 or 30 maps to index 3, so a stored 10 shows as 45.
		return min == 0 ? 0 : (min == 15 ? 1 : (min == 30 ? 2 : 3));
	}

	public void pare() {
		Date startDate = DateUtility.getDate(startTime);
		Date endDate = DateUtility.getDate(endTime);
		String dataString = null;
		// An end equal to or before the start moves one day later and keeps its time of day.
		if (!endDate.after(startDate)) {
			int day = DateUtility.getDay(endDate);
			int month = DateUtility.getMonth(endDate);
			int year = DateUtility.getYear(endDate);
			day = day + 1;
			// Day overflow is checked against DateUtility.getCurentMonthDay(), not the end date's
			// own month. Month 13 then wraps to January of the next year.
			if (day > DateUtility.getCurentMonthDay()) {
				month = month + 1;
				day = day - DateUtility.getCurentMonthDay();
			}
			if (month > 12) {
				year = year + 1;
				month = 1;
			}

			dataString = String.valueOf(year) + "-" + pareTime
					(String.valueOf(month)) + "-" + pareTime
					(String.valueOf(day)) + " " + endTime.substring(11, endTime.length());
			endTime = dataString;
		}

	}

	public boolean checkTime(String startTime, String endTime) {
		boolean flag = true;
		Date startDate = DateUtility.getDate(startTime);
		Date endDate = DateUtility.getDate(endTime);
		int cha = getIntervalDays(startDate, endDate);
		// This is false once the end is at least one whole day after the start. Shorter, negative
		// or null spans give true.
		if (cha >= 1) {
			flag = false;
		}
		return flag;
	}

	public int getIntervalDays(Date fDate, Date oDate) {

		if (null == fDate || null == oDate) {
			return -1;
		}

		long intervalMilli = oDate.getTime() - fDate.getTime();
		// Division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1.
		return (int) (intervalMilli / (24 * 60 * 60 * 1000));
	}
}
