/*
 * Checks MoneyUtils: amounts are given in fen and shown as yuan, as fixed two-decimal text or with
 * trailing zeros removed; text amounts are trimmed and read as zero when blank, null or not a
 * number, and cart quantities are read only as whole non-negative numbers.
 */
package com.altevia.utils.common;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Amounts come in fen and are shown in yuan.
 */
public class MoneyUtilsTest {

    @Test
    public void fenShowsAsYuanWithTwoDecimals() {
        // 12345 fen ÷ 100 = 123.45 yuan; negative amounts keep their sign, as −150 → "-1.50".
        assertEquals("123.45", MoneyUtils.formatMoney(12345));
        assertEquals("0.05", MoneyUtils.formatMoney(5));
        assertEquals("0.00", MoneyUtils.formatMoney(0));
        assertEquals("-1.50", MoneyUtils.formatMoney(-150));
        assertEquals("1000000.00", MoneyUtils.formatMoney(100000000L));
        // 12.5 fen is 0.125 yuan, rounded up to "0.13".
        assertEquals("0.13", MoneyUtils.formatMoney(12.5));
    }

    @Test
    public void fenAsTextReadsZeroWhenBlankOrBroken() {
        assertEquals("123.45", MoneyUtils.formatMoney("12345"));
        // Spaces around the number are trimmed, so " 9900 " reads as 9900 fen, "99.00".
        assertEquals("99.00", MoneyUtils.formatMoney(" 9900 "));
        assertEquals("0.00", MoneyUtils.formatMoney(""));
        assertEquals("0.00", MoneyUtils.formatMoney((String) null));
        assertEquals("0.00", MoneyUtils.formatMoney("abc"));
    }

    @Test
    public void everyTwoDecimalNameFormatsAlike() {
        for (String s : new String[]{MoneyUtils.format(12340), MoneyUtils.formatDecimal(12340),
                MoneyUtils.formatCents(12340), MoneyUtils.formatPrice(12340), MoneyUtils.formatPrice("12340"),
                MoneyUtils.formatPriceString("12340"), MoneyUtils.formatMoneyString("12340"),
                MoneyUtils.formatTotalPrice(12340), MoneyUtils.formatTotalPrice("12340")}) {
            // Each of these nine names, given 12340 fen as a number or as text, must give
            // "123.40".
            assertEquals("123.40", s);
        }
    }

    @Test
    public void formatAmountDropsTrailingZeros() {
        // Trailing zeros and a bare decimal point are removed: 30000 fen → "300", 12340 → "123.4".
        assertEquals("300", MoneyUtils.formatAmount(30000));
        assertEquals("123.4", MoneyUtils.formatAmount(12340));
        assertEquals("123.45", MoneyUtils.formatAmount(12345));
        assertEquals("0", MoneyUtils.formatAmount(0));
        assertEquals("29", MoneyUtils.formatAmount("2900"));
    }

    @Test
    public void cartQuantityCountsZeroUnlessAWholeNonNegativeNumber() {
        assertEquals(3, MoneyUtils.parseQty("3"));
        assertEquals(2, MoneyUtils.parseQty(" 2 "));
        assertEquals(0, MoneyUtils.parseQty(""));
        assertEquals(0, MoneyUtils.parseQty(null));
        // A fraction or a negative number counts as 0, as does blank or null text.
        assertEquals(0, MoneyUtils.parseQty("1.5"));
        assertEquals(0, MoneyUtils.parseQty("-1"));
    }
}
