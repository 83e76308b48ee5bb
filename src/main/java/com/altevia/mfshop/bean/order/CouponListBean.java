package com.altevia.mfshop.bean.order;

import java.util.List;

/**
 * One page of coupons and the total count over all pages.
 */
public class CouponListBean {

    private int totalCount;
    private List<CouponBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<CouponBean> getList() {
        return list;
    }
}
