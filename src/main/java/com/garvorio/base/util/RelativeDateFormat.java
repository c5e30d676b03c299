/*
 * Turns a past Date into a short Chinese relative phrase by sorting the millisecond gap from now
 * into buckets. It also turns a Date into a chat timestamp whose pattern depends on whether the
 * date is today, yesterday, this year or earlier. format computes the gap once and tests
 * thresholds from smallest to largest, taking counts from the toX helpers. Those helpers chain
 * integer divisions, so each result truncates toward zero. formatForChat uses CommonUtil for its
 * day and year tests, while isYesterday and clearCalendar give a local yesterday check based on
 * midnight.
 */
package com.garvorio.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 相对日期格式化,将完整的日期表达式转换成：几秒前、几分钟前、几小时前、昨天、几天前、几月前、几年前这样的表达式
 */
public class RelativeDateFormat {
    /**
     * Suffixes placed after a count, e.g. 5 + ONE_MINUTE_AGO gives "5分钟前".
     */
    public static final String ONE_SECOND_AGO = "秒前";
    public static final String ONE_MINUTE_AGO = "分钟前";
    public static final String ONE_HOUR_AGO = "小时前";
    public static final String ONE_DAY_AGO = "天前";
    public static final String ONE_MONTH_AGO = "月前";
    public static final String ONE_YEAR_AGO = "年前";

    /**
     * Durations in milliseconds held as long, so products such as 336 * ONE_DAY are computed in
     * long arithmetic.
     */
    public static final long ONE_MINUTE = 60 * 1000;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    public static final long ONE_WEEK = 7 * ONE_DAY;


    public static String format(Date date) {
        // A future date gives a negative delta, which lands in the first branch and becomes 1秒前
        // through the clamp to 1.
        long delta = new Date().getTime() - date.getTime();
        if (delta < ONE_MINUTE) {
            long seconds = toSeconds(delta);
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        }
        // Past 45 minutes the unit switches to hours, and toHours truncates, so a 50 minute gap
        // gives 0 hours and is clamped to 1小时前.
        if (delta < 45 * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        }
        if (delta < 24 * ONE_HOUR) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }
        // Any gap from 24 up to 48 hours reads 昨天, measured by elapsed time rather than by
        // calendar day.
        if (delta < 48 * ONE_HOUR) {
            return  "昨天";
        }

        // For example, 2.5 days is truncated by toDays to 2 and gives "2天前".
        if(delta < 30*ONE_DAY){
            long days = toDays(delta);
            return (days<=0?1:days)+ONE_DAY_AGO;
        }
        // From 30 up to 336 days, toMonths rounds days/30, so 30 days gives 1 and 335 days gives
        // 11 (about 11.17).
        if(delta < 336*ONE_DAY){
            long months = toMonths(delta);
            return (months<=0?1:months)+ONE_MONTH_AGO;
        }
        // From 336 days on, toYears rounds days/365: 336 days gives 1 (0.92 rounds up) and 547
        // days also gives 1 (1.499 rounds down).
        long years = toYears(delta);
        return (years<=0?1:years)+ONE_YEAR_AGO;
    }
    /**
     * The branches are tested in order, so a date from today never reaches the yesterday test.
     * Each call builds its own SimpleDateFormat.
     */
    public static String formatForChat(Date date){
    	String result = null;
    	if (CommonUtil.isSameDay(date, new Date())) {
    		result = new SimpleDateFormat("今天 HH:mm").format(date);
    	}else if (CommonUtil.isYesterday(date.getTime())) {
    		result = new SimpleDateFormat("昨天 HH:mm").format(date);
    	}else if (CommonUtil.isSameYear(date, new Date())) {
    		result = new SimpleDateFormat("MM-dd HH:mm").format(date);
    	}else{
    		result = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    	}
    	return result;
    }

    /**
     * Integer division truncates toward zero, so 1999 ms gives 1 and -500 ms gives 0.
     */
    public static long toSeconds(long date) {
        return date / 1000L;
    }

    public static long toMinutes(long date) {
    	 return toSeconds(date) / 60L;
    }

    public static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    public static long toDays(long date) {
        return toHours(date) / 24L;
    }

    /**
     * Rounds instead of truncating: 44 days is 1.47 months and gives 1, while 45 days is exactly
     * 1.5 and gives 2.
     */
    public static long toMonths(long date) {
        return Math.round(toDays(date) * 1.0f / 30);
    }

    public static long toYears(long date) {
        return Math.round(toDays(date) * 1.0f / 365);
    }

    /**
     * 将日历的指定字段清零
     *
     * @param cal    日历
     * @param fields 日历字段
     */
    public static void clearCalendar(Calendar cal, int... fields) {
        // Setting the time-of-day fields to 0 moves the calendar to local midnight of its current
        // day. Fields are set in the order given.
        for (int field : fields) {
            cal.set(field, 0);
        }
    }

    /**
     * 判断是否是昨日
     *
     * @param date 日期对应的毫秒数
     * @return 是昨日则返回true，否则返回false
     */
    public static boolean isYesterday(long date) {
        Calendar cal = Calendar.getInstance();
        // Both instants are cut back to local midnight, so any two times on the same calendar day
        // compare equal.
        clearCalendar(cal, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        // todayMillis ends up as the start of the previous local day. add rolls the month and
        // year, so on March 1 it lands on the last day of February.
        cal.add(Calendar.DATE, -1);//当前日期减一天
        long todayMillis = cal.getTimeInMillis();

        cal.setTimeInMillis(date);
        clearCalendar(cal, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        long otherMillis = cal.getTimeInMillis();

        return todayMillis == otherMillis;
    }

    /**
     * Prints the relative form of a fixed parsed date to standard output.
     */
    public static void main(String[] args) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date date = sdf.parse("2013-11-11 18:35:35");
        System.out.println(format(date));
    }
}
