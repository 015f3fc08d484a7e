/*
 * Small date helpers that work in the device's default time zone and locale. isSameDay compares
 * calendar fields, not elapsed time, and dateToString formats with a new formatter on each call.
 */
package com.sylabex.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 给定的时间(毫秒)是否与现在是同一天
     */
    public static boolean isSameDay(long timeMillis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        // Both the year and the day of year must match. For example, 23:59 and 00:01 on the next
        // day differ even though they are two minutes apart. Comparing day of year alone would
        // match the same date in another year.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static String dateToString(Date date, String pattern) {
        // A new SimpleDateFormat is built per call. That avoids sharing one formatter, which is
        // not thread-safe, across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
