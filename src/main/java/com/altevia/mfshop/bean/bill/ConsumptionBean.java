package com.altevia.mfshop.bean.bill;

import com.altevia.mfshop.bean.order.KPLOrderlistBean;

import java.util.List;

/**
 * 本期消费: the period and its goods. totalAmount is in fen, as a String.
 */
public class ConsumptionBean {

    private String startDate;
    private String endDate;
    private String totalAmount;
    private List<KPLOrderlistBean.ProductsBean> productLites;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<KPLOrderlistBean.ProductsBean> getProductLites() {
        return productLites;
    }
}
