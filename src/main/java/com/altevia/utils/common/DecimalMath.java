package com.altevia.utils.common;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * 传入两个double类型的数，用BigDecimal计算得出结果
 */
public class DecimalMath {

    /**
     * 加法
     *
     * @param v1
     * @param v2
     * @return double
     */
    public static double add2(double v1, double v2) {
        // BigDecimal.valueOf(double) takes the double's printed decimal form, not its exact
        // binary value. NaN or infinite input throws NumberFormatException.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.add(b2).doubleValue();
    }

    /**
     * 减法
     *
     * @param v1
     * @param v2
     * @return double
     */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 乘法
     *
     * @param v1
     * @param v2
     * @return double
     */
    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 除法
     *
     * @param v1
     * @param v2
     * @return double
     */
    public static double divide2(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // 限定精度，避免无限小数时抛出异常
        return b1.divide(b2, MathContext.DECIMAL128).doubleValue();
    }

    /**
     * 比较v1是否大于等于v2
     *
     * @param v1
     * @param v2
     * @return boolean
     */
    public static boolean isGreaterOrEqual(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // BigDecimal.compareTo returns -1, 0 or 1, so this is true exactly when v1 >= v2.
        return b1.compareTo(b2) == 1 || b1.compareTo(b2) == 0;
    }
}
