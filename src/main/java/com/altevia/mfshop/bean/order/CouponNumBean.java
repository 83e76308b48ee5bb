/*
 * Carries the unused, used and expired counts as Strings, exactly as received, with no parsing or
 * defaults applied here.
 */
package com.altevia.mfshop.bean.order;

/**
 * Coupon counts for the tabs of 我的优惠券.
 */
public class CouponNumBean {

    private String unusedCount;
    private String usedCount;
    private String expiredCount;

    public String getUnusedCount() {
        return unusedCount;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public String getExpiredCount() {
        return expiredCount;
    }
}
