package com.bradalio.teacher.util;

public class Utility {

    /** The weekday label of a "yyyy-MM-dd" date, as DateUtil gives it. */
    public static String getWeekDay(String date) {
        return DateUtil.getWeekOfDate(date);
    }
}
