package com.altevia.mfshop.bean.order;

import java.io.Serializable;

/**
 * 优惠券. amount and applyPriceLimit are in fen, startTime and endTime in ms; choosed is the
 * selection made on the checkout coupon page.
 */
public class CouponBean implements Serializable {

    private long id;
    private String couponName;
    /** 1 满减券 */
    private int couponType;
    private long amount;
    private long applyPriceLimit;
    private String desc;
    private String remark;
    private long startTime;
    private long endTime;
    /** product ids the coupon applies to, "id,id" */
    private String targetIdList;
    private String disabledReason;
    private boolean choosed;

    public long getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public long getAmount() {
        return amount;
    }

    public long getApplyPriceLimit() {
        return applyPriceLimit;
    }

    public String getDesc() {
        return desc;
    }

    public String getRemark() {
        return remark;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTargetIdList() {
        return targetIdList;
    }

    public String getDisabledReason() {
        return disabledReason;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
