/*
 * Lets the user pick a time as today, tomorrow or the day after, with an hour 0–23 and a
 * quarter-hour minute, and returns it as a "yyyy-MM-dd HH:mm:00" string. initUI finds the pickers,
 * and initDate sets their ranges and labels, reads "timeType" and "time" from the launching intent
 * and positions the pickers through setUi. The confirm button builds the string with getTime from
 * today's date plus the chosen day offset and returns it with RESULT_OK. Back finishes without a
 * result.
 */
package com.cn.telvalio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.cn.telvalio.utils.DateUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.simonvt.numberpicker.NumberPicker;

public class SingleTimeSelectActivity extends BaseActivity implements
		OnClickListener {

	private NumberPicker dayPicker;// 显示日期的Picker
	private NumberPicker hourPicker;// 显示小时的Picker
	private NumberPicker minPicker;
	private ImageView back;
	private ImageView ensure;

	/**
	 * Labels for dayPicker; the index 0–2 is the number of days added to today.
	 */
	private String[] day = { "今天", "明天", "后天" };
	/**
	 * Minute labels; index i stands for i × 15 minutes, mirrored by getVauleByIndex and
	 * setIndexByVaule.
	 */
	private String[] time = { "00", "15", "30", "45" };
	private String Time;//入场即预约时间和离场时间
	private String timeType;//标注元是离场时间还是入场时间

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_timesetting_single);
		ApplicationContext.getInstance().addActivity(this);
		dayPicker = (NumberPicker) this.findViewById(R.id.day_Picker);
		hourPicker = (NumberPicker) this.findViewById(R.id.hour_Picker);
		minPicker = (NumberPicker) this.findViewById(R.id.min_Picker);
		back = (ImageView) this.findViewById(R.id.single_select_back);
		ensure = (ImageView) this.findViewById(R.id.single_select_ensure);

	}

	@Override
	protected void initDate() {
		dayPicker.setDisplayedValues(day);
		dayPicker.setMinValue(0);
		dayPicker.setMaxValue(day.length - 1);
		NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				// Zero-pads the hour, so 7 shows as "07".
				return value < 10 ? "0" + value : "" + value;
			}
		};
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(23);
		hourPicker.setFormatter(formatter);

		minPicker.setDisplayedValues(time);
		minPicker.setMinValue(0);
		minPicker.setMaxValue(time.length - 1);

		// Treating the picker's first child as its EditText and making it unfocusable blocks
		// keyboard input, so values change only by scrolling.
		EditText dayEdit = (EditText) dayPicker.getChildAt(0);
		dayEdit.setFocusable(false);

		EditText minEdit = (EditText) minPicker.getChildAt(0);
		minEdit.setFocusable(false);

		EditText hourEdit = (EditText) hourPicker.getChildAt(0);
		hourEdit.setFocusable(false);

		setNumberPicker(dayPicker);
		setNumberPicker(minPicker);
		setNumberPicker(hourPicker);
		
		//从上一个活动获取入场时间和离场时间
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras must carry "timeType". Both known types read the same "time" key, and any
		// other type leaves Time null.
		timeType = bundle.getString("timeType");
		//如果时间类型是离场时间
		if (timeType.equals("end")) {
			Time = bundle.getString("time");
		} 
		//如果时间类型是入场时间
		else if (timeType.equals("start")) {
			Time = bundle.getString("time");
		}
		setUi(Time);
	}

	@Override
	protected void initDom() {
		back.setOnClickListener(this);
		ensure.setOnClickListener(this);
	}

	@Override
	protected void onBindEvent(boolean tobind) {

	}

	@Override
	protected void refreshDate() {

	}

	@Override
	protected void renderUI() {

	}

	/*
	 * 设置NumberPicker
	 */

	public void setNumberPicker(NumberPicker timePicker) {

		// Sizes a picker from the display at a quarter of its height and a sixth of its width,
		// e.g. 480 by 180 px on a 1080×1920 screen.
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		int width = mDisplayMetrics.widthPixels;
		int height = mDisplayMetrics.heightPixels;
		ViewGroup.LayoutParams params = timePicker.getLayoutParams();
		params.height = height * 1 / 4;
		params.width = width * 1 / 6;
		timePicker.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.single_select_back:
			finish();
			break;

		case R.id.single_select_ensure:
			Intent intent = new Intent();
			// The result is always tagged "end", whatever timeType came in.
			intent.putExtra("timeType", "end");
			intent.putExtra("time", getTime(dayPicker, hourPicker, minPicker));
			setResult(Activity.RESULT_OK, intent);// 设置返回数据
			finish();
			break;
		}

	}

	/*
	 * 设置时间选择器的UI界面
	 */
	public void setUi(String Time) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			// A string not matching "yyyy-MM-dd HH:mm:ss" is only logged, and the pickers keep
			// their defaults.
			date = df.parse(Time);
			Date currDate = new Date();
			int differ = DateUtility.daysOfTwo(currDate, date);
			if (differ == 0) {
				dayPicker.setValue(0);
			} else if (differ == 1) {
				dayPicker.setValue(1);
			} else {
				// Any difference other than 0 or 1, including a negative one, selects "后天".
				dayPicker.setValue(2);
			}
			hourPicker.setValue(DateUtility.getHour(date));
			// Minutes not on a quarter map to index 3, so 20 shows as "45".
			minPicker.setValue(setIndexByVaule(DateUtility.getMin(date)));
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/*
	 * 获取时间选择器的返回的时间
	 */
	public String getTime(NumberPicker timePicker, NumberPicker hourPicker,
			NumberPicker minPicker) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		switch (timePicker.getValue()) {
		case 0:
			break;
		case 1:
			// The day is added here and rolled over the month's end below. For example, 31 + 1 gives
			// the 1st of the next month.
			day = day + 1;
			break;
		case 2:
			day = day + 2;
			break;
		}
		c.set(year, month - 1, day);
		// The % 4 keeps the minute index within 0–3. For example, day index 1, hour 9 and minute
		// index 2 give tomorrow's date followed by " 09:30:00".
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " "
				+ pareTime(hourPicker.getValue()) + ":"
				+ pareTime(getVauleByIndex(minPicker.getValue() % 4)) + ":"
				+ "00";
	}

	/*
	 * 小于10时补零成两位
	 */
	public String pareTime(int time) {
		String timeString;

		// 5 becomes "05", while 12 stays "12".
		if (time < 10) {
			timeString = "0" + time;
		} else {
			timeString = String.valueOf(time);
		}
		return timeString;
	}

	/*
	 * 根据NumberPicker中的索引值返回相对应的分钟数
	 */
	public int getVauleByIndex(int index) {

		return (index == 0) ? 0 : ((index == 1) ? 15 : ((index == 2) ? 30
				: 45));
	}

	/*
	 * 根据分钟数返回NumbderPicker中相对应的索引值
	 */
	public int setIndexByVaule(int vaule) {
		return (vaule == 0) ? 0 : ((vaule == 15) ? 1 : ((vaule == 30) ? 2 : 3));
	}

	/*********************************************************
	 * 
	 * @Title:checkTime
	 * @Description:  检验设置的离场即使时间范围内
	 * @param time 入场即时时间
	 * @return true 间隔不足一天  false 间隔一天及以上
	 * 
	 *********************************************************/
	public boolean checkTime(String time) {
		Date currDate = new Date();
		Date date = DateUtility.getDate(time);
		// Fewer than one whole day ahead returns true, and that includes times already past. The
		// -1 that getIntervalDays returns for a null date also gives true.
		if (getIntervalDays(currDate, date) < 1) {
			return true;
		}
		return false;
	}

	/*********************************************************
	 * 
	 * @Title:getIntervalDays
	 * @Description:  获取两个日期间的间隔时间
	 * @param curDate 入场开始时间
	 * @param endDate 入场结束时间
	 * @return 返回时间间隔天数
	 * 
	 *********************************************************/
	public int getIntervalDays(Date curDate, Date endDate) {
		if (curDate == null || endDate == null)
			return -1;
		// Integer division truncates toward zero, so 23 hours gives 0 days and 47 hours gives 1.
		return (int) ((endDate.getTime() - curDate.getTime()) / (24 * 60 * 60 * 1000L));
	}

}
