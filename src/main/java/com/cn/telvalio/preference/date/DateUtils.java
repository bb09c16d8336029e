package com.cn.telvalio.preference.date;

import java.util.Calendar;

public class DateUtils {

    /** The time of a millisecond count given as text (what a "/Date(ms)/" holds). */
    public static Calendar toCalendar(String millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(millis));
        return calendar;
    }
}
