package com.altevia.mfshop.bean.bill;

import java.util.List;

/**
 * Reply of the early-repayment SMS call: what the pay call sends back.
 */
public class ReturnBillMsgBean {

    private String payOrderNo;
    private long payPrice;
    private List<String> orderIds;

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public List<String> getOrderIds() {
        return orderIds;
    }
}
