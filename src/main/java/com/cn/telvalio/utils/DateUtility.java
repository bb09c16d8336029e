package com.cn.telvalio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date fields (month 1-12) and the app's "yyyy-MM-dd HH:mm:ss" text form. */
public class DateUtility {
	/**
	 * Tried in this order. parse(String) ignores trailing text, so trying a shorter pattern first
	 * would quietly drop the time.
	 */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };
	private static final long HOUR = 3600000L;
	private static final long DAY = 24 * HOUR;

	/** Parses "yyyy-MM-dd HH:mm:ss" (or without seconds, or a bare date); null if none fits. */
	public static Date getDate(String text) {
		for (String pattern : PATTERNS) {
			try {
				// A new formatter is made on every call, because SimpleDateFormat is not
				// thread-safe and none is shared.
				return new SimpleDateFormat(pattern, Locale.US).parse(text);
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return null;
	}

	public static String getCurDateTime() {
		return new SimpleDateFormat(PATTERNS[0], Locale.US).format(new Date());
	}

	public static int getYear(Date date) {
		return field(date, Calendar.YEAR);
	}

	public static int getMonth(Date date) {
		// Calendar.MONTH counts from 0, so adding 1 gives 1-12.
		return field(date, Calendar.MONTH) + 1;
	}

	public static int getDay(Date date) {
		return field(date, Calendar.DAY_OF_MONTH);
	}

	public static int getHour(Date date) {
		return field(date, Calendar.HOUR_OF_DAY);
	}

	public static int getMin(Date date) {
		return field(date, Calendar.MINUTE);
	}

	public static int getSecond(Date date) {
		return field(date, Calendar.SECOND);
	}

	/** Number of days in the current month. */
	public static int getCurentMonthDay() {
		// Uses the device's current month and default time zone.
		return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** Calendar days from from to to: 0 the same day, 1 the next day, negative before. */
	public static int daysOfTwo(Date from, Date to) {
		// Rounding absorbs a daylight-saving day of 23 or 25 hours.
		return (int) Math.round((double) (startOf(to, true) - startOf(from, true)) / DAY);
	}

	/** Clock hours from from to to, minutes ignored: 10:50 to 12:10 gives 2. */
	public static int hoursOfTwo(Date from, Date to) {
		// Both ends are on whole hours, so the division is exact unless the zone offset changes in
		// between.
		return (int) ((startOf(to, false) - startOf(from, false)) / HOUR);
	}

	private static int field(Date date, int field) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(field);
	}

	/** Milliseconds at the start of date's day (or of its hour). */
	private static long startOf(Date date, boolean day) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// With day false the hour is kept: 10:50 becomes 10:00.
		if (day) {
			c.set(Calendar.HOUR_OF_DAY, 0);
		}
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
