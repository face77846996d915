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
        // 10:00 at GMT+8 is 02:00 UTC
        assertEquals(1714528800L, DateUtil.dateToTimestamp("2024-05-01 10:00:00"));
    }
}
