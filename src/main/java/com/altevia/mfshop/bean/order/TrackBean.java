package com.altevia.mfshop.bean.order;

import com.altevia.mfshop.bean.kpl.KPLOrderDetailBean;

import java.util.List;

/**
 * 物流详情 of an order's product.
 */
public class TrackBean {

    private String orderNo;
    private String logisticsName;
    private String logisticsNo;
    private List<KPLOrderlistBean.ProductsBean> productLites;
    private List<Tracker> trackers;

    public String getOrderNo() {
        return orderNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public List<KPLOrderlistBean.ProductsBean> getProductLites() {
        return productLites;
    }

    public List<Tracker> getTrackers() {
        return trackers;
    }

    /**
     * A logistics step: content, msgTime and the head mark of the newest one.
     */
    public static class Tracker extends KPLOrderDetailBean.TrackersBean {
    }
}
