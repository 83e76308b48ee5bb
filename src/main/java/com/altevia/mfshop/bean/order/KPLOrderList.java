package com.altevia.mfshop.bean.order;

import java.util.List;

/**
 * One page of the order list. resultCount is the total over all pages, as a String.
 */
public class KPLOrderList {

    private String resultCount;
    private int priceDisplayStyle;
    private List<KPLOrderlistBean> orderList;

    public String getResultCount() {
        return resultCount;
    }

    public int getPriceDisplayStyle() {
        return priceDisplayStyle;
    }

    public List<KPLOrderlistBean> getOrderList() {
        return orderList;
    }
}
