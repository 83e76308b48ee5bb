package com.altevia.utils.common;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化. Every amount passed in is in fen (1/100 yuan), as the server sends it; the result is
 * yuan without a currency sign, which the callers put in front themselves.
 * Two decimals everywhere (12345 → "123.45", 5 → "0.05"), except formatAmount, which drops
 * trailing zeros (30000 → "300", 12340 → "123.4").
 */
public class MoneyUtils {

    public static String formatMoney(double fen) {
        return yuan(BigDecimal.valueOf(fen));
    }

    /**
     * A fen amount held as text, as some beans carry it. Empty or non-numeric text reads as 0.
     */
    public static String formatMoney(String fen) {
        return yuan(parse(fen));
    }

    public static String format(double fen) {
        return formatMoney(fen);
    }

    public static String formatDecimal(double fen) {
        return formatMoney(fen);
    }

    public static String formatCents(double fen) {
        return formatMoney(fen);
    }

    public static String formatPrice(double fen) {
        return formatMoney(fen);
    }

    public static String formatPrice(String fen) {
        return formatMoney(fen);
    }

    public static String formatPriceString(String fen) {
        return formatMoney(fen);
    }

    public static String formatMoneyString(String fen) {
        return formatMoney(fen);
    }

    public static String formatTotalPrice(double fen) {
        return formatMoney(fen);
    }

    public static String formatTotalPrice(String fen) {
        return formatMoney(fen);
    }

    /**
     * Short form for labels such as "订单金额：￥300+￥50x12": no trailing zeros, 0 → "0".
     */
    public static String formatAmount(double fen) {
        return toYuan(BigDecimal.valueOf(fen)).stripTrailingZeros().toPlainString();
    }

    public static String formatAmount(String fen) {
        return toYuan(parse(fen)).stripTrailingZeros().toPlainString();
    }

    /**
     * 购物车商品数量. Blank, non-numeric or negative text counts as 0, so such an item adds nothing
     * to the total.
     */
    public static int parseQty(String qty) {
        try {
            return Math.max(0, Integer.parseInt(qty.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String yuan(BigDecimal fen) {
        return toYuan(fen).toPlainString();
    }

    private static BigDecimal toYuan(BigDecimal fen) {
        return fen.movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal parse(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(fen.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
