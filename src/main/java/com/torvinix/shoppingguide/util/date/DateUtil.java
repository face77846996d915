package com.torvinix.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times as the countdown code uses them: everything in seconds, comparable with the server time
 * (a Unix time in seconds). Dates are "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
public class DateUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Unix time in seconds of a "yyyy-MM-dd HH:mm:ss" date; an unparsable date throws
     * IllegalArgumentException.
     */
    public static long dateToTimestamp(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date).getTime() / 1000L;
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date: " + date, e);
        }
    }

    /**
     * Same as dateToTimestamp: the start time of a round in seconds.
     */
    public static long parseTime(String date) {
        return dateToTimestamp(date);
    }

    /**
     * Length in seconds of a duration written "HH:mm:ss", "mm:ss" or as plain seconds ("5400").
     */
    public static long parseDuration(String duration) {
        long seconds = 0;
        for (String part : duration.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }
}
