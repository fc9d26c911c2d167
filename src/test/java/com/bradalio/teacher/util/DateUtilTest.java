package com.bradalio.teacher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** A feedback is editable on the day it was written: its formatted crts equals getCurrentCrts. */
public class DateUtilTest {

    @Test
    public void crtsOfTodayMatchesCurrentCrtsAndYesterdayDoesNot() {
        String today = DateUtil.getCurrentDate();
        assertEquals(DateUtil.getCurrentCrts(), DateUtil.formatDateTime(today + " 08:30:00"));
        assertNotEquals(DateUtil.getCurrentCrts(), DateUtil.formatDateTime("2000-01-01 08:30:00"));
        assertEquals("周三", DateUtil.getWeekOfDate("2026-12-16"));
        assertEquals("12月16日", DateUtil.formatMonthDay("2026-12-16 09:05:00"));
    }
}
