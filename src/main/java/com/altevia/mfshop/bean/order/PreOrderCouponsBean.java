/*
 * Sorts an order's coupons four ways, available or not and for stages or full payment, each as its
 * own list of CouponBean with plain accessors on top of BaseBean.
 */
package com.altevia.mfshop.bean.order;

import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

public class PreOrderCouponsBean extends BaseBean {

    /**
     * All four lists are null until set, and each getter returns the same list the setter
     * received, so callers should treat null and empty alike.
     */
    private List<CouponBean> availCouponsForFull;
    private List<CouponBean> availCouponsForStages; //可用券
    private List<CouponBean> invalidCouponsForStages; //不可用券
    private List<CouponBean> invalidCouponsForFull;

    public List<CouponBean> getAvailCouponsForStages() {
        return availCouponsForStages;
    }

    public void setAvailCouponsForStages(List<CouponBean> availCouponsForStages) {
        this.availCouponsForStages = availCouponsForStages;
    }

    public List<CouponBean> getInvalidCouponsForStages() {
        return invalidCouponsForStages;
    }

    /**
     * The parameter is named invalidCoupons, but it fills the stages list only.
     */
    public void setInvalidCouponsForStages(List<CouponBean> invalidCoupons) {
        this.invalidCouponsForStages = invalidCoupons;
    }

    public List<CouponBean> getAvailCouponsForFull() {
        return availCouponsForFull;
    }

    public void setAvailCouponsForFull(List<CouponBean> availCouponsForFull) {
        this.availCouponsForFull = availCouponsForFull;
    }

    public List<CouponBean> getInvalidCouponsForFull() {
        return invalidCouponsForFull;
    }

    public void setInvalidCouponsForFull(List<CouponBean> invalidCouponsForFull) {
        this.invalidCouponsForFull = invalidCouponsForFull;
    }
}
