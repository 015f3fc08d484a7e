/*
 * Checks TimeUtils.isSameDay at the edges of the current local day. Now and local midnight count
 * as today. One millisecond before midnight, a year ago and the epoch do not.
 */
package com.sylabex.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/** The resumed registration in LoginHelp rests on TimeUtils.isSameDay. */
public class TimeUtilsTest {

    @Test
    public void sameDayOnlyForToday() {
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        // Built from the default time zone, so the edge is local midnight, not midnight UTC.
        long start = startOfToday.getTimeInMillis();

        assertTrue(TimeUtils.isSameDay(System.currentTimeMillis()));
        assertTrue(TimeUtils.isSameDay(start));
        assertFalse(TimeUtils.isSameDay(start - 1));
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertFalse(TimeUtils.isSameDay(lastYear.getTimeInMillis()));
        assertFalse(TimeUtils.isSameDay(0L));
    }
}
