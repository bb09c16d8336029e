package com.cn.telvalio.preference.date;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /** The time of a millisecond count given as text (what a "/Date(ms)/" holds). */
    public static Calendar toCalendar(String millis) {
        Calendar calendar = Calendar.getInstance();
        // Throws NumberFormatException unless millis is a plain integer, so any "/Date(" and ")/"
        // wrapping must already be removed.
        calendar.setTimeInMillis(Long.parseLong(millis));
        return calendar;
    }

    /** How many calendar days end's date is after start's (0 = the same day). */
    public static int daysBetween(Date start, Date end) {
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.setTime(start);
        to.setTime(end);
        for (Calendar c : new Calendar[] { from, to }) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Rounding rather than truncating absorbs a 23- or 25-hour day at a daylight-saving
        // change: 23 / 24 = 0.96 rounds to 1.
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
    }
}
