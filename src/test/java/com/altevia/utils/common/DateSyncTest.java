/*
 * Checks the time helpers of CommonUtils2 and DateUtils: whether the device clock differs from
 * server time by more than five minutes, whether a moment falls in the June 1–18 promotion in
 * Beijing time, how an order countdown is written, how order date text turns into milliseconds and
 * back, and how many seconds have passed since a stored time.
 */
package com.altevia.utils.common;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The time rules: clock sync with the server, the 618 period, order countdowns, text dates.
 */
public class DateSyncTest {

    /**
     * One minute in milliseconds: 60 × 1000 = 60000.
     */
    private static final long MIN = 60 * 1000L;

    @Test
    public void deviceClockOutOfSyncBeyondFiveMinutesEitherWay() {
        long now = System.currentTimeMillis();
        // The first argument is null in every call here; offsets of 4 minutes either way are in
        // sync and 6 minutes are not.
        assertFalse(CommonUtils2.isDateOutOfSync(null, now));
        assertFalse(CommonUtils2.isDateOutOfSync(null, now - 4 * MIN));
        assertFalse(CommonUtils2.isDateOutOfSync(null, now + 4 * MIN));
        assertTrue(CommonUtils2.isDateOutOfSync(null, now - 6 * MIN));
        assertTrue(CommonUtils2.isDateOutOfSync(null, now + 6 * MIN));
    }

    @Test
    public void promotionRunsFirstToEighteenthOfJuneBeijingTime() throws Exception {
        assertTrue(CommonUtils2.isInPromotionPeriod(beijing("2019-06-01 00:00")));
        // A different year is used here, so the period must repeat each June: it starts at June 1
        // 00:00 and still holds at June 18 23:59.
        assertTrue(CommonUtils2.isInPromotionPeriod(beijing("2020-06-18 23:59")));
        assertFalse(CommonUtils2.isInPromotionPeriod(beijing("2019-06-19 00:00")));
        assertFalse(CommonUtils2.isInPromotionPeriod(beijing("2019-05-31 23:59")));
        assertFalse(CommonUtils2.isInPromotionPeriod(beijing("2019-12-10 12:00")));
    }

    @Test
    public void countdownShowsMinutesSecondsThenHours() {
        // 750000 ms is 12 minutes 30 seconds, giving "12:30"; 999 ms drops to whole seconds and
        // shows "00:00"; a negative time also shows "00:00"; 65 minutes gains an hour field,
        // "1:05:00".
        assertEquals("30:00", CommonUtils2.formatCountdown(30 * MIN));
        assertEquals("12:30", CommonUtils2.formatCountdown(750000));
        assertEquals("00:00", CommonUtils2.formatCountdown(999));
        assertEquals("00:00", CommonUtils2.formatCountdown(-5000));
        assertEquals("1:05:00", CommonUtils2.formatCountdown(65 * MIN));
    }

    @Test
    public void orderDateTextToMillisAndBack() throws Exception {
        // The expected value is parsed in the device's default time zone, so the check holds in
        // any zone the tests run in.
        long expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2019-03-05 14:07:09").getTime();
        assertEquals(expected, CommonUtils2.dateToMillis("2019-03-05 14:07:09"));
        assertEquals("2019.03.05", CommonUtils2.formatDate(expected, "yyyy.MM.dd"));
        // Text with slashes instead of dashes, or null, gives 0 rather than throwing.
        assertEquals(0, CommonUtils2.dateToMillis("2019/03/05"));
        assertEquals(0, CommonUtils2.dateToMillis(null));
    }

    @Test
    public void secondsSinceAStoredSendTime() {
        long diff = DateUtils.diff(DateUtils.format(new Date(System.currentTimeMillis() - 45 * 1000)), DateUtils.DateUnit.SEC);
        // 45 seconds ago can read as 46, because the stored text and the diff may fall on opposite
        // sides of a second boundary.
        assertTrue(String.valueOf(diff), diff >= 45 && diff <= 46);
        // Empty stored text counts as at least 60 seconds ago.
        assertTrue(DateUtils.diff("", DateUtils.DateUnit.SEC) >= 60);
    }

    private static long beijing(String text) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // A fixed UTC+8 zone makes the promotion bounds the same on any device or build machine.
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.parse(text).getTime();
    }
}
