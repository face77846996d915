package com.torvinix.shoppingguide.util.date;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class DateUtilTest {

    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void datesAreUnixSecondsInTheDeviceZone() {
        assertEquals(0L, DateUtil.dateToTimestamp("1970-01-01 08:00:00"));
        assertEquals(1714528800L, DateUtil.dateToTimestamp("2024-05-01 10:00:00"));
        assertEquals(DateUtil.dateToTimestamp("2024-05-01 10:00:00"), DateUtil.parseTime("2024-05-01 10:00:00"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unparsableDateThrows() {
        DateUtil.dateToTimestamp("10:00");
    }

    @Test
    public void durationsAreSeconds() {
        assertEquals(7200L, DateUtil.parseDuration("02:00:00"));
        assertEquals(90L, DateUtil.parseDuration("1:30"));
        assertEquals(5400L, DateUtil.parseDuration("5400"));
    }

    @Test
    public void runningCountdownIsStartPlusDurationMinusServerTime() {
        // The running list's formula: 10:00 start, two hours long, server at 11:30 -> 30 minutes left.
        long server = DateUtil.dateToTimestamp("2024-05-01 11:30:00");
        long left = DateUtil.dateToTimestamp("2024-05-01 10:00:00") + DateUtil.parseDuration("02:00:00") - server;
        assertEquals(1800L, left);
    }
}
