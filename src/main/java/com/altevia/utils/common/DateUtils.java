package com.altevia.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具. Text dates use "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
public class DateUtils {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public enum DateUnit {
        SEC(1000L);

        final long millis;

        DateUnit(long millis) {
            this.millis = millis;
        }
    }

    /** 当前时间, e.g. "2019-03-05 14:07:09". */
    public static String now() {
        return format(new Date());
    }

    public static String format(Date date) {
        return format(date.getTime(), PATTERN);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static long toTimestamp(Date date) {
        return date.getTime();
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" text, or 0 when it is empty or in another form.
     */
    public static long toMillis(String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Whole units elapsed from the given text date to now, e.g. a date 45.8 s ago gives 45 SEC.
     * An unreadable date counts as the epoch, so it reads as long ago.
     */
    public static long diff(String since, DateUnit unit) {
        return (System.currentTimeMillis() - toMillis(since)) / unit.millis;
    }
}
