/*
 * Turns server time strings and Dates into display labels. Every string input goes through parse,
 * which tries full, minute and day patterns in turn. It then goes through reformat, which renders
 * the parsed Date in the wanted pattern, returns the input unchanged when it does not parse, or
 * returns an empty string for null. A new SimpleDateFormat is made on each call, so no formatter
 * is shared.
 */
package com.bradalio.teacher.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date labels. Server timestamps (crts, upts) read "yyyy-MM-dd HH:mm:ss"; a value that does not
 * parse is shown as it is.
 */
public class DateUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (time == null) return null;
        // Longest pattern first: SimpleDateFormat.parse ignores trailing text, so trying the day
        // pattern first would accept a full timestamp and lose its hours and minutes.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", DAY}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    private static String reformat(String time, String pattern) {
        Date date = parse(time);
        // For example, input "abc" comes back as "abc", and null comes back as "".
        return date == null ? (time == null ? "" : time) : format(date, pattern);
    }

    /** Today, "yyyy-MM-dd": the same form as formatDateTime, so a feedback is editable on its day. */
    public static String getCurrentCrts() {
        return format(new Date(), DAY);
    }

    public static String formatDateTime(String crts) {
        return reformat(crts, DAY);
    }

    public static String formatDate(String crts) {
        return reformat(crts, DAY);
    }

    public static String formatDate(Date date) {
        return format(date, DAY);
    }

    public static String format(String crts) {
        return reformat(crts, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(String crts) {
        return reformat(crts, "HH:mm");
    }

    public static String getCurrentDate() {
        return format(new Date(), DAY);
    }

    public static String getTodayString() {
        return getCurrentDate();
    }

    public static String currentTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** "MM月dd日". */
    public static String formatMonthDay(String time) {
        return reformat(time, "MM月dd日");
    }

    /** "周一" .. "周日". */
    public static String getWeekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEKDAYS;
        // Sunday gives index 0, 周日.
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekDay(Date date) {
        return getWeekday(date);
    }

    public static String formatWeekday(String time) {
        return getWeekOfDate(time);
    }

    public static String getWeekOfDate(String time) {
        Date date = parse(time);
        // An unparseable string gives "" here, unlike reformat, which returns the input.
        return date == null ? "" : getWeekday(date);
    }
}
