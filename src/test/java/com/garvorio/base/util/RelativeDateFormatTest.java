/*
 * Plain JUnit test, without the Robolectric runner, of RelativeDateFormat.formatForChat and
 * CommonUtil's same-day and same-year checks, with dates built by a SimpleDateFormat in the
 * default time zone.
 */
package com.garvorio.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RelativeDateFormatTest {
    @Test
    public void chatDatesNameTodayYesterdayAndOtherYears() throws Exception {
        long now = System.currentTimeMillis();
        assertTrue(RelativeDateFormat.formatForChat(new Date(now)).startsWith("今天 "));
        // Subtracting RelativeDateFormat.ONE_DAY from now lands on the previous calendar day,
        // which takes the yesterday label.
        assertTrue(RelativeDateFormat.formatForChat(new Date(now - RelativeDateFormat.ONE_DAY)).startsWith("昨天 "));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A date in another year comes back in full year, month, day, hour and minute form, with
        // no label.
        assertEquals("2013-11-11 18:35", RelativeDateFormat.formatForChat(f.parse("2013-11-11 18:35")));
        assertTrue(CommonUtil.isSameDay(f.parse("2013-11-11 00:00"), f.parse("2013-11-11 23:59")));
        // One pair differs only in the year and the other only by a minute across New Year, so
        // both the day and the year comparisons must look at the whole date.
        assertTrue(!CommonUtil.isSameDay(f.parse("2013-11-11 12:00"), f.parse("2014-11-11 12:00")));
        assertTrue(CommonUtil.isSameYear(f.parse("2013-01-01 00:00"), f.parse("2013-12-31 23:59")));
        assertTrue(!CommonUtil.isSameYear(f.parse("2013-12-31 23:59"), f.parse("2014-01-01 00:00")));
    }
}
